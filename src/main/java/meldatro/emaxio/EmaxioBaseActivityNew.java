package meldatro.emaxio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.applozic.mobicomkit.ApplozicClient;
import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.api.account.user.UserLoginTask;
import com.normelor.common.AppUpdateReceiver;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.login.LoginScreenManager;
import com.normelor.utils.FirebaseAnalyticsTracker;

import java.util.List;

import meldatro.emaxio.eventconnectsdk.EcBaseManager;
import meldatro.emaxio.eventconnectsdk.NavigationDrawerAdapter;
import meldatro.emaxio.eventconnectsdk.NavigationMenuManager;
import meldatro.emaxio.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.emaxio.eventconnectsdk.sessions.ui.FavoritedSessionsActivity;
import meldatro.emaxio.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.CreateUserProfileActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.myTickets.GetAllOrderByUserActivity;
import meldatro.emaxio.util.EcPreferencesManager;

/**
 * Base of the app's screens: a toolbar, the content container (R.id.fragment_container), the
 * bottom navigation, and the side drawer that lists the event config's side panel
 * (NavigationMenuManager). Screens the modules open (home, splash, settings, side panel items)
 * are reached through the app callbacks registered at start.
 */
public class EmaxioBaseActivityNew extends AppCompatActivity implements NavigationDrawerAdapter.AdapterCallbackListener {

    private static final String TAG = EmaxioBaseActivityNew.class.getSimpleName();
    /** The broadcast GcmBroadcastReceiver sends on a "Config has been updated" data push. */
    private static final String APP_UPDATE_ACTION = "com.meldatro.emaxio";

