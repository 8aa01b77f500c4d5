/*
 * Reads the url and title from its arguments and shows the title only when it is non-empty. It
 * then enables JavaScript and DOM storage and loads the url. Its WebViewClient keeps every
 * followed link in this view, reports it to onLinkFollowed first, and hides the progress bar when
 * a page finishes. Subclasses can override onLinkFollowed and reach mWebView and URL_KEY, which
 * are protected.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import meldatro.emaxio.R;

/**
 * Shows a web page, with its title above it when one is given; the progress bar shows until the
 * page has loaded. Links open in the same view.
 */
public class WebscreenFragment extends Fragment {

    /**
     * Protected so that subclasses can read the url argument under the same key.
     */
    protected static final String URL_KEY = "url";
    private static final String TITLE_KEY = "title";

    protected WebView mWebView;
    private ProgressBar mProgressBar;

    public static WebscreenFragment newInstance(String url, String title) {
        WebscreenFragment fragment = new WebscreenFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putString(TITLE_KEY, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webscreen, container, false);
        mWebView = (WebView) view.findViewById(R.id.progress_bar_webview);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        TextView titleText = (TextView) view.findViewById(R.id.webscreen_title);
        // A fragment created without arguments keeps the title hidden and loads nothing.
        String title = getArguments() != null ? getArguments().getString(TITLE_KEY) : null;
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // onLinkFollowed runs before the load. Returning true after loading the url here
                // keeps navigation inside this view instead of handing it to another app.
                onLinkFollowed(url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        String url = getArguments() != null ? getArguments().getString(URL_KEY) : null;
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            // With no url, no page loads and onPageFinished never fires, so the bar has to be
            // hidden here.
            mProgressBar.setVisibility(View.GONE);
        }
        return view;
    }

    /** Called when the user follows a link of the page. */
    protected void onLinkFollowed(String url) {
    }
}
