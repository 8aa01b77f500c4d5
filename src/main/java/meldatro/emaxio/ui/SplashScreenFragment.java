/*
 * Displays the splash image whose URL arrives through the fragment arguments, using the shared
 * image loader and a scale type read from the event config. newInstance stores the URL under
 * splash_screen_url, and onCreateView reads it back before initViews binds it. initViews also
 * tints and then hides the progress bar and applies the scale type.
 */
package meldatro.emaxio.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.common.UIDataManager;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.util.CustomNetworkImageView;

public class SplashScreenFragment extends BaseFragment {
    private TextView mVersionNameText;
    /**
     * Filled by extractArguments, and stays null when no arguments bundle was supplied.
     */
    private String mSplashScreenImageUrl;

    public static final String TAG = SplashScreenFragment.class.getSimpleName();


    public SplashScreenFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_splash_screen_layout, container, false);
        // Must come before initViews, which hands mSplashScreenImageUrl to the image view.
        extractArguments();
        initViews(rootView);
        return rootView;
    }


    @Override
    public void refresh() {

    }


    /**
     * The URL travels in the arguments bundle rather than a constructor, so a fragment the system
     * recreates still has it.
     */
    public static SplashScreenFragment newInstance(String splashScreenImageUrl) {

        Bundle bundle = new Bundle();
        bundle.putString("splash_screen_url", splashScreenImageUrl);

        SplashScreenFragment fragment = new SplashScreenFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void initViews(View rootView) {
        CustomNetworkImageView mImageView = (CustomNetworkImageView) rootView.findViewById(R.id.splash_img);
        mVersionNameText = (TextView) rootView.findViewById(R.id.version_name_text);

        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        // The tint applies only on API 21+ and only when a primary colour is configured; the bar
        // is hidden at the end of this method either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.primaryColour)) {
                WidgetsColorUtil.setProgressBarTintColor(progressBar, Color.parseColor(UIDataManager.getInstance().uiColors.primaryColour));
            }
        }

        mImageView.setImageUrl(mSplashScreenImageUrl,
                ImageCacheManager.getInstance(getContext()).getImageLoader());


        handleImageScaleType(mImageView);

        progressBar.setVisibility(View.GONE);
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSplashScreenImageUrl = bundle.getString("splash_screen_url");
        }
    }

    private void handleImageScaleType(CustomNetworkImageView networkImageView) {
        // Each level of the config is null-checked, so this works even without a loaded config. A
        // missing or empty imageScaleType gives CENTER_CROP.
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.appConfig != null
                && ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.imageScaleType)) {
           String imageScaleType = ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.imageScaleType;
            switch (imageScaleType) {
                case "centerCrop":
                    networkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "center":
                    networkImageView.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                case "fitCenter":
                    networkImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case "fitStart":
                    networkImageView.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
                case "fitXY":
                    networkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case "fitEnd":
                    networkImageView.setScaleType(ImageView.ScaleType.FIT_END);
                    break;
                // Unrecognised names, including case variants such as "centercrop", fall back to
                // CENTER_CROP.
                default:
                    networkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
            }
        } else {
            networkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
    /**
     * Reads versionName from the package manager and shows it after "Version" and two spaces.
     * mVersionNameText is assigned in initViews, so this must run after it.
     */
    private void setVersionName() {
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = packageInfo.versionName;
            mVersionNameText.setText(String.format("Version  %s",version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
