/*
 * Shows the splash image in a Volley NetworkImageView on its own layout, for splash screen types
 * other than withoutGradient. The URL travels through the arguments under splash_screen_url, the
 * same key SplashScreenFragment uses, and is read back before the view is bound.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.BaseFragment;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;

public class SplashScreenFragmentWithBlueBackground extends BaseFragment {
    private String mSplashScreenUrl;

    public SplashScreenFragmentWithBlueBackground() {

    }

    /**
     * Storing the URL in the arguments lets a recreated fragment restore it.
     */
    public static SplashScreenFragmentWithBlueBackground newInstance(String mSplashScreenUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("splash_screen_url", mSplashScreenUrl);
        SplashScreenFragmentWithBlueBackground splashScreenFragmentWithBlueBackground = new SplashScreenFragmentWithBlueBackground();
        splashScreenFragmentWithBlueBackground.setArguments(bundle);
        return splashScreenFragmentWithBlueBackground;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splashscreen_with_background_layout, container, false);
        // Must run before initViews, which reads mSplashScreenUrl.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        NetworkImageView networkImageView = (NetworkImageView) view.findViewById(R.id.network_image_view);
        // Loads through the image loader shared by ImageCacheManager.
        networkImageView.setImageUrl(mSplashScreenUrl, ImageCacheManager.getInstance(getContext()).getImageLoader());
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSplashScreenUrl = bundle.getString("splash_screen_url");
        }
    }

    @Override
    public void refresh() {

    }
}
