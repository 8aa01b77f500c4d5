/*
 * Shows one card per login option held in UserSdkManager's shared loginTypeList. Each element's
 * class selects a view type, and that type selects both the layout and the view holder. The
 * adapter keeps no copy of the list, so its count and types always reflect the list at the moment
 * RecyclerView asks. Button events reach the host through LoginCallbacks, which each holder copies
 * when it is created.
 */
package meldatro.emaxio.newlogin.ui;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.commonDto.FacebookLoginDto;
import meldatro.emaxio.newlogin.commonDto.TestLoginDto;
import meldatro.emaxio.util.EmaxioConstants;

public class LoginRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = LoginRecyclerViewAdapter.class.getSimpleName();
    /**
     * Copied into every holder at construction. Setting it later does not reach holders that
     * already exist.
     */
    private LoginCallbacks mLoginCallbacks;

    public void setLoginCallbacks(LoginCallbacks loginCallbacks) {
        mLoginCallbacks = loginCallbacks;
    }

    /**
     * viewType comes from getItemViewType. 2002 inflates the Facebook layout and 2001 the normal
     * layout. Any other value leaves viewHolder null, and null is what is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case EmaxioConstants.LoginScreenTypes.LOGIN_SCREEN_TYPES_FACEBOOK_LOGIN:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.user_login_fragment_type_with_facebook_login,
                                parent,
                                false);
                viewHolder = new FacebookLoginViewHolder(view, mLoginCallbacks);
                break;
            case EmaxioConstants.LoginScreenTypes.LOGIN_SCREEN_TYPES_LOGIN:

                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.user_login_fragment_type1,
                                parent,
                                false);
                viewHolder = new LoginViewHolder(view, mLoginCallbacks);
                break;
        }

        return viewHolder;
    }

    /**
     * The type is computed again from the position, so the cast below always matches the holder
     * that onCreateViewHolder built for that type. Binding only sets the header text.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case EmaxioConstants.LoginScreenTypes.LOGIN_SCREEN_TYPES_FACEBOOK_LOGIN:
                FacebookLoginViewHolder facebookLoginViewHolder = (FacebookLoginViewHolder) holder;
                facebookLoginViewHolder.screenTitle.setText("Facebook Login");
                break;
            case EmaxioConstants.LoginScreenTypes.LOGIN_SCREEN_TYPES_LOGIN:
                LoginViewHolder loginViewHolder = (LoginViewHolder) holder;
                loginViewHolder.screenTitle.setText("Normal Login");
                break;
        }
    }

    /**
     * The size is read straight from the shared list on every call. Any change to that list needs
     * a notify call on this adapter, or the count and the rows shown will drift apart.
     */
    @Override
    public int getItemCount() {
        Log.d(TAG, "" + UserSdkManager.getInstance().loginTypeList.size());
        return UserSdkManager.getInstance().loginTypeList.size();
    }

    /**
     * Maps list elements to view types: a TestLoginDto gives 2001, a FacebookLoginDto gives 2002,
     * and any other object gives 0. get(position) expects position to be inside the shared list's
     * current bounds.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = UserSdkManager.getInstance().loginTypeList.get(position);
        if (object instanceof TestLoginDto)
            return EmaxioConstants.LoginScreenTypes.LOGIN_SCREEN_TYPES_LOGIN;
        if (object instanceof FacebookLoginDto)
            return EmaxioConstants.LoginScreenTypes.LOGIN_SCREEN_TYPES_FACEBOOK_LOGIN;
        else return 0;
    }

    /**
     * Implemented by the hosting screen to receive button events from the cards.
     */
    public interface LoginCallbacks {
        public void onLoginButtonClick();

        public void onSignUpButtonClick();

        public void onFacebookButtonClick(AccessToken accessToken);

        public void onForgotPasswordClick();

    }

    /**
     * Holder for the normal login card. It still wires up a Facebook LoginButton that asks for
     * email, public_profile and user_friends permissions, and it creates its own CallbackManager
     * per holder.
     */
    private static class LoginViewHolder extends RecyclerView.ViewHolder {
        private TextView screenTitle;
        private LoginButton facebookLoginButton;
        private CallbackManager callbackManager;
        private LoginCallbacks loginCallbacks;

        LoginViewHolder(View itemView, final LoginCallbacks loginCallbacks) {
            super(itemView);
            this.loginCallbacks = loginCallbacks;
            screenTitle = (TextView) itemView.findViewById(R.id.login_screen_header_text);
            itemView.findViewById(R.id.proceed_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginCallbacks.onLoginButtonClick();
                }
            });
            facebookLoginButton = (LoginButton) itemView.findViewById(R.id.facebook_login_button_login_page);
            facebookLoginButton.setReadPermissions("email", "public_profile", "user_friends");
            callbackManager = CallbackManager.Factory.create();

            // Only a successful Facebook login is forwarded, carrying its access token. Cancel and
            // error end here without telling the host.
            facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    loginCallbacks.onFacebookButtonClick(loginResult.getAccessToken());
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException exception) {

                }
            });
        }
    }

    /**
     * Holder for the Facebook card. It looks up only the header text and attaches no listeners.
     */
    private static class FacebookLoginViewHolder extends RecyclerView.ViewHolder {
        private TextView screenTitle;
        private LoginCallbacks loginCallbacks;
        FacebookLoginViewHolder(View itemView, LoginCallbacks loginCallbacks) {
            super(itemView);
            this.loginCallbacks = loginCallbacks;
            screenTitle = (TextView) itemView.findViewById(R.id.login_screen_header_text);
        }
    }
}
