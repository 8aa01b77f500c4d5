/*
 * Binds navigation menu entries to rows showing a title and an icon, and turns a row tap into an
 * EmaxioSidePanel that goes to the home feed fragment's callbacks. At bind time the title comes
 * from ConfigManager, and getResourceImageId picks the icon. It uses the app-wide image style, the
 * entry's key and type, and for some keys the per-type iconType in eventConfigMap, which
 * getDrawableIconType resolves. In single-line style the icon is tinted with the configured line
 * colour; in any other style the tint is cleared. The bound entry is stored as the row view's tag,
 * and the holder's click listener reads it back. All config is read from the ConfigManager
 * singleton on every bind, so a config change shows on the next rebind.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;

import java.util.List;

public class NavigationMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String  TAG = NavigationMenuAdapter.class.getSimpleName();
    /**
     * Elements must be EcConfig.NavigationMenu, because onBindViewHolder casts each one; any other
     * element type throws ClassCastException at bind time.
     */
    private List<?> mMenuItemDtoList;
    /**
     * The same callbacks object is given to every holder and receives the EmaxioSidePanel built
     * when a row is tapped.
     */
    private HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;
    private FeedColorsDto mFeedColorsDto;


    /**
     * Keeps the caller's list itself rather than a copy, so getItemCount and binding follow any
     * later edits the caller makes to it.
     */
    public NavigationMenuAdapter(List<?>  list, HomeFeedFragment.FragmentCallbacks fragmentCallbacks, FeedColorsDto feedColorsDto) {
        this.mMenuItemDtoList = list;
        this.mFragmentCallbacks = fragmentCallbacks;
        this.mFeedColorsDto=feedColorsDto;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout params of the XML root apply
        // while leaving the actual attach to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_menu_item_layout, parent, false);
        // Each holder gets the shared callbacks once, at creation; nothing is replaced on rebind.
        return new MenuViewHolder(v,mFragmentCallbacks,mFeedColorsDto);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EcConfig.NavigationMenu dto = (EcConfig.NavigationMenu) mMenuItemDtoList.get(position);
        MenuViewHolder menuHolder = (MenuViewHolder) holder;

        // The whole entry is passed, so ConfigManager decides the displayed name rather than the
        // adapter reading a field itself.
        menuHolder.menuTitle.setText(ConfigManager.getInstance().getAppFeaturesName(dto));
        // The drawable depends on the global image style plus dto.key and dto.type; see
        // getResourceImageId for the branching.
        menuHolder.menuIcon.setImageDrawable(getResourceImageId(dto,position,menuHolder.itemView.getContext()));

        // Change navigation icon Color
        if("singleLine".equals(ConfigManager.getInstance().mEventAppConfig.imageType)){
            // lineIconColor must be a string Color.parseColor accepts, such as "#RRGGBB", or bind
            // throws IllegalArgumentException; SRC_ATOP paints the colour only where the icon has
            // alpha, so the icon's shape stays and its pixels take the single line colour.
            menuHolder.menuIcon.setColorFilter(Color.parseColor(ConfigManager.getInstance().mEventAppConfig.lineIconColor), PorterDuff.Mode.SRC_ATOP);
        }else{
            // Clear Icon color
            menuHolder.menuIcon.setColorFilter(null);
        }

        // Set on every bind, not at creation, because a recycled holder shows a different entry
        // each time; the click listener reads this tag to know which entry was tapped.
        menuHolder.itemView.setTag(dto);
    }

    /**
     * Resolves the icon in two levels: the global style is first reduced to "singleLine" or
     * "multiColour", then dto.key selects the drawable, and a few keys look further at dto.type or
     * at that type's iconType. Example: single-line style, key "participantType", type "Speakers"
     * gives ic_speakers_single_line, which bind then tints; multi-colour style, key "webViews",
     * and a type whose iconType is "linkedIn" gives inkedin_ic through getDrawableIconType.
     */
    private Drawable getResourceImageId(EcConfig.NavigationMenu dto, int position,Context context) {
        String imageType="";
        // Any imageType other than exactly "singleLine", including null, becomes "multiColour", so
        // the outer switch always receives one of those two values.
        if("singleLine".equals(ConfigManager.getInstance().mEventAppConfig.imageType))
        {
            imageType = ConfigManager.getInstance().mEventAppConfig.imageType;
        }else
            imageType="multiColour";
        Log.d("== ","=="+imageType);
        switch (imageType)
        {
            case "singleLine":
                // dto.key must not be null, since a switch on a null String throws
                // NullPointerException. Every case and the default in this inner switch return, so
                // control never falls through into the multiColour branch.
                switch (dto.key) {
                    case "feed":
                        return context.getResources().getDrawable(R.drawable.ic_feed_single_line);
                    case "updates":
                        return context.getResources().getDrawable(R.drawable.ic_updates);
                    // Both spellings map to the same icon here, while the multiColour branch only
                    // knows "register", so "registration" there falls to its default.
                    case "registration":
                    case "register":
                        return context.getResources().getDrawable(R.drawable.ic_registration_single_line);
                    // switchEvent reuses the registration line icon.
                    case "switchEvent":
                        return context.getResources().getDrawable(R.drawable.ic_registration_single_line);
                    case "idea":
                        return context.getResources().getDrawable(R.drawable.ic_idea);
                    case "instagram":
                        return context.getResources().getDrawable(R.drawable.ic_instagram_line_icon);
                    case "venue":
                        return context.getResources().getDrawable(R.drawable.ic_venue_single_line);
                    case "agenda":
                        return context.getResources().getDrawable(R.drawable.ic_agenda_single_line);
                    case "mySessions":
                        return context.getResources().getDrawable(R.drawable.ic_my_session_single_line);
                    case "favouriteSessions":
                        return context.getResources().getDrawable(R.drawable.ic_favorite_single_line);
                    case "sponsors":
                        return context.getResources().getDrawable(R.drawable.ic_sponsors_single_line);
                    // Both facebook keys share one icon; the key is logged for this case only.
                    case "facebookPage":
                    case "facebook-feed":
                        Log.d(TAG,""+dto.key);
                        return context.getResources().getDrawable(R.drawable.ic_fb_line);
                    case "photos":
                        return context.getResources().getDrawable(R.drawable.ic_gallery_single_line);
                    case "videos":
                        return context.getResources().getDrawable(R.drawable.ic_gallery_single_line);
                    // For images, a non-empty iconType configured for dto.type overrides the fixed
                    // icon. Example: an iconType of "imageGallery" yields ic_gallery, which is
                    // then tinted like any single-line icon.
                    case "images":
                    {
                        String featureType = dto.type;
                        // A type with no entry in eventConfigMap is treated as having no iconType.
                        EcConfig.EventConfig eventConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(featureType);
                        String iconTypes = eventConfig != null ? eventConfig.iconType : null;
                        // A null or empty iconType takes the fallback branch, so only a real value
                        // reaches getDrawableIconType.
                        if (iconTypes != null && !TextUtils.isEmpty(iconTypes)) {
                            return getDrawableIconType(context,iconTypes);
                        } else {
                            // The switch has only a default, so every type without an iconType
                            // gets the gallery line icon.
                            switch (featureType) {
                                default:
                                    return context.getResources().getDrawable(R.drawable.ic_gallery_single_line);
                            }
                        }
                    }
                    case "chat":
                        return context.getResources().getDrawable(R.drawable.ic_chat_single_line);
                    case "questions":
                        return context.getResources().getDrawable(R.drawable.ic_question);
                    // onGoingSessions shares the questions icon.
                    case "onGoingSessions":
                        return context.getResources().getDrawable(R.drawable.ic_question);
                    case "tnc":
                        return context.getResources().getDrawable(R.drawable.ic_terms_condition_single_line);
                    case "twitter":
                    case "twitterSearchFeed":
                        return context.getResources().getDrawable(R.drawable.ic_twitter_single_line);
                    case "contact":
                    case "awards":
                        return context.getResources().getDrawable(R.drawable.ic_contact_single_line);
                    case "survey":
                        return context.getResources().getDrawable(R.drawable.ic_feedback);
                    // Matches dto.type case-sensitively against mixed-case names. Example:
                    // "Admins" gives ic_admin_single_line, but "admins" goes to the default
                    // participants icon.
                    case "participantType": {
                        String featureType = dto.type;
                        switch (featureType) {
                            case "Admins":
                                return context.getResources().getDrawable(R.drawable.ic_admin_single_line);
                            case "artists":
                                return context.getResources().getDrawable(R.drawable.ic_artist_single_line);
                            case "Attendees":
                                return context.getResources().getDrawable(R.drawable.ic_participants_single_line);
                            case "Coordinators":
                                return context.getResources().getDrawable(R.drawable.ic_coordinator_single_line);
                            case "exhibitors":
                                return context.getResources().getDrawable(R.drawable.ic_exhibitor_single_line);
                            case "Moderators":
                                // Moderators share the exhibitor icon.
                                return context.getResources().getDrawable(R.drawable.ic_exhibitor_single_line);
                            case "Speakers":
                                return context.getResources().getDrawable(R.drawable.ic_speakers_single_line);
                            case "Sponsors":
                                return context.getResources().getDrawable(R.drawable.ic_sponsors_single_line);
                            case "Volunteers":
                                return context.getResources().getDrawable(R.drawable.ic_volunteer_single_line);
                            case "participants":
                                return context.getResources().getDrawable(R.drawable.ic_participants_single_line);
                            // The lowercase "webviews" type has its own icon here; the
                            // multi-colour participantType switch has no such case and uses its
                            // default.
                            case "webviews":
                                return context.getResources().getDrawable(R.drawable.ic_webview_single_line);
                            default:
                                return context.getResources().getDrawable(R.drawable.ic_participants_single_line);
                        }
                    }
                    // Same pattern as images: a configured iconType wins; otherwise every type
                    // gets the feed line icon. A type missing from eventConfigMap again counts
                    // as having no iconType.
                    case "webViews": {
                        String featureType = dto.type;
                        EcConfig.EventConfig eventConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(featureType);
                        String iconTypes = eventConfig != null ? eventConfig.iconType : null;
                        if (iconTypes != null && !TextUtils.isEmpty(iconTypes)) {
                            return getDrawableIconType(context,iconTypes);
                        } else {
                            switch (featureType) {
                                default:
                                    return context.getResources().getDrawable(R.drawable.ic_feed_single_line);
                            }
                        }
                    }
                        // Any key not listed above, in single-line style, gets the participants
                        // line icon.
                        default:
                        return context.getResources().getDrawable(R.drawable.ic_participants_single_line);
                }
            case "multiColour":
                // Multi-colour keys differ from the single-line set. It adds "gamification" but
                // has no "registration", "idea", "instagram", "questions" or "onGoingSessions"
                // case, so those keys reach the default ic_feed.
                switch (dto.key) {
                    case "feed":
                        return context.getResources().getDrawable(R.drawable.ic_feed);
                    case "facebookPage":
                    case "facebook-feed":
                        return context.getResources().getDrawable(R.drawable.ic_facebook);
                    case "register":
                        return context.getResources().getDrawable(R.drawable.ic_register);
                    case "switchEvent":
                        return context.getResources().getDrawable(R.drawable.ic_register);
                    case "venue":
                        return context.getResources().getDrawable(R.drawable.ic_venue);
                    case "agenda":
                        return context.getResources().getDrawable(R.drawable.ic_agenda);
                    case "mySessions":
                        return context.getResources().getDrawable(R.drawable.ic_agenda);
                    case "favouriteSessions":
                        return context.getResources().getDrawable(R.drawable.ic_agenda);
                    case "sponsors":
                        return context.getResources().getDrawable(R.drawable.ic_sponsors);
                    case "photos":
                        return context.getResources().getDrawable(R.drawable.ic_media);
                    case "videos":
                        // Videos use the ic_volunteer drawable here, and getDrawableIconType maps
                        // its "videos" case to the same one.
                        return context.getResources().getDrawable(R.drawable.ic_volunteer);
                    case "images":
                        // This case has no braces, so featureType is scoped to the whole switch
                        // block; that is why later cases in this switch declare featureType1 and
                        // featureType2 instead of reusing the name.
                        String featureType = dto.type;
                        EcConfig.EventConfig imagesConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(featureType);
                        String iconTypes = imagesConfig != null ? imagesConfig.iconType : null;
                        if (iconTypes != null && !TextUtils.isEmpty(iconTypes)) {
                            return getDrawableIconType(context,iconTypes);
                        } else {
                            switch (featureType) {
                                default:
                                    // With only a default, any images type lacking an iconType
                                    // shows ic_media.
                                    return context.getResources().getDrawable(R.drawable.ic_media);
                            }
                        }
                    case "chat":
                        return context.getResources().getDrawable(R.drawable.ic_chat);
                    case "tnc":
                        // In this style tnc resolves to the ic_facebook drawable.
                        return context.getResources().getDrawable(R.drawable.ic_facebook);
                    case "contact":
                    case "awards":
                        return context.getResources().getDrawable(R.drawable.ic_contact);
                    case "twitter":
                    case "twitterSearchFeed":
                        return context.getResources().getDrawable(R.drawable.ic_twitter_new);
                    case "survey":
                        return context.getResources().getDrawable(R.drawable.ic_survey_multicolor);
                    case "updates":
                        return context.getResources().getDrawable(R.drawable.ic_updates);
                    case "gamification":
                        return context.getResources().getDrawable(R.drawable.ic_gamification);
                    case "participantType":
                        // Exact, case-sensitive match on dto.type, as in the single-line branch.
                        // This switch has no "participants" or "webviews" case, so those types get
                        // ic_participants from the default.
                        String featureType1 = dto.type;
                        switch (featureType1) {
                            case "Admins":
                                return context.getResources().getDrawable(R.drawable.ic_admin);
                            case "artists":
                                return context.getResources().getDrawable(R.drawable.ic_artist);
                            case "Attendees":
                                return context.getResources().getDrawable(R.drawable.ic_participants);
                            case "Coordinators":
                                return context.getResources().getDrawable(R.drawable.ic_coordinator);
                            case "exhibitors":
                                return context.getResources().getDrawable(R.drawable.ic_exhibitor);
                            case "Moderators":
                                return context.getResources().getDrawable(R.drawable.ic_exhibitor);
                            case "Speakers":
                                return context.getResources().getDrawable(R.drawable.ic_speakers);
                            case "Sponsors":
                                return context.getResources().getDrawable(R.drawable.ic_sponsors);
                            case "Volunteers":
                                return context.getResources().getDrawable(R.drawable.ic_volunteer);
                            default:
                                return context.getResources().getDrawable(R.drawable.ic_participants);
                        }
                    case "webViews":
                        String featureType2 = dto.type;
                        // Reads the config entry for dto.type, as in the images case; a missing
                        // entry counts as having no iconType.
                        EcConfig.EventConfig webViewsConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(featureType2);
                        String iconTypes1 = webViewsConfig != null ? webViewsConfig.iconType : null;
                        Log.d(TAG,"Feature Type:== "+featureType2);
                        Log.d(TAG,"Icon Type:== "+iconTypes1);
                        if (iconTypes1 != null && !TextUtils.isEmpty(iconTypes1)) {
                            return getDrawableIconType(context,iconTypes1);
                        } else {
                            switch (featureType2) {
                                default:
                                    // Every webViews type without an iconType shows
                                    // ic_terms_condition.
                                    return context.getResources().getDrawable(R.drawable.ic_terms_condition);
                            }
                        }
                    default:
                        // Unknown keys in multi-colour style fall back to ic_feed, not to the
                        // participants icon used by the single-line default.
                        return context.getResources().getDrawable(R.drawable.ic_feed);
                }
            default:
                return context.getResources().getDrawable(R.drawable.ic_participants_single_line);
        }
    }

    // Maps an icon type from the event config to its drawable
    private Drawable getDrawableIconType(Context mContext,String iconTypes) {
        // Case-sensitive lookup used only by the images and webViews branches, and it returns the
        // same drawables in both styles. Apart from venue and webviews, which return line icons,
        // single-line style therefore shows these multi-colour drawables with the line tint
        // applied. Several values share drawables: "contact" and "contact_us" both give
        // ic_contact, and "partners" and "panelist" both give ic_participants.
        switch (iconTypes) {
            case "contact":
                return mContext.getResources().getDrawable(R.drawable.ic_contact);

            case "about":
                return mContext.getResources().getDrawable(R.drawable.ic_about);

            case "sponsors":
                return mContext.getResources().getDrawable(R.drawable.ic_sponsors);

            case "videos":
                return mContext.getResources().getDrawable(R.drawable.ic_volunteer);

            case "images":
                return mContext.getResources().getDrawable(R.drawable.ic_media);

            case "partners":
                return mContext.getResources().getDrawable(R.drawable.ic_participants);

            case "updates":
                return mContext.getResources().getDrawable(R.drawable.ic_updates);

            case "venue":
                return mContext.getResources().getDrawable(R.drawable.ic_venue_single_line);

            case "agenda":
                return mContext.getResources().getDrawable(R.drawable.ic_agenda);

            case "Admins":
                return mContext.getResources().getDrawable(R.drawable.ic_admin);

            case "chat":
                return mContext.getResources().getDrawable(R.drawable.ic_chat);

            case "panelist":
                return mContext.getResources().getDrawable(R.drawable.ic_participants);

            case "register":
                return mContext.getResources().getDrawable(R.drawable.ic_register);

            case "facebook-feed":
                return mContext.getResources().getDrawable(R.drawable.ic_facebook);

            // The singular "webview" gives ic_terms_condition, the same as the default, while
            // "webviews" below gives the single-line webview icon.
            case "webview":
                return mContext.getResources().getDrawable(R.drawable.ic_terms_condition);

            case "contact_us":
                return mContext.getResources().getDrawable(R.drawable.ic_contact);

            case "webviews":
                return mContext.getResources().getDrawable(R.drawable.ic_webview_single_line);

            case "linkedIn":
                return mContext.getResources().getDrawable(R.drawable.inkedin_ic);

            case "architectureDesign":
                return mContext.getResources().getDrawable(R.drawable.ic_architecture_ideas);

            case "dTalks":
                return mContext.getResources().getDrawable(R.drawable.ic_d_talks);

            case "designArena":
                return mContext.getResources().getDrawable(R.drawable.ic_design_arena);

            case "designManthan":
                return mContext.getResources().getDrawable(R.drawable.ic_design_manthan);

            case "expressions":
                return mContext.getResources().getDrawable(R.drawable.ic_expressions);

            case "imageGallery":
                return mContext.getResources().getDrawable(R.drawable.ic_gallery);

            case "gamification_new":
                return mContext.getResources().getDrawable(R.drawable.ic_gamification);

            case "competition":
                return mContext.getResources().getDrawable(R.drawable.ic_competation_icon);

            case "socialMedia": {
                return mContext.getResources().getDrawable(R.drawable.ic_social_media_icon);
            }
            case "watchLive":
                return mContext.getResources().getDrawable(R.drawable.ic_watch_live_icon);

            default:
                // Any unrecognised or misspelled iconType still shows ic_terms_condition rather
                // than failing.
                return mContext.getResources().getDrawable(R.drawable.ic_terms_condition);
        }
    }


    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return mMenuItemDtoList.size();
    }

    /**
     * Static, so it keeps no reference to the adapter; it learns which entry was tapped only from
     * the itemView tag set in onBindViewHolder.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView menuTitle;
        ImageView menuIcon;
        /**
         * Kept so the click listener can hand the built panel to the fragment.
         */
        HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;

        public MenuViewHolder(View itemView, HomeFeedFragment.FragmentCallbacks fragmentCallbacks, FeedColorsDto feedColorsDto) {
            super(itemView);
            this.mFragmentCallbacks = fragmentCallbacks;
            menuTitle = (TextView) itemView.findViewById(R.id.menu_title);
            menuIcon = (ImageView) itemView.findViewById(R.id.menu_ic);
            // The listener is attached once per holder, at creation. Because it reads the tag at
            // click time, it always reflects the entry most recently bound to this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EmaxioSidePanel emaxioSidePanel = null;
                    Object obj = itemView.getTag();
                    // A tag that is already an EmaxioSidePanel is passed on unchanged; only
                    // NavigationMenu tags are converted.
                    if(obj instanceof EmaxioSidePanel){
                        emaxioSidePanel  = (EmaxioSidePanel) obj;
                    }else if(obj instanceof EcConfig.NavigationMenu){
                        EcConfig.NavigationMenu navigationMenu = (EcConfig.NavigationMenu) obj;
                        emaxioSidePanel = new EmaxioSidePanel();
                        emaxioSidePanel.key = navigationMenu.key;
                        emaxioSidePanel.type = navigationMenu.type;
                        // As in the icon lookup, this lookup is null-checked: a type with no
                        // config entry still produces a panel with key and type set and url left
                        // unset.
                        EcConfig.EventConfig eventConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navigationMenu.type);
                        if(null!=eventConfig){
                            emaxioSidePanel.url = eventConfig.url;
                        }
                    }
                    // A tag of any other type, or no tag, leaves emaxioSidePanel null, and null is
                    // what the callback then receives.
                    mFragmentCallbacks.onNavigationMenuItemClick(emaxioSidePanel);
                }
            });
        }
    }
}
