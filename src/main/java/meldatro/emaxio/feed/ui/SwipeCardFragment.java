/*
 * Shows one card of a swiping feed: an image loaded from a url or, when the media type is
 * "videos", a YouTube thumbnail. newInstance stores the url, target url and media type as
 * arguments, and onCreate reads them back, creating the thumbnail listener only for videos.
 * onCreateView looks up both views and wires the image click. onActivityCreated then shows one of
 * the two views and hides the other. The host activity must implement
 * HomeFeedFragment.FragmentCallbacks, because onAttach casts the context to it and image clicks
 * are reported through it.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.BaseFragment;
import com.normelor.utils.ImageCacheManager;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import meldatro.emaxio.R;
import meldatro.emaxio.imagesAndmedia.ui.YouTubePlayerActivity;

public class SwipeCardFragment extends BaseFragment {
    /**
     * Set in onAttach from the host context; the image click handler calls it.
     */
    private HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;
    private YouTubeThumbnailLoader thumbnailLoader;
    /**
     * For images this is the picture's url; for videos the same string is passed on as the YouTube
     * video id.
     */
    private String url;
    private YouTubeThumbnailView mYouTubeThumbnailView;
    private String mTargetUrl,mMediaType;
    /**
     * Created only for videos and left null otherwise; it is used only in the videos branch.
     */
    private ThumbnailLoadedListener thumbnailLoadedListener;
    private NetworkImageView networkImageView;

    public SwipeCardFragment() {


    }

    public static SwipeCardFragment newInstance(String image, String targetUrl, String mediaType) {
        Bundle args = new Bundle();
        // Read back in extractArguments under these same keys; because the values live in the
        // arguments bundle, they survive the fragment being recreated.
        args.putString("home_feed_sponsorer", image);
        args.putString("target_url", targetUrl);
        args.putString("media_type", mediaType);
        SwipeCardFragment fragment = new SwipeCardFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extractArguments();
        // Calling equals on the literal keeps a null media type from throwing, and a null type
        // takes the non-video path.
        if("videos".equals(mMediaType)) {
            thumbnailLoadedListener = new ThumbnailLoadedListener();
        }

    }

    private void extractArguments() {
        Bundle arguments = this.getArguments();
        // Without arguments all three fields stay null, so the card takes the image branch with a
        // null url.
        if (arguments != null) {
            url = arguments.getString("home_feed_sponsorer");
            mTargetUrl = arguments.getString("target_url");
            mMediaType = arguments.getString("media_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feed_swipe_card, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        networkImageView = view.findViewById(R.id.image_view);
        mYouTubeThumbnailView = view.findViewById(R.id.thumbnail);
        networkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target url takes priority, and the card's own url is the fallback; for
                // example, targetUrl "" and url "a.jpg" send "a.jpg".
                if(!TextUtils.isEmpty(mTargetUrl)) {
                    mFragmentCallbacks.onSwipeImageItemClick(mTargetUrl);
                }else {
                    mFragmentCallbacks.onSwipeImageItemClick(url);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The view choice is made here, after onCreateView has found both views and onCreate has
        // read the arguments.
        super.onActivityCreated(savedInstanceState);
        Log.d("url", ":--" + url);
        if ("videos".equals(mMediaType)) {
               // Initialization completes asynchronously; the listener receives the loader in
               // onInitializationSuccess and only then sets the video.
               mYouTubeThumbnailView.initialize("YOUR_YOUTUBE_API_KEY", thumbnailLoadedListener);
            mYouTubeThumbnailView.setVisibility(View.VISIBLE);
            networkImageView.setVisibility(View.GONE);
            mYouTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity().getApplicationContext(), YouTubePlayerActivity.class);
                    // The stored url is handed to the player as the video id.
                    intent.putExtra("youtube_id", url);
                    startActivity(intent);
                }
            });
        } else {
            mYouTubeThumbnailView.setVisibility(View.GONE);
            networkImageView.setVisibility(View.VISIBLE);
            // Images load through the shared loader from ImageCacheManager, so they go through its
            // cache.
            ImageLoader imageLoader = ImageCacheManager.getInstance(getContext()).getImageLoader();
            networkImageView.setImageUrl(url, imageLoader);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement the callbacks, so any activity
        // hosting this card must implement them.
        mFragmentCallbacks = (HomeFeedFragment.FragmentCallbacks) context;
    }

    @Override
    public void refresh() {

    }


    /**
     * Acts both as the listener for initialization and as the thumbnail load listener; the load
     * and error callbacks only log.
     */
    private final class ThumbnailLoadedListener implements
            YouTubeThumbnailLoader.OnThumbnailLoadedListener,
            YouTubeThumbnailView.OnInitializedListener {
        @Override
        public void onThumbnailError(YouTubeThumbnailView thumbnailView,
                                     YouTubeThumbnailLoader.ErrorReason reason) {
            Log.d("", "ThumbnailLoadedListener.onThumbnailError");
        }

        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView,
                                      String videoId) {
            Log.d("", "ThumbnailLoadedListener.onThumbnailLoaded");
        }

        @Override
        public void onInitializationSuccess(YouTubeThumbnailView mYouTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
            Log.d("Success", "");
            thumbnailLoader = youTubeThumbnailLoader;
            // A fresh instance handles load events, and the loader is kept in the fragment field.
            thumbnailLoader.setOnThumbnailLoadedListener(new ThumbnailLoadedListener());
            // Starts loading the thumbnail for the card's url, taken as a video id.
            youTubeThumbnailLoader.setVideo(url);
        }

        @Override
        public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
            Log.d("Errors", "");
        }
    }


}
