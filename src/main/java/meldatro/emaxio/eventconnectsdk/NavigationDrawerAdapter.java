/*
 * Fills a navigation drawer list whose row 0 is a header and whose later rows each show one side
 * panel entry, shifted by one against the backing list. getItemViewType marks position 0 as the
 * header. onCreateViewHolder picks the logged-in or logged-out header layout depending on whether
 * a stored access token exists. onBindViewHolder fills each holder kind from preferences, the
 * image cache and the config-driven alias lookup. Taps in every holder are forwarded to one
 * AdapterCallbackListener, which must be set through setOnClickListener before the drawer is used.
 */
package meldatro.emaxio.eventconnectsdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.PreferenceManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;
import meldatro.eventconnectsdk.util.BlurImageView;

import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = NavigationDrawerAdapter.class.getSimpleName();
    /**
     * Kept by reference, not copied. It must be non-null because getItemCount reads its size, and
     * list index i appears at adapter position i + 1.
     */
    private List<EmaxioSidePanel> mNavItems; // NavItems List
    private int TYPE_HEADER = 0; // Declaring Variable to Understand which View is being worked on
    private int TYPE_ITEM = 1; // IF the view under inflation and population is header or Item
    /**
     * Used by the login header for its default avatar and by the theme helpers; the other lookups
     * use the parent's or the holder's own context.
     */
    private Context mContext;
    AdapterCallbackListener mAdapterCallbackListener;

    public NavigationDrawerAdapter(List<EmaxioSidePanel> navItems, Context context) {
        mNavItems = navItems;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Inflate the layout with NavList items.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_menu_item_list, parent, false);
            NavigationMenuItemViewHolder menuItemViewHolder = new NavigationMenuItemViewHolder(v);
            return menuItemViewHolder;
        } else if (viewType == TYPE_HEADER) {
            // The login-or-logout choice is made only when a header holder is created; binding
            // just fills whichever layout was inflated here.
            if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(parent.getContext()).getAccessToken())) {
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigationdrawer_header_layout_with_login, parent, false);
                LoginHeaderHolder loginHeaderHolder = new LoginHeaderHolder(headerView);
                return loginHeaderHolder;
            }
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigationdrawer_header_layout_without_login, parent, false);
            LogoutHeaderViewHolder logoutHeaderViewHolder = new LogoutHeaderViewHolder(headerView);
            return logoutHeaderViewHolder;
        } else {
            // getItemViewType only returns the two types handled above, so this branch rejects any
            // other value.
            throw new RuntimeException("there is no such view");
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch goes by holder class rather than by position, so each header variant binds only
        // the fields it owns.
        if (holder instanceof NavigationMenuItemViewHolder) {
            NavigationMenuItemViewHolder navigationMenuItemViewHolder = (NavigationMenuItemViewHolder) holder;
            EmaxioSidePanel emaxioSidePanel = getItem(position);
            // A type with no config entry yields a null alias, which the TextView shows as empty
            // text.
            navigationMenuItemViewHolder.menuTitle.setText(getSidePanelFeaturesName(emaxioSidePanel.type));

        } else if (holder instanceof LoginHeaderHolder) {
            LoginHeaderHolder loginHeaderHolder = (LoginHeaderHolder) holder;
            loginHeaderHolder.username.setText(EcPreferencesManager.getInstance(holder.itemView.getContext()).getUserName());
            loginHeaderHolder.blurImageView.setImageUrl(EcPreferencesManager.getInstance(holder.itemView.getContext()).getUserProfileImage(), ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
            // The default picture is set again on every bind before the profile URL, so it shows
            // while that image loads.
            loginHeaderHolder.avatarImage.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
            loginHeaderHolder.avatarImage.setImageUrl(EcPreferencesManager.getInstance(holder.itemView.getContext()).getUserProfileImage(), ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
            loginHeaderHolder.avatarImage.setBackgroundColourFromImage(false);
        } else if (holder instanceof LogoutHeaderViewHolder) {
            LogoutHeaderViewHolder logoutHeaderViewHolder = (LogoutHeaderViewHolder) holder;
            logoutHeaderViewHolder.loginText.setText("Login to continue");
            logoutHeaderViewHolder.userDefaultImage.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        }
    }

    @Override
    public int getItemCount() {
        // Example: three side panel entries give four rows, with the header at position 0 and the
        // entries at positions 1 to 3.
        return mNavItems.size() + 1; // the number of items in the list will be +1 the titles including the header view.
    }

    // Witht the following method we check what type of view is being passed
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    public class NavigationMenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView menuTitle;

        public NavigationMenuItemViewHolder(View itemView) {
            super(itemView);
            menuTitle = (TextView) itemView.findViewById(R.id.menu_item_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or
            // rebound, so such a tap is dropped instead of reading index -2.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Subtracting one mirrors getItem: a tap on position 2 reports mNavItems.get(1).
            NavigationDrawerAdapter.this.mAdapterCallbackListener.onMenuItemClick(mNavItems.get(adapterPosition - 1));

        }
    }

    /**
     * Header used when an access token is stored. onBindViewHolder fills in the user name, blurred
     * cover and avatar, and this holder wires the profile, edit and settings controls to the
     * listener.
     */
    public class LoginHeaderHolder extends RecyclerView.ViewHolder {

        public CircularNetworkImageView avatarImage;
        private ImageView settingsImg;
        boolean isDarkTheme;
        ImageLoader mImageLoader;
        public NetworkImageView coverImage;
        private ImageView editProfileImg;
        private BlurImageView blurImageView;
        public TextView username;
        public TextView viewUserProfile;
        public SwitchCompat switchTheme;
        public FrameLayout navMenuHeaderLayout;


        public LoginHeaderHolder(View itemView) {
            super(itemView);
            editProfileImg = itemView.findViewById(R.id.edit_profile_text);
            avatarImage = itemView.findViewById(R.id.userAvatarImg);
            blurImageView = itemView.findViewById(R.id.header_image);
            viewUserProfile = itemView.findViewById(R.id.view_user_profile_text);
            username = itemView.findViewById(R.id.userName);
            mImageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            navMenuHeaderLayout = itemView.findViewById(R.id.nav_menu_header_layout);
            settingsImg = itemView.findViewById(R.id.settings_text);
            // Uses the adapter's context rather than the item view's; onBindViewHolder later sets
            // the default image again.
            int defaultProfileImg = EcUtility.getRandomProfileResource(mContext);
            avatarImage.setDefaultImageResId(defaultProfileImg);
            // Each listener reads mAdapterCallbackListener at tap time rather than at
            // construction, so a listener set after the holder exists is still used.
            viewUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapterCallbackListener.onViewUserProfileClicked();
                }
            });

            editProfileImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapterCallbackListener.onEditProfileTextClick();
                }
            });

            // SRC_ATOP tints only the icon's opaque pixels and keeps their transparency, so just
            // the icon shapes change colour.
            editProfileImg.setColorFilter(Color.parseColor("#256dea"), android.graphics.PorterDuff.Mode.SRC_ATOP);
            settingsImg.setColorFilter(Color.parseColor("#F2F2F2"), android.graphics.PorterDuff.Mode.SRC_ATOP);

            settingsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapterCallbackListener.onSettingsTextClicked();
                }
            });
        }
    }

    /**
     * Header used when no access token is stored; its only tap target is the login prompt text.
     */
    public class LogoutHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView loginText;
        CircularNetworkImageView userDefaultImage;

        public LogoutHeaderViewHolder(View itemView) {
            super(itemView);
            loginText = (TextView) itemView.findViewById(R.id.logout_text);
            userDefaultImage = (CircularNetworkImageView) itemView.findViewById(R.id.user_img_default);
            loginText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapterCallbackListener.onLoginTextColorClicked();
                }
            });
        }
    }

    /**
     * Converts an adapter position to a list index. Position 0 is the header and must never reach
     * here, since it would read index -1.
     */
    private EmaxioSidePanel getItem(int position) {
        return mNavItems.get(position - 1);
    }

    /**
     * Stores the single AdapterCallbackListener used by every holder; a later call replaces the
     * earlier one.
     */
    public void setOnClickListener(AdapterCallbackListener adapterCallbackListener) {
        mAdapterCallbackListener = adapterCallbackListener;
    }

    /**
     * Receives every drawer interaction: header taps map to the four no-argument hooks, and list
     * row taps go to onMenuItemClick with the tapped entry.
     */
    public interface AdapterCallbackListener {

        void onLoginTextColorClicked();

        void onViewUserProfileClicked();

        void onEditProfileTextClick();

        void onSettingsTextClicked();

        void onMenuItemClick(EmaxioSidePanel emaxioSidePanel);
    }

    /**
     * Writes the chosen theme name to PreferenceManager and, only when wantToLaunchHome is true,
     * restarts from the app's splash screen.
     */
    private void handleTheme(final boolean changeToDark, final boolean wantToLaunchHome) {
        if (changeToDark) {
            PreferenceManager.getInstance(mContext).setCurrentThemeName("dark_theme");
        } else {
            PreferenceManager.getInstance(mContext).setCurrentThemeName("light_theme");
        }
        if (wantToLaunchHome) {
            launchHome();
        }
    }

    private void launchHome() {
        // Delegates to the app callback listener held by EcBaseManager, which must already be set,
        // and passes the adapter's context.
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchAppSplashScreen(mContext);
    }

    // Aliases ending with "_" are shown without the trailing part.
    public String getSidePanelFeaturesName(String type) {
        String sidePanelAlias;
        // Each check reads the config map again. The chain stops at the first null, so alias is
        // never read from a missing entry.
        if (EcConfigManager.getInstance().mEcConfig.eventConfigMap != null
                && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type) != null
                && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type).alias != null
                && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type).alias.endsWith("_")) {
            // split keeps only the text before the first underscore: "Agenda_" gives "Agenda", and
            // "My_Agenda_" gives "My".
            sidePanelAlias = EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type).alias.split("_")[0];
        } else {
            // Here a missing map or a missing entry for type gives null.
            sidePanelAlias = EcConfigManager.getInstance().mEcConfig.eventConfigMap != null
                    && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type) != null
                    ? EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type).alias : null;
        }
        // An alias without a trailing underscore, such as "My_Agenda", comes back whole from the
        // else branch, and a null alias stays null.
        return sidePanelAlias;
    }

}
