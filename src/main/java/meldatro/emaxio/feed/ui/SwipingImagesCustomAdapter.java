/*
 * Pager adapter that builds swiping media pages directly as views rather than fragments. Each page
 * shows an image loaded from its item's url or, for "videos", a YouTube thumbnail with a play icon
 * that opens the player when clicked. instantiateItem adds the page to the container and
 * destroyItem removes it, with the page view itself serving as the key object. Image clicks go to
 * the callbacks given to the constructor and prefer the item's target url. The url and thumbnail
 * view fields are overwritten for each page built, so they only hold the latest page.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import meldatro.emaxio.R;
import meldatro.emaxio.imagesAndmedia.io.dto.MediaResponseDto;
import meldatro.emaxio.imagesAndmedia.ui.YouTubePlayerActivity;

import java.util.List;

public class SwipingImagesCustomAdapter extends PagerAdapter {



    private final List<MediaResponseDto.MediaItemDto> mediaItemDtoList;
    private final String mediaType;
    private YouTubeThumbnailLoader thumbnailLoader;
    private String url;
    private YouTubeThumbnailView mYouTubeThumbnailView;
    private HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;
    private ThumbnailLoadedListener thumbnailLoadedListener;

    public SwipingImagesCustomAdapter(List<MediaResponseDto.MediaItemDto> mediaItemDtoList, String mediaType, HomeFeedFragment.FragmentCallbacks mFragmentCallbacks) {
        this.mediaItemDtoList = mediaItemDtoList;
        this.mediaType = mediaType;
        this.mFragmentCallbacks=mFragmentCallbacks;
        // mediaType must be non-null here, since equals is called on it; the listener exists only
        // for video pages.
        if(mediaType.equals("videos")){
            thumbnailLoadedListener = new ThumbnailLoadedListener();
        }

    }

    @Override
    public int getCount() {
        return mediaItemDtoList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {


        // Not attached while inflating; the page is added to the container explicitly before it is
        // returned.
        View dummyItemView = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_swipe_images, container, false);
        NetworkImageView networkImageView = dummyItemView.findViewById(R.id.image_view);
        // Every page gets its image url set first; video pages hide this view afterwards.
        networkImageView.setImageUrl(mediaItemDtoList.get(position).url, ImageCacheManager.getInstance(container.getContext()).getImageLoader());
        mYouTubeThumbnailView = dummyItemView.findViewById(R.id.thumbnail);
        MediaResponseDto.MediaItemDto mediaItemDto = mediaItemDtoList.get(position);

        // Overwritten on each call, so the field holds the url of the page built most recently;
        // the image branch below reads it before another page can change it.
        url = mediaItemDto.url;
        // Clicks must use this page's url, not the one of the most recently instantiated page
        final String itemUrl = mediaItemDto.url;
        // Captured as a final local so each page's click uses its own target url.
        final String mTargetUrl = mediaItemDto.targetUrl;
        networkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target url takes priority; for example, targetUrl "" and url "b.jpg" send
                // "b.jpg".
                if(!TextUtils.isEmpty(mTargetUrl)) {
                    mFragmentCallbacks.onSwipeImageItemClick(mTargetUrl);
                }else {
                    mFragmentCallbacks.onSwipeImageItemClick(itemUrl);
                }
            }
        });

        if ("videos".equals(mediaType)) {

            // The play icon is shown only on video pages and hidden on image pages.
            dummyItemView.findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
            // Every page shares one listener; init success loads the url kept in the view's tag,
            // so each thumbnail shows the video of its own page.
            mYouTubeThumbnailView.setTag(itemUrl);
            mYouTubeThumbnailView.initialize("YOUR_YOUTUBE_API_KEY", thumbnailLoadedListener);
            mYouTubeThumbnailView.setVisibility(View.VISIBLE);
            networkImageView.setVisibility(View.GONE);
            mYouTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is built with the application context and started from the
                    // container's context.
                    Intent intent = new Intent(container.getContext().getApplicationContext(), YouTubePlayerActivity.class);
                    intent.putExtra("youtube_id", itemUrl);
                    container.getContext().startActivity(intent);
                }
            });
        } else {
            dummyItemView.findViewById(R.id.play_icon).setVisibility(View.GONE);
            mYouTubeThumbnailView.setVisibility(View.GONE);
            networkImageView.setVisibility(View.VISIBLE);
            // url was just set from this same item, so this reloads the same address as the
            // earlier setImageUrl.
            networkImageView.setImageUrl(url, ImageCacheManager.getInstance(container.getContext()).getImageLoader());
        }

        container.addView(dummyItemView);

        return dummyItemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }


    private final class ThumbnailLoadedListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener,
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
            // The field only keeps the loader from the most recent successful initialization.
            thumbnailLoader = youTubeThumbnailLoader;
            thumbnailLoader.setOnThumbnailLoadedListener(new ThumbnailLoadedListener());
            // The view passed in is the one that was initialized, so its tag is the url of that
            // page.
            youTubeThumbnailLoader.setVideo((String) mYouTubeThumbnailView.getTag());
        }

        @Override
        public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
            Log.d("Errors", "");
        }
    }
}
