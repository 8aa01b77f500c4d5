/*
 * Hosts the vertical list of login options and acts as the receiver for its button callbacks.
 * onCreateView inflates the layout and sets up the RecyclerView. onActivityCreated then attaches
 * the adapter, so that step depends on the view already existing. The login button opens the
 * login form for the activity's eventId and appId; the other callbacks only write log lines, and
 * refresh does nothing.
 */
package meldatro.emaxio.newlogin.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;
import com.facebook.AccessToken;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;

public class LoginTypeListFragment extends EcBaseFragment {
    public static final String TAG = LoginTypeListFragment.class.getSimpleName();
    private LoginRecyclerViewAdapter mLoginRecyclerViewAdapter;
    private RecyclerView mLoginTypeRecyclerView;
    /**
     * Arguments are an empty bundle. The fragment reads nothing from them.
     */
    public static LoginTypeListFragment newInstance() {

        Bundle args = new Bundle();
        LoginTypeListFragment fragment = new LoginTypeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_type_list_parent_fragment, container, false);
        initViews(view);
        return view;
    }

    /**
     * The layout manager is vertical and not reversed, so options appear top to bottom in list
     * order.
     */
    private void initViews(View view) {
        mLoginTypeRecyclerView = (RecyclerView) view.findViewById(R.id.login_type_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mLoginTypeRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Runs after onCreateView, which is what makes mLoginTypeRecyclerView non-null here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLoginRecyclerViewAdapter = new LoginRecyclerViewAdapter();
        mLoginTypeRecyclerView.setAdapter(mLoginRecyclerViewAdapter);
        // Each callback logs its own name. The adapter stores this instance, and holders
        // created after this point copy it.
        mLoginRecyclerViewAdapter.setLoginCallbacks(new LoginRecyclerViewAdapter.LoginCallbacks() {
            @Override
            public void onLoginButtonClick() {
                Log.d(TAG, "onLoginButtonClick");
                FragmentHelper.replaceAndAddContentFragment(getActivity(), R.id.fragment_container, UserLoginFragment.newInstance(
                        getActivity().getIntent().getStringExtra("eventId"), getActivity().getIntent().getIntExtra("appId", 0)), TAG);
            }

            @Override
            public void onSignUpButtonClick() {
                Log.d(TAG, "onSignUpButtonClick");
            }

            @Override
            public void onFacebookButtonClick(AccessToken accessToken) {
                Log.d(TAG, "onFacebookButtonClick");
            }

            @Override
            public void onForgotPasswordClick() {
                Log.d(TAG, "onForgotPasswordClick");
            }
        });
    }

    @Override
    public void refresh() {

    }
}