    protected BottomNavigationView mBottomNavigationView;
    private Toolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private MaterialDialog mAlertDialog;
    private AppUpdateReceiver mAppUpdateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emaxio_base);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mBottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                return openBottomNavigationScreen(item.getItemId());
            }
        });
        setupNavigationDrawer();
    }

    /** Opens the screen of a bottom navigation item, told by "menu_key" which item it stands for. */
    private boolean openBottomNavigationScreen(int itemId) {
        Class<?> screen;
        if (itemId == R.id.favorites) {
            screen = FavoritedSessionsActivity.class;
        } else if (itemId == R.id.notification) {
            screen = EventUpdatesActivity.class;
        } else if (itemId == R.id.myTickets) {
            screen = GetAllOrderByUserActivity.class;
        } else {
            return false;
        }
        startActivitySafely(new Intent(this, screen).putExtra("menu_key", itemId));
        return true;
    }

    /** While the screen is shown, a "config has been updated" data push offers to reload the app. */
    @Override
    protected void onResume() {
        super.onResume();
        mAppUpdateReceiver = new AppUpdateReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The broadcast comes from the app's own push receiver only.
            registerReceiver(mAppUpdateReceiver, new IntentFilter(APP_UPDATE_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mAppUpdateReceiver, new IntentFilter(APP_UPDATE_ACTION));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAppUpdateReceiver != null) {
            unregisterReceiver(mAppUpdateReceiver);
            mAppUpdateReceiver.dissmissAlertDialog();
            mAppUpdateReceiver = null;
        }
    }

    /** Fills the drawer with the side panel of the loaded config; with none loaded the drawer stays locked shut. */
    private void setupNavigationDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        List<EmaxioSidePanel> menuItems = NavigationMenuManager.getInstance().getMenuItemList(this);
        if (menuItems == null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return;
        }
        RecyclerView drawerList = (RecyclerView) findViewById(R.id.navigation_drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        NavigationDrawerAdapter adapter = new NavigationDrawerAdapter(menuItems, this);
        adapter.setOnClickListener(this);
        drawerList.setAdapter(adapter);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    protected void setToolBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /** Shows the toolbar's back arrow in place of the drawer button; the screen answers android.R.id.home. */
    public void showBackButton(boolean show) {
        if (mDrawerToggle != null) {
            mDrawerToggle.setDrawerIndicatorEnabled(!show);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(show);
        }
    }

    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle != null && mDrawerToggle.isDrawerIndicatorEnabled() && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /** Starts the screen; a null intent, or one that no activity answers, is ignored. */
    public void startActivitySafely(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            com.normelor.utils.Log.e(TAG, "No screen for " + intent);
        }
    }

    /** Starts the screen as the only one of a new task, without an animation. */
    public void startActivityInNewTask(Intent intent, Context context) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public String getUserAccessToken() {
        return EcPreferencesManager.getInstance(this).getAccessToken();
    }

    /** Registers the device for push notifications on the notification hub. */
    public void initialiseGcmRegistration(String hubPath, String hubConnectionString) {
        new GCMRegistrationUtils(this).setUpGcmNotification(hubPath, hubConnectionString);
    }

    /** The app's home screen. */
    public void launchEmaxioHome() {
        LoginScreenManager.getInstance().mAppCallBackListener.launchFeedScreen(this, "");
    }

    /** The app's home screen as the only screen of a fresh task, so Back leaves the app. */
    public void launchEmaxioHomeAndClearBackstack() {
        LoginScreenManager.getInstance().mAppCallBackListener.launchEmaxioHomeScreen(this);
    }

    /** The list of surveys of the event, opened from the given place. */
    public void launchMultipleSurveyScreen(String source) {
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchMultipleSurveyScreen(this, null, source, null, null, source);
    }

    /** Signs the stored user in to chat, with the profile kept in EcPreferencesManager. */
    public void registerUserToApplozic() {
        EcPreferencesManager preferences = EcPreferencesManager.getInstance(this);
        User user = new User();
        user.setUserId(preferences.getUserProfileId());
        user.setEmail(preferences.getUserEmailId());
        user.setImageLink(preferences.getUserProfileImage());
        user.setDisplayName(preferences.getUserName());
        user.setAuthenticationTypeId(User.AuthenticationType.CLIENT.getValue());
        new UserLoginTask(user, new UserLoginTask.TaskListener() {
            @Override
            public void onSuccess(RegistrationResponse registrationResponse, Context context) {
                ApplozicClient.getInstance(context).setContextBasedChat(true);
            }

            @Override
            public void onFailure(RegistrationResponse registrationResponse, Exception exception) {
                com.normelor.utils.Log.e(TAG, "Chat login failed: " + exception);
            }
        }, getApplicationContext()).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void sendSignUpEventToFirebase(Context context) {
        Bundle params = new Bundle();
        params.putString("sign_up_method", "email");
        FirebaseAnalyticsTracker.geFirebaseAnalytics(context).logEvent("sign_up", params);
    }

    /** Tells the user to log in; "Login Now" restarts the app at the splash, which leads to the login. */
    public void displayLoginAlertDialog(String message, String title) {
        dismissAlertDialog();
        mAlertDialog = new MaterialDialog.Builder(this)
                .title(title)
                .content(message)
                .positiveText("Login Now")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dismissAlertDialog();
                        LoginScreenManager.getInstance().mAppCallBackListener.launchEmaxioSplashScreen(EmaxioBaseActivityNew.this);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dismissAlertDialog();
                    }
                })
                .show();
    }

    /**
     * Asks the user to finish their profile; "Ok" opens the profile form, told where it was opened
     * from (source), and "Later" goes on to the home screen.
     */
    public void displayAnyAlertDialog(String title, String message, final String source) {
        dismissAlertDialog();
        mAlertDialog = new MaterialDialog.Builder(this)
                .title(title)
                .content(message)
                .positiveText("Ok")
                .negativeText("Later")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dismissAlertDialog();
                        Intent intent = new Intent(EmaxioBaseActivityNew.this, CreateUserProfileActivity.class);
                        intent.putExtra("source", source);
                        startActivitySafely(intent);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dismissAlertDialog();
                        launchEmaxioHomeAndClearBackstack();
                    }
                })
                .show();
    }

    private void dismissAlertDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;
    }

    private void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onLoginTextColorClicked() {
        closeDrawer();
        LoginScreenManager.getInstance().mAppCallBackListener.launchEmaxioSplashScreen(this);
    }

    @Override
    public void onViewUserProfileClicked() {
        closeDrawer();
        startActivitySafely(new Intent(this, ViewProfileActivity.class));
    }

    @Override
    public void onEditProfileTextClick() {
        closeDrawer();
        Intent intent = new Intent(this, CreateUserProfileActivity.class);
        intent.putExtra("source", "navigation_drawer");
        startActivitySafely(intent);
    }

    @Override
    public void onSettingsTextClicked() {
        closeDrawer();
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchSettingsScreen(this);
    }

    @Override
    public void onMenuItemClick(EmaxioSidePanel emaxioSidePanel) {
        closeDrawer();
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchSidePanelScreen(this, emaxioSidePanel);
    }
}
