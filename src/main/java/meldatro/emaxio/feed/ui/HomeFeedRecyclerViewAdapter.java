/*
 * Turns a mixed list of feed objects into six kinds of card in a RecyclerView. getItemViewType
 * picks a card kind from each item's class in HomeFeedManager's list, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then fills that holder from the
 * adapter's own list, from ConfigManager settings and from HomeFeedManager. The event details card
 * also runs an auto-advancing image carousel driven by one Handler kept in mHandler; each bind
 * tears it down and rebuilds it, and pauseHandler, resetHandler and
 * removeCallBackMessagesFromHandler let the owner stop and restart it. Card clicks are passed out
 * through the fragment's callbacks.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.databinding.ListItemEventDetailsCardLayoutBinding;
import meldatro.emaxio.databinding.ListItemEventUpdateCardLayoutBinding;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.AppFeaturesCardDto;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.io.dto.RegistrationCountCardDto;
import meldatro.emaxio.feed.io.dto.SwipeCardDto;
import meldatro.emaxio.feed.ui.customViews.ParticipantsCustomView;
import meldatro.emaxio.feed.ui.customViews.SwipingCustomLayout;
import meldatro.emaxio.util.EcConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Home feed recycler view adapter.
 */
public class HomeFeedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constant TAG.
     */
    public static final String TAG = HomeFeedRecyclerViewAdapter.class.getSimpleName();
    /**
     * The M handler.
     */
    public Handler mHandler;
    /**
     * Raw list of feed items of several classes. onBindViewHolder casts each entry to the class
     * its view type implies, so an item and its view type must agree or the cast throws
     * ClassCastException.
     */
    private List homeFeedItems;
    /**
     * Handed to holders and child adapters so that clicks on any card reach the fragment.
     */
    private HomeFeedFragment.FragmentCallbacks fragmentCallbacks;
    /**
     * Handed to the navigation menu holder, the participants holder and the navigation menu
     * adapter.
     */
    private FeedColorsDto mFeedColorsDto;
    /**
     * Used only to obtain its child FragmentManager for the sponsors card's swiping layout.
     */
    private final HomeFeedFragment homeFeedFragment;

    /**
     * Instantiates a new Home feed recycler view adapter.
     *
     * @param items            the items
     * @param listener         the listener
     * @param feedColorsDto    the feed colors dto
     * @param homeFeedFragment the home feed fragment
     */
    public HomeFeedRecyclerViewAdapter(List items, HomeFeedFragment.FragmentCallbacks listener, FeedColorsDto feedColorsDto,
                                       HomeFeedFragment homeFeedFragment) {
        // Stores the caller's list reference itself, so later changes to that list are seen here
        // at bind time.
        homeFeedItems = items;
        fragmentCallbacks = listener;
        mFeedColorsDto = feedColorsDto;

        this.homeFeedFragment = homeFeedFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each viewType here is a value returned by getItemViewType. Layouts are inflated with
        // attachToRoot false because the RecyclerView adds the item view itself.
        switch (viewType) {
            case EcConstants.FeedTypes.FEATURES_CARD: // navigation menu
                viewHolder =
                        new NavigationMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                                .nav_menu_parent_layout, parent, false), mFeedColorsDto);
                break;
            case EcConstants.FeedTypes.EVENT_DETAILS_CARD: // event details card
                // The two event cards are inflated through DataBindingUtil so their holders keep
                // the binding object; the other cards use plain inflation and findViewById.
                ListItemEventDetailsCardLayoutBinding eventDetailsCardBinding = DataBindingUtil.inflate
                        (LayoutInflater.from(parent.getContext()), R.layout
                                .list_item_event_details_card_layout, parent, false);
                viewHolder = new EventDetailsViewHolder(eventDetailsCardBinding, fragmentCallbacks);
                break;
            case EcConstants.FeedTypes.EVENT_UPDATES_CARD: // event updates card
                ListItemEventUpdateCardLayoutBinding eventUpdatesCardBinding = DataBindingUtil.inflate
                        (LayoutInflater.from(parent.getContext()), R.layout
                                .list_item_event_update_card_layout, parent, false);
                viewHolder = new EventUpdatesViewHolder(eventUpdatesCardBinding);
                break;
            case EcConstants.FeedTypes.PARTCIPANTS_CARD: // participants
                viewHolder = new ParticipantsViewHolder(LayoutInflater.from(parent.getContext()).inflate
                        (R.layout.participants_parent_layout, parent, false), mFeedColorsDto);
                break;
            case EcConstants.FeedTypes.REGISTRATION_COUNT_CARD: // registration count
                viewHolder = new RegisteredAttendeeViewHolder(LayoutInflater.from(parent.getContext()).inflate
                        (R.layout.list_item_registration_count, parent, false));
                break;
            case EcConstants.FeedTypes.SPONSORS_CARD: // sponsorers
                viewHolder = new SponsoreresViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .list_item_swipe_holder, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder, so it follows
        // getItemViewType's class checks on HomeFeedManager's list.
        switch (getItemViewType(position)) {
            case EcConstants.FeedTypes.FEATURES_CARD:
                NavigationMenuViewHolder navigationMenuViewHolder = (NavigationMenuViewHolder) holder;
                // The string resource is parsed as the grid's span count; with VERTICAL
                // orientation the spans are columns. A non-numeric resource makes Integer.parseInt
                // throw NumberFormatException. A new layout manager and adapter are built on every
                // bind.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(navigationMenuViewHolder.itemView
                        .getContext(), Integer.parseInt(navigationMenuViewHolder.itemView.getResources().getString(R
                        .string.features_card_grid_row_count)), GridLayoutManager.VERTICAL, false);
                navigationMenuViewHolder.recyclerViewNavMenu.setLayoutManager(gridLayoutManager);
                // Menu entries come from HomeFeedManager, not from the bound item, so the
                // FEATURES_CARD item only marks where the grid appears in the feed.
                NavigationMenuAdapter navigationMenuAdapter = new NavigationMenuAdapter(HomeFeedManager.getInstance()
                        .getMenuItemList(navigationMenuViewHolder.itemView.getContext()), fragmentCallbacks,
                        mFeedColorsDto);
                navigationMenuViewHolder.recyclerViewNavMenu.setAdapter(navigationMenuAdapter);
                break;
            case EcConstants.FeedTypes.EVENT_DETAILS_CARD:
                HomeFeedResponseDto.EventDetails eventDetails = getEventDetails(position);
                // Uses the "enableTicket" entry's id when that entry exists, and null otherwise. The id is
                // stored on the holder so its click listeners can report it.
                String eventId = ConfigManager.getInstance().isConfigMapNotNull("enableTicket") ? ConfigManager
                        .getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").eventId : null;
                // The pager adapter gets the same eventId as the holder, which is null when the
                // config entry is missing.
                CarouselImageViewPagerAdapter carouselImageViewPagerAdapter = new CarouselImageViewPagerAdapter
                        (eventDetails, fragmentCallbacks, eventId);


                EventDetailsViewHolder eventDetailsViewHolder = (EventDetailsViewHolder) holder;
                eventDetailsViewHolder.viewPager.setAdapter(carouselImageViewPagerAdapter);
                // Clearing first sets mHandler to null, so initializeHandler builds a new Handler
                // that captures this holder's ViewPager and image list. Without it, the old
                // handler would keep advancing a pager from an earlier bind.
                removeCallBackMessagesFromHandler();
                initializeHandler(eventDetailsViewHolder.viewPager, eventDetails.images);

                // One message is sent at once to start the loop. Each handled message moves the
                // pager one page and schedules the next after getCarouselDelay milliseconds.
                mHandler.sendMessage(new Message());

                // The holder's click listeners read this field when clicked, so setting it here
                // makes a recycled holder report the event it now shows.
                eventDetailsViewHolder.setEventid(eventId);

                // Falls back to the view_details_text string when the config, its appConfig or
                // ticketButtonText is null or empty. A recycled holder is therefore always given
                // one of the two texts.
                if (null != ConfigManager.getInstance().mEventAppConfig && ConfigManager.getInstance()
                        .mEventAppConfig.appConfig != null && ConfigManager.getInstance().mEventAppConfig
                        .appConfig.ticketButtonText != null && !TextUtils.isEmpty(ConfigManager.getInstance()
                        .mEventAppConfig.appConfig.ticketButtonText)) {
                    eventDetailsViewHolder.viewDetails.setText(ConfigManager.getInstance().mEventAppConfig.appConfig
                            .ticketButtonText);
                } else {
                    eventDetailsViewHolder.viewDetails.setText(R.string.view_details_text);
                }
                break;
            case EcConstants.FeedTypes.EVENT_UPDATES_CARD:
                HomeFeedResponseDto.EventUpdates eventUpdates = getEventUpdates(position);
                EventUpdatesViewHolder eventUpdatesViewHolder = (EventUpdatesViewHolder) holder;
                // Hands the DTO to the data-binding layout; the image and button below are still
                // set by hand.
                eventUpdatesViewHolder.mListItemEventUpdateCardLayoutBinding.setObject(eventUpdates);

                // Visibility is set on both branches because holders are recycled and would
                // otherwise keep the state of the item they last showed.
                if (!TextUtils.isEmpty(eventUpdates.imageUrl)) {
                    eventUpdatesViewHolder.eventImage.setVisibility(View.VISIBLE);
                    eventUpdatesViewHolder.eventImage.setImageUrl(eventUpdates.imageUrl, eventUpdatesViewHolder.imageLoader);
                } else {
                    eventUpdatesViewHolder.eventImage.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(eventUpdates.updateUrl)) {
                    eventUpdatesViewHolder.notificationUrlButton.setVisibility(View.VISIBLE);
                    // The URL is stored as a tag keyed by the button's own id. The click listener
                    // set in EventUpdatesViewHolder reads it back with the same key.
                    eventUpdatesViewHolder.notificationUrlButton.setTag(R.id.notification_url_btn, eventUpdates
                            .updateUrl);
                } else {
                    eventUpdatesViewHolder.notificationUrlButton.setVisibility(View.GONE);
                }
                break;
            case EcConstants.FeedTypes.PARTCIPANTS_CARD:
                ParticipantsViewHolder participantsViewHolder = (ParticipantsViewHolder) holder;
                // Participant types are read from HomeFeedManager's response DTO, not from the
                // item at this position.
                participantsViewHolder.participantsCustomView.setupParticipantViews(HomeFeedManager.getInstance()
                        .mFeedResponseDto.participantTypes);
                break;
            case EcConstants.FeedTypes.SPONSORS_CARD:
                // The item's categoryId, alias, type and duration go to the swiping layout, which
                // loads its content using the fragment's child FragmentManager. downloadData runs
                // again on every bind of this card.
                SwipeCardDto swipeCardDto = (SwipeCardDto) homeFeedItems.get(position);
                SponsoreresViewHolder sponsoreresViewHolder = (SponsoreresViewHolder) holder;
                SwipingCustomLayout swipingCustomLayout = (SwipingCustomLayout) sponsoreresViewHolder.itemView
                        .findViewById(R.id.swipe_layout_holder);
                swipingCustomLayout.downloadData(swipeCardDto.categoryId, swipeCardDto.alias, swipeCardDto.type,
                        swipeCardDto.duration, homeFeedFragment.getChildFragmentManager(), fragmentCallbacks);
                sponsoreresViewHolder.title.setText(swipeCardDto.alias);
                break;

            case EcConstants.FeedTypes.REGISTRATION_COUNT_CARD:
                // The count and its caption are re-read from the "enableTicket" config on every bind
                RegistrationCountCardDto registrationCountCardDto = (RegistrationCountCardDto) homeFeedItems.get
                        (position);

                // The config values are copied only when all of these pass: the entry exists, and
                // both of its fields are non-null and non-empty.
                if (ConfigManager.getInstance().isConfigMapNotNull("enableTicket") && ConfigManager
                        .getInstance().mEventAppConfig.eventConfigMap.get("enableTicket")
                        .attendeeCountText != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get
                        ("enableTicket").attendeesCount != null && !TextUtils.isEmpty(ConfigManager
                        .getInstance().mEventAppConfig.eventConfigMap.get("enableTicket")
                        .attendeeCountText) && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig
                        .eventConfigMap.get("enableTicket").attendeesCount)) {
                    // The values are written into the list's own DTO, so the item keeps the last
                    // copied values until its next bind.
                    registrationCountCardDto.registrationCount = ConfigManager.getInstance().mEventAppConfig
                            .eventConfigMap.get("enableTicket").attendeesCount;
                    registrationCountCardDto.registrationCountText = ConfigManager.getInstance().mEventAppConfig
                            .eventConfigMap.get("enableTicket").attendeeCountText;
                } else {
                    // Empty strings are written when the config is incomplete, so a recycled
                    // holder never shows counts from an earlier item.
                    registrationCountCardDto.registrationCount = "";
                    registrationCountCardDto.registrationCountText = "";
                }

                RegisteredAttendeeViewHolder registeredAttendeeViewHolder = (RegisteredAttendeeViewHolder)
                        holder;
                // Empty strings from the branch above leave both text views blank.
                registeredAttendeeViewHolder.registrationCountText.setText(registrationCountCardDto.registrationCount);
                registeredAttendeeViewHolder.registrationCountPlaceholderText.setText(registrationCountCardDto
                        .registrationCountText);
                break;

        }
    }

    private HomeFeedResponseDto.EventDetails getEventDetails(int position) {
        return (HomeFeedResponseDto.EventDetails) homeFeedItems.get(position);
    }

    private HomeFeedResponseDto.EventUpdates getEventUpdates(int position) {
        return (HomeFeedResponseDto.EventUpdates) homeFeedItems.get(position);
    }

    private HomeFeedResponseDto.ParticipantTypes getParticipants(int position) {
        return (HomeFeedResponseDto.ParticipantTypes) homeFeedItems.get(position);
    }

    @Override
    public int getItemCount() {
        // The count comes from HomeFeedManager rather than from homeFeedItems, so both lists must
        // match in size and order for positions to line up.
        return HomeFeedManager.getInstance().getHomeFeedlistSize();
    }

    @Override
    public int getItemViewType(int position) {
        // The item is read from HomeFeedManager's list, and the checks run in order, with the
        // first matching class winning. An ArrayList item is taken as the participants card, and
        // an item of any other class leaves viewType at 0.
        Object homeFeedItem = HomeFeedManager.getInstance().homeFeedItems.get(position);
        int viewType = 0;
        if (homeFeedItem instanceof AppFeaturesCardDto) {
            viewType = EcConstants.FeedTypes.FEATURES_CARD;
        } else if (homeFeedItem instanceof HomeFeedResponseDto.EventUpdates) {
            viewType = EcConstants.FeedTypes.EVENT_UPDATES_CARD;
        } else if (homeFeedItem instanceof HomeFeedResponseDto.EventDetails) {
            viewType = EcConstants.FeedTypes.EVENT_DETAILS_CARD;
        } else if (homeFeedItem instanceof SwipeCardDto) {
            viewType = EcConstants.FeedTypes.SPONSORS_CARD;
        } else if (homeFeedItem instanceof RegistrationCountCardDto) {
            viewType = EcConstants.FeedTypes.REGISTRATION_COUNT_CARD;
        } else if (homeFeedItem instanceof ArrayList) {
            viewType = EcConstants.FeedTypes.PARTCIPANTS_CARD;
        }
        return viewType;
    }


    /**
     * The type Navigation menu view holder.
     */
    public static class NavigationMenuViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Recycler view nav menu.
         */
        public RecyclerView recyclerViewNavMenu;
        /**
         * The Navigation menu card view.
         */
        public CardView navigationMenuCardView;
        /**
         * The Navigation header text.
         */
        public TextView navigationHeaderText;

        /**
         * Instantiates a new Navigation menu view holder.
         *
         * @param view             the view
         * @param mHomeFeedColorsDto the m feed colors dto
         */
        public NavigationMenuViewHolder(View view, FeedColorsDto mHomeFeedColorsDto) {
            super(view);
            recyclerViewNavMenu = (RecyclerView) view.findViewById(R.id.recycler_view_nav_menu);
            navigationHeaderText = (TextView) view.findViewById(R.id.navigation_header_text);
            navigationMenuCardView = (CardView) view.findViewById(R.id.navigation_menu_card);

            // App 735 shows the header without the navigation icon
            if (735 == ConfigManager.getInstance().mEventAppConfig.appId) {
                navigationHeaderText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                navigationHeaderText.setCompoundDrawablesWithIntrinsicBounds(view.getResources().getDrawable(R
                        .drawable.ic_navigation), null, null, null);
            }
        }
    }


    /**
     * The type Event details view holder.
     */
    public static class EventDetailsViewHolder extends RecyclerView.ViewHolder {
        /**
         * The View details.
         */
        public Button viewDetails, /**
         * The Buy tickets.
         */
        buyTickets;
        /**
         * The Card view event details.
         */
        public CardView cardViewEventDetails;
        /**
         * The View pager.
         */
        public ViewPager viewPager;
        /**
         * The M list item event details card layout binding.
         */
        public ListItemEventDetailsCardLayoutBinding mListItemEventDetailsCardLayoutBinding;
        public String eventId;

        /**
         * Instantiates a new Event details view holder.
         *
         * @param listItemEventDetailsCardLayoutBinding the list item event details card layout binding
         * @param fragmentCallbacks                     the fragment callbacks
         */
        public EventDetailsViewHolder(ListItemEventDetailsCardLayoutBinding
                                              listItemEventDetailsCardLayoutBinding, final HomeFeedFragment.FragmentCallbacks
                                              fragmentCallbacks) {
            super(listItemEventDetailsCardLayoutBinding.getRoot());
            mListItemEventDetailsCardLayoutBinding = listItemEventDetailsCardLayoutBinding;
            viewDetails = (Button) itemView.findViewById(R.id.view_details);
            buyTickets = (Button) itemView.findViewById(R.id.buy_tickets);
            cardViewEventDetails = (CardView) itemView.findViewById(R.id.card_view_event_details);
            viewPager = (ViewPager) itemView.findViewById(R.id.view_pager);

            // All three listeners are attached once per holder. They read the eventId field at
            // click time rather than a value captured now, so each click reports whatever the last
            // bind set through setEventid, which may be null.
            viewPager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentCallbacks.onViewDetailsClicked(eventId);
                }
            });

            viewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentCallbacks.onViewDetailsClicked(eventId);
                }
            });

            buyTickets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentCallbacks.onBuyButtonClicked(eventId);
                }
            });
        }

        /**
         * Sets eventid.
         *
         * @param eventId the event id
         */
        public void setEventid(String eventId) {
            // Plain assignment; nothing is redrawn, since the listeners only read the field when
            // clicked.
            this.eventId = eventId;
        }
    }

    /**
     * The type Event updates view holder.
     */
    public static class EventUpdatesViewHolder extends RecyclerView.ViewHolder {
        /**
         * The M list item event update card layout binding.
         */
        public ListItemEventUpdateCardLayoutBinding mListItemEventUpdateCardLayoutBinding;
        /**
         * The Image loader.
         */
        public ImageLoader imageLoader;
        /**
         * The Event image.
         */
        public NetworkImageView eventImage;
        /**
         * The Notification url button.
         */
        public Button notificationUrlButton;

        /**
         * Instantiates a new Event updates view holder.
         *
         * @param listItemEventUpdateCardLayoutBinding the list item event update card layout binding
         */
        public EventUpdatesViewHolder(ListItemEventUpdateCardLayoutBinding listItemEventUpdateCardLayoutBinding) {
            super(listItemEventUpdateCardLayoutBinding.getRoot());
            mListItemEventUpdateCardLayoutBinding = listItemEventUpdateCardLayoutBinding;

            eventImage = (NetworkImageView) listItemEventUpdateCardLayoutBinding.getRoot().findViewById(R.id
                    .event_updates_event_images);

            // The ImageLoader is obtained once per holder from the ImageCacheManager for the
            // view's context. onBindViewHolder reuses it in NetworkImageView.setImageUrl.
            imageLoader = ImageCacheManager.getInstance(listItemEventUpdateCardLayoutBinding.getRoot()
                    .getContext()).getImageLoader();

            notificationUrlButton = (Button) listItemEventUpdateCardLayoutBinding.getRoot().findViewById(R.id
                    .notification_url_btn);

            notificationUrlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set only when updateUrl is non-empty, and the button is GONE
                    // otherwise, so a click normally finds a URL here. The ACTION_VIEW intent lets
                    // the system pick an app for the link, and startActivity throws
                    // ActivityNotFoundException if none can handle it.
                    String url = (String) v.getTag(R.id.notification_url_btn);
                    Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    itemView.getContext().startActivity(i);
                }
            });
        }
    }


    /**
     * The type Participants view holder.
     */
    public static class ParticipantsViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Participants header text.
         */
        TextView participantsHeaderText;
        /**
         * The Participants custom view.
         */
        ParticipantsCustomView participantsCustomView;

        /**
         * Instantiates a new Participants view holder.
         *
         * @param itemView         the item view
         * @param mHomeFeedColorsDto the m feed colors dto
         */
        public ParticipantsViewHolder(View itemView, FeedColorsDto mHomeFeedColorsDto) {
            super(itemView);
            participantsCustomView = (ParticipantsCustomView) itemView.findViewById(R.id.participants_customview);
            participantsHeaderText = (TextView) itemView.findViewById(R.id.participants_header_text);
            // The header icon is set in code once per holder, not on each bind.
            participantsHeaderText.setCompoundDrawablesWithIntrinsicBounds(itemView.getResources().getDrawable(R
                    .drawable.participants_header_image), null, null, null);
        }
    }

    /**
     * The type Sponsoreres view holder.
     */
    public static class SponsoreresViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Title.
         */
        public TextView title;

        /**
         * Instantiates a new Sponsoreres view holder.
         *
         * @param view the view
         */
        public SponsoreresViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.swipe_card_header_title);
        }
    }

    /**
     * The type Registered attendee view holder.
     */
    public static class RegisteredAttendeeViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Registration count text.
         */
        TextView registrationCountText;
        /**
         * The Registration count placeholder text.
         */
        TextView registrationCountPlaceholderText;

        /**
         * Instantiates a new Registered attendee view holder.
         *
         * @param itemView the item view
         */
        public RegisteredAttendeeViewHolder(View itemView) {
            super(itemView);
            registrationCountText = (TextView) itemView.findViewById(R.id.registration_count_text);
            registrationCountPlaceholderText = (TextView) itemView.findViewById(R.id.registration_placeholder_text);

            // Uses the same header drawable as the participants card.
            registrationCountPlaceholderText.setCompoundDrawablesWithIntrinsicBounds(itemView.getResources()
                    .getDrawable(R.drawable.participants_header_image), null, null, null);
        }
    }


    /**
     * Builds the carousel handler only on the first call. Later calls keep the ViewPager and image
     * list captured then, so the bind clears the handler first to advance the newly bound pager.
     * removeCallBackMessagesFromHandler() sets mHandler to null, and that is what lets the next
     * call build a fresh one.
     */
    private void initializeHandler(final ViewPager viewPager, final List<String> images) {
        // The Handler is bound to the calling thread's Looper. When called from onBindViewHolder
        // that is the main thread, so handleMessage can change the ViewPager directly.
        if (mHandler == null) {
            mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Wraps to the first page after the last one: with three images, page 2 goes
                    // to 0 and page 0 goes to 1.
                    int position = viewPager.getCurrentItem();
                    if (position == (images.size() - 1)) {
                        position = 0;
                    } else {
                        position++;
                    }
                    // The delay is read again on each tick, so a changed config value applies from
                    // the next page on.
                    Long startTime = getCarouselDelay();
                    viewPager.setCurrentItem(position, true);
                    // mHandler is read at tick time. removeCallBackMessagesFromHandler removes
                    // queued messages before setting the field to null.
                    mHandler.sendEmptyMessageDelayed(0, startTime);
                    // Returning false lets Handler.handleMessage run after this callback as well;
                    // its default body does nothing.
                    return false;
                }
            });
        }
    }

    /**
     * The carousel's delay, a millisecond count kept as a string. The config value is used when it
     * is non-empty, and 3000 (3 s) is used otherwise. A non-numeric config value makes
     * Long.parseLong throw here.
     */
    private long getCarouselDelay() {
        String delayTime = null;
        if (null != ConfigManager.getInstance().mEventAppConfig && ConfigManager.getInstance()
                .mEventAppConfig.appConfig != null && ConfigManager.getInstance().mEventAppConfig
                .appConfig.delayInListingImage != null && !TextUtils.isEmpty(ConfigManager.getInstance()
                .mEventAppConfig.appConfig.delayInListingImage)) {
            delayTime = ConfigManager.getInstance().mEventAppConfig.appConfig.delayInListingImage;
            Log.d("====sec", "====sec:- " + delayTime);
        } else {
            delayTime = "3000";
        }
        // For example, a config value of "5000" gives 5000 ms, and no config value gives 3000 ms.
        return Long.parseLong(delayTime);
    }

    /**
     * Remove call back messages from handler.
     */
    public void removeCallBackMessagesFromHandler() {
        // Unlike pauseHandler, this discards the handler, so resetHandler does nothing afterwards
        // until a bind builds a new one.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Need to check for NULL pointer. Hence Null has been assigned.
            mHandler = null;
        }
    }

    /**
     * Pause handler.
     */
    public void pauseHandler() {
        // mHandler is kept, so resetHandler can restart the loop later. Queued ticks are dropped,
        // and the pager stays on its current page.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Reset handler.
     */
    public void resetHandler() {
        // Restarting needs a handler that pauseHandler kept. After
        // removeCallBackMessagesFromHandler there is none, and this call is skipped.
        if (mHandler != null) {
            // The carousel resumes after the same delay as each scheduled page.
            mHandler.sendEmptyMessageDelayed(0, getCarouselDelay());
        }
    }
}
