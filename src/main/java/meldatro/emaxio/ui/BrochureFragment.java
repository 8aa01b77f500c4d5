/*
 * Shows a remote document inside a WebView by opening it through the Google Docs viewer.
 * newInstance stores the URL in the arguments bundle and onCreate reads it back. onCreateView then
 * builds and configures the WebView, and onActivityCreated, which runs after the view exists,
 * builds the viewer link and loads it. A progress bar stays visible until the first page finishes
 * loading.
 */
package meldatro.emaxio.ui;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.normelor.utils.Utility;

import meldatro.emaxio.R;

public class BrochureFragment extends Fragment
{
	/**
	 * Document address taken from the arguments; it stays null if the fragment was created without
	 * them.
	 */
	private String url;
	private static final String TAG = BrochureFragment.class.getSimpleName();

	private static final String URL_KEY = "url";
	private ProgressBar mProgressBar;

	WebView webView;

	public static BrochureFragment newInstance(String url){
		BrochureFragment brochureFragment = new BrochureFragment();
		Bundle args = new Bundle();
		// Keeping the URL in the arguments lets it survive the system recreating the fragment.
		args.putString(URL_KEY, url);
		brochureFragment.setArguments(args);
		return brochureFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		if(getArguments() != null){
			url = getArguments().getString(URL_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_webscreen, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view){
		webView = (WebView) view.findViewById(R.id.progress_bar_webview);
		mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setHorizontalScrollBarEnabled(false);

		// setDisplayZoomControls only exists from API 11; it hides the on-screen zoom buttons
		// while pinch zoom stays enabled.
		if(Utility.hasHoneycomb()){
			webView.getSettings().setDisplayZoomControls(false);
		}
		webView.setVerticalScrollBarEnabled(false);
		// From Lollipop, WebView blocks mixed HTTP content on HTTPS pages by default;
		// compatibility mode relaxes that.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url){
				hideProgressbar();
				super.onPageFinished(view, url);
			}
		});
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// Uri.encode escapes the document address so its own ? and & characters stay inside the
		// viewer's url parameter instead of splitting the outer query.
		String link = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);

		webView.loadUrl(link);
	}

	private void hideProgressbar(){
		if(mProgressBar != null) mProgressBar.setVisibility(View.GONE);
	}
}
