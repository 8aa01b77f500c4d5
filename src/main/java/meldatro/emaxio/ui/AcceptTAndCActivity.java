/*
 * Shows the event's terms page in a WebView and records acceptance before login. The terms URL
 * comes from the shared ConfigManager app config, with a fixed fallback page when none is set. The
 * accept button appears only after a page finishes loading or a link is followed. Accepting stores
 * "verified" in EcPreferencesManager and opens UserInputActivity in a fresh task, passing on the
 * login_type extra received here. Pressing back before accepting asks the user to accept now,
 * which restarts from SplashScreenActivity, or later, which clears the status and closes.
 */
package meldatro.emaxio.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.AlertDialogWrapper;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.util.EcPreferencesManager;

public class AcceptTAndCActivity extends AppCompatActivity
{

	/**
	 * Login type read from the launching intent's login_type extra and passed unchanged to
	 * UserInputActivity; it is null if the extra was absent.
	 */
	private String mAuthFlow;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen);

		final WebView mWebView = (WebView) findViewById(R.id.webView);
		final Button tAndCBtn = (Button) findViewById(R.id.tAndCButton);
		final ProgressBar progressBar = (ProgressBar) findViewById(com.normelor.R.id.progressBar);

		EventAppConfig.AppConfig appConfig = ConfigManager.getInstance().mEventAppConfig.appConfig;
		// Uses the fallback page when the config has no terms block or the URL is null or empty.
		if(appConfig != null && appConfig.terms != null && !TextUtils.isEmpty(appConfig.terms.url)){
			mWebView.loadUrl(appConfig.terms.url);
		}else{
			mWebView.loadUrl("https://www.eventhost.example/privacy-policy");
		}
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDatabaseEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);

		mAuthFlow = getIntent().getStringExtra("login_type");

		mWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, String url){
				progressBar.setVisibility(ProgressBar.INVISIBLE);
				view.loadUrl(url);
				tAndCBtn.setVisibility(View.VISIBLE);
				return true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
				// From API 21 the request's URL is loaded in this view; below that the default
				// handling from super is used.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					view.loadUrl(request.getUrl().toString());
					return true;
				}
				return super.shouldOverrideUrlLoading(view, request);
			}

			@Override
			public void onPageFinished(WebView view, String url){
				progressBar.setVisibility(ProgressBar.INVISIBLE);

				// The user can accept only after the first page has finished loading.
				tAndCBtn.setVisibility(View.VISIBLE);
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient());

		tAndCBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view){
				EcPreferencesManager.getInstance(getApplicationContext()).setAcceptTermsAndConditionStatus(
						"verified");
				Intent intent = new Intent(getApplicationContext(), UserInputActivity.class);
				EventAppConfig.AppConfig loginAppConfig = ConfigManager.getInstance().mEventAppConfig.appConfig;
				if(loginAppConfig != null){
					intent.putExtra("header_text_keys", loginAppConfig.loginHeaderText);
				}
				intent.putExtra("enable", "false");
				intent.putExtra("login_type", mAuthFlow);
				// Clearing the task means back from the login screen cannot return to this terms
				// page.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onBackPressed(){
		// An empty or missing status means the terms were never accepted, so back asks the user
		// instead of leaving.
		if(TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getStatusOfAcceptTermsAndCondition())){

			AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(this);
			builder.setMessage("Terms and Conditions");
			builder.setPositiveButton("Yes,  Accept", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialogInterface, int i){
					EcPreferencesManager.getInstance(getApplicationContext()).setAcceptTermsAndConditionStatus(
							"verified");
					// Relaunches SplashScreenActivity in a cleared task, dropping this screen and
					// everything beneath it.
					Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			builder.setNegativeButton("No Thanks,  Accept the terms later", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialogInterface, int i){
					// Storing an empty status leaves the terms unaccepted before the activity
					// closes.
					EcPreferencesManager.getInstance(getApplicationContext()).setAcceptTermsAndConditionStatus(
							"");
					finish();
				}
			});
			builder.setCancelable(true);
			builder.show();
		}else{
			super.onBackPressed();
		}
	}
}
