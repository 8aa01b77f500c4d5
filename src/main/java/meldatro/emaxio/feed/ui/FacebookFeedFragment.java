/*
 * Shows a Facebook page's posts in a list, gated behind a Facebook login. The page id comes from
 * the arguments bundle that getInstance builds. If a current access token exists once the activity
 * is created, the feed is fetched at once. Otherwise the login button is shown, and a successful
 * login hides it and runs the same requests. Each load chains two Graph API requests, the page
 * picture first and then the feed, and displayData builds a new adapter from both results.
 * Pull-to-refresh and refresh() rerun the fetch, and onDetach clears the list view so that late
 * callbacks stop at displayData's null check.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.utils.Log;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.feed.io.dto.FacebookFeedDto;
import meldatro.emaxio.feed.io.dto.FacebookFeedPageDto;

public class FacebookFeedFragment extends EcBaseFragment {

    private static final String TAG = FacebookFeedFragment.class.getSimpleName();

    /**
     * Used in both Graph paths; stays null when the fragment was created without arguments.
     */
    private String mFacebookPageId;
    private LoginButton mFbLoginButton;
    /**
     * Created in setupFacebookLogin and used by onActivityResult, so the login setup in
     * onCreateView must run before any activity result arrives.
     */
    private CallbackManager mCallbackManager;
    private RecyclerView mFbFeedRecyclerView;
    private TextView mErrorText;
    private ProgressBar mProgressBar;
    private FacebookFeedRecyclerViewAdapter mFacebookFeedRecyclerViewAdapter;

    private SwipeRefreshLayout mPullDownToRefreshLayout;

    /**
     * Copies the "facebook_page_id" extra into the fragment's arguments, which the framework keeps
     * when it recreates the fragment.
     */
    public static FacebookFeedFragment getInstance(Intent intent) {
        String facebookPageId = intent.getStringExtra("facebook_page_id");

        Bundle bundle = new Bundle();
        bundle.putString("facebook_page_id", facebookPageId);

        FacebookFeedFragment facebookFeedFragment = new FacebookFeedFragment();
        facebookFeedFragment.setArguments(bundle);
        return facebookFeedFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.facebook_feed_layout, container, false);

        // Arguments are read before the login is set up so that the page id is in place before any
        // request can be built.
        extractArguments();

        initViews(view);

        setupFacebookLogin();

        return view;
    }

    private void extractArguments() {
        Bundle arguments = getArguments();

        if (arguments != null) {
            mFacebookPageId = arguments.getString("facebook_page_id");
        }
    }

    private void initViews(View view) {
        mFbLoginButton = (LoginButton) view.findViewById(R.id.facebook_login_button);
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mFbFeedRecyclerView = (RecyclerView) view.findViewById(R.id.participants_detail_recyclerview);
        mPullDownToRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_down_to_refresh);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mFbFeedRecyclerView.setLayoutManager(linearLayoutManager);
        // A pull-down runs the same token-checked fetch; without a token it only stops the
        // spinner.
        mPullDownToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchFacebookFeed();
            }
        });
    }

    public void setupFacebookLogin() {
        mFbLoginButton.setReadPermissions("email", "public_profile", "user_friends");
        // Binding the button to this fragment makes the login result come back through this
        // fragment's onActivityResult.
        mFbLoginButton.setFragment(FacebookFeedFragment.this);
        mCallbackManager = CallbackManager.Factory.create();
        mFbLoginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                mFbLoginButton.setVisibility(View.GONE);

                /**
                 * graph request to get page picture
                 */
                Bundle bundle = new Bundle();
                // With redirect off, the picture edge answers with JSON instead of the image
                // itself, and that JSON is what FacebookFeedPageDto is parsed from.
                bundle.putBoolean("redirect", false);

                GraphRequest request = new GraphRequest(loginResult.getAccessToken(), "/" +
                        mFacebookPageId + "/picture", bundle, HttpMethod.GET, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        Log.d("Facebook Feed", response.toString());
                        // The response is parsed without an error check; when the raw response is
                        // null, Gson returns null, and the adapter accepts a null page DTO by
                        // showing no logo.
                        final FacebookFeedPageDto facebookFeedPageDto = new Gson().fromJson(response.getRawResponse(), FacebookFeedPageDto.class);
                        /**
                         * graph request to get page feed
                         */
                        Bundle bundle1 = new Bundle();
                        // The requested fields cover what the adapter reads from each post:
                        // picture, message, updated_time and from.
                        bundle1.putString("fields", "id,name,picture,message,updated_time,from");
                        // The feed request is built only inside the picture callback, so the two
                        // requests run one after the other and the page DTO is already set when
                        // displayData runs.
                        GraphRequest request1 = new GraphRequest(loginResult.getAccessToken(), "/" + mFacebookPageId + "/feed", bundle1, HttpMethod.GET, new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse response) {
                                Log.d("Facebook Feed", response.toString());
                                displayData(response, facebookFeedPageDto);
                            }
                        });
                        request1.executeAsync();

                    }
                });
                request.executeAsync();

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {
                // Only errors show a message; a cancelled login leaves the button visible so the
                // user can try again.
                Toast.makeText(getActivity(), "Login error Occurred, Please Try Again !", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to the callback manager is what triggers the onSuccess, onCancel
        // or onError callbacks registered above.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same token test as in fetchFacebookFeed: a token object with an empty token string
        // counts as logged out.
        if (AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
                    /*User is logged In ,do redirection here for fetching feeds*/
            mFbLoginButton.setVisibility(View.GONE);
            // The progress bar stays visible until displayData hides it, on either the success
            // path or the error path.
            mProgressBar.setVisibility(View.VISIBLE);

            fetchFacebookFeed();
        } else {
                    /*Facebook User Not Logged In! */
            mFbLoginButton.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the same picture-then-feed chain as the login callback, but takes the token from
     * AccessToken.getCurrentAccessToken() instead of from a login result.
     */
    private void fetchFacebookFeed() {
        // When there is no token, only the pull to refresh spinner is stopped.
        if (AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
            /**
             * graph request to get page picture
             */
            Bundle bundle = new Bundle();
            bundle.putBoolean("redirect", false);

            GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + mFacebookPageId + "/picture",
                    bundle, HttpMethod.GET, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    Log.d("Facebook Feed", response.toString());
                    final FacebookFeedPageDto facebookFeedPageDto = new Gson().fromJson(response.getRawResponse(), FacebookFeedPageDto.class);
                    /**
                     * graph request to get page feed
                     */
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("fields", "id,name,picture,message,updated_time,from");
                    GraphRequest request1 = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + mFacebookPageId + "/feed", bundle1,
                            HttpMethod.GET, new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            Log.d("Facebook Feed", response.toString());
                            displayData(response, facebookFeedPageDto);
                        }
                    });
                    request1.executeAsync();

                }
            });
            request.executeAsync();

        } else if (mPullDownToRefreshLayout != null) {
            mPullDownToRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * A response without an error is treated as success; the feed JSON is parsed, and the list adapter
     * is replaced on every load.
     */
    private void displayData(GraphResponse response, FacebookFeedPageDto facebookFeedPageDto) {
        // onDetach sets this view to null, so responses that arrive after detach end here and
        // touch no views.
        if (mFbFeedRecyclerView == null) {
            return;
        }
        if (response != null && response.getError() == null) {
            mProgressBar.setVisibility(View.GONE);
            mPullDownToRefreshLayout.setRefreshing(false);
            mErrorText.setVisibility(View.GONE);
            mFbFeedRecyclerView.setVisibility(View.VISIBLE);

            // The feed's data list goes straight to the new adapter, which must receive a non-null
            // list because it calls size() on it.
            FacebookFeedDto feedDto = new Gson().fromJson(response.getRawResponse(), FacebookFeedDto.class);

            mFacebookFeedRecyclerViewAdapter = new FacebookFeedRecyclerViewAdapter(feedDto.data, facebookFeedPageDto);
            mFbFeedRecyclerView.setAdapter(mFacebookFeedRecyclerViewAdapter);

        } else {
            // On failure both the progress bar and the pull-down spinner are stopped, and the
            // error text takes the list's place.
            mProgressBar.setVisibility(View.GONE);
            mPullDownToRefreshLayout.setRefreshing(false);
            mFbFeedRecyclerView.setVisibility(View.GONE);
            mErrorText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void refresh() {
        fetchFacebookFeed();
    }

    @Override
    public void onDetach() {
        // Clearing these references is what makes displayData ignore Graph callbacks that complete
        // after the fragment is detached.
        mFacebookFeedRecyclerViewAdapter = null;
        mFbFeedRecyclerView = null;
        super.onDetach();
    }
}
