/*
 * Hosts the preview ViewPager for either the tutorial walkthrough or the media items, chosen by
 * the "source" argument. Arguments are read in onCreateView before initViews wires the page
 * listener and the skip text. onActivityCreated then attaches the adapter and jumps to the start
 * position. Each page change reports the page's url to the host through FragmentCallback and logs
 * it to Firebase Analytics when it is non-empty. In tutorial mode each page change also switches
 * the skip text between "Skip", "Continue" and hidden.
 */
package meldatro.emaxio.imagesAndmedia.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.utils.FirebaseAnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.imagesAndmedia.MediaManager;

public class ImagesPreviewPagerFragment extends EcBaseFragment {
    public static final String TAG = ImagesPreviewPagerFragment.class.getSimpleName();

    private ViewPager mViewPager;

    private int mImagePosition;

    private ImagesPreviewPagerAdapter mPreviewPagerAdapter;

    private String mSourcePage;

    private FragmentCallback mFragmentCallback;

    /**
     * Media mode: no source is stored, so the adapter reads MediaManager's list and paging starts
     * at the given position.
     */
    public static ImagesPreviewPagerFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ImagesPreviewPagerFragment fragment = new ImagesPreviewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tutorial mode when sourceTag is "from_tutorial_screen"; no position is stored, so paging
     * starts at 0.
     */
    public static ImagesPreviewPagerFragment newInstance(String sourceTag) {
        Bundle args = new Bundle();
        args.putString("source", sourceTag);
        ImagesPreviewPagerFragment fragment = new ImagesPreviewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_images_preview, container, false);
        extractArguments();
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        final TextView skipText = (TextView) view.findViewById(R.id.skip_text);
        // Logs "tutorial_begin" every time the view is built in the tutorial flow.
        if("from_tutorial_screen".equals(mSourcePage)) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext());
            firebaseAnalytics.logEvent("tutorial_begin", null);
        }

        mViewPager = (ViewPager) view.findViewById(R.id.container);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page's url: a walkthrough page's in the tutorial, else the media item's.
                String screenName = "from_tutorial_screen".equals(mSourcePage)
                        ? ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.get(position).url
                        : MediaManager.newInstance().mMediaItemList.get(position).url;
                // This call comes before the empty check, so the host may receive a null or empty
                // name.
                mFragmentCallback.onPageScrolled(screenName);
                if(!TextUtils.isEmpty(screenName)) {
                    sendToFirebaseAnalytics(screenName);
                }
                // Example with three walkthrough pages: page 2 shows "Continue". On pages 0 and 1
                // the text is hidden when loginMandatory is "no"; otherwise it is reset to "Skip"
                // with its visibility unchanged.
                if("from_tutorial_screen".equals(mSourcePage) && ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList != null
                        && !ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.isEmpty()) {
                    if(position == ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.size() - 1) {
                        skipText.setVisibility(View.VISIBLE);
                        skipText.setText("Continue");
                    } else {
                        if("no".equals(ConfigManager.getInstance().mEventAppConfig.appConfig.authFlow.loginMandatory)) {
                            skipText.setVisibility(View.GONE);
                        } else {
                            skipText.setText("Skip");
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the starting state before any page change: shown as "Skip" in the tutorial, hidden
        // in media mode, where the page listener never changes it.
        if("from_tutorial_screen".equals(mSourcePage)) {
            skipText.setVisibility(View.VISIBLE);
            skipText.setText("Skip");
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragmentCallback.onSkipTextClick();
                }
            });
        } else {
            skipText.setVisibility(View.GONE);
        }
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys leave the defaults: position 0 and a null source.
            mImagePosition = bundle.getInt("position");
            mSourcePage = bundle.getString("source");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mViewPager and mSourcePage are already set; the child
        // fragment manager owns the page fragments.
        mPreviewPagerAdapter = new ImagesPreviewPagerAdapter(getChildFragmentManager(), mSourcePage);
        mViewPager.setAdapter(mPreviewPagerAdapter);
        // ViewPager clamps a position beyond the adapter's count to the last page.
        mViewPager.setCurrentItem(mImagePosition);

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentCallback, or this cast throws ClassCastException.
        mFragmentCallback = (FragmentCallback) context;
    }

    private void sendToFirebaseAnalytics(String screenName) {
        Bundle params = new Bundle();
        // Each selected page with a non-empty url logs an "image_screen" event whose
        // "image_viewed" value is that url, in tutorial mode as well.
        params.putString("image_viewed", screenName);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext());
        firebaseAnalytics.logEvent("image_screen", params);
    }

    public interface FragmentCallback {
        void onSkipTextClick();
        void onPageScrolled(String screenName);
    }
}
