/*
 * Shows the details of one external event held in the shared home-feed singleton, with an image,
 * date, time, venue, a static map preview and an optional ticket button. The host activity is cast
 * to the pager's listener in onAttach. onCreateView then inflates the data-bound layout and caches
 * its views, and onActivityCreated fills them through displayData, so the views are always looked
 * up before they are used. The show-more and buy-ticket clicks go to the host listener, and a tap
 * on the map preview opens MapActivity. Ticket visibility and the button label come from the
 * "enableTicket" entry of the shared config.
 */
package meldatro.emaxio.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.EventsDetailPagerFragment;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.MapActivity;
import com.normelor.common.BaseFragment;
import com.normelor.common.UIDataManager;
import com.normelor.utils.AppUtility;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.databinding.FragmentExternalEventDetailBinding;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ExternalEventDetailFragment extends BaseFragment {

    public static final String TAG = "ExternalEventDetailFragment";
    private FragmentExternalEventDetailBinding externalEventDetailBinding;
    private NetworkImageView mEventNetworkImageView;
    private TextView mEventTicketPrice;
    private TextView mShowMoreText;
    private TextView mEventTitleTextView;
    private TextView mEventDateText;
    private TextView mEventTimeText;
    private TextView mEventVenue;
    private TextView mEventStartDate;
    private HtmlTextView mDescriptionHtmlTextView;
    private Button mBuyTicketsButton;
    /**
     * Set in onAttach from the host context. Both click handlers call through it, so the host
     * activity must implement this interface or the cast throws ClassCastException at attach time.
     */
    private EventsDetailPagerFragment.EventsDetailFragmentListener mFragmentListener;
    private LinearLayout mLocationLayout;
    private TextView mFullEventAddressText;

    /**
     * Does nothing; the view is filled only once, in onActivityCreated.
     */
    @Override
    public void refresh() {
    }

    /**
     * The bundle stays empty and nothing reads it back, because all event data comes from
     * HomeFeedManager instead of arguments.
     */
    public static ExternalEventDetailFragment newInstance() {
        Bundle args = new Bundle();
        ExternalEventDetailFragment fragment = new ExternalEventDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the fragment manager adds the view itself. The binding is kept
        // in a field because displayData sets its object and reads textDescriptionShort from it.
        externalEventDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_external_event_detail, container, false);
        View view = externalEventDetailBinding.getRoot();
        // Views are cached here, before onActivityCreated runs displayData, which dereferences
        // them without null checks.
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mEventNetworkImageView = (NetworkImageView) view.findViewById(R.id.event_big_image);
        mEventTicketPrice = (TextView) view.findViewById(R.id.event_price);
        mBuyTicketsButton = (Button) view.findViewById(R.id.buy_tickets_external);
        mEventDateText = (TextView) view.findViewById(R.id.events_list_view_item_date);
        mEventTimeText = (TextView) view.findViewById(R.id.events_list_view_item_time);
        mLocationLayout = (LinearLayout) view.findViewById(R.id.events_list_location_layout);
        mFullEventAddressText = (TextView) view.findViewById(R.id.events_list_item_location);
        mShowMoreText = (TextView) view.findViewById(R.id.show_more_text);
        // Each link of the config chain is checked for null, and an empty map skips the lookup
        // entirely.
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty()) {
            // If the "enableTicket" entry is absent, buttonText stays null and the label from the
            // layout is kept.
            String buttonText = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket") != null
                    ? ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").ticketButtonText : null;
            // TextUtils.isEmpty is also true for null, so only a non-empty configured label
            // replaces the default text.
            if (buttonText != null && !TextUtils.isEmpty(buttonText)) {
                mBuyTicketsButton.setText(buttonText);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        displayData();
    }

    private void displayData() {
        // If the feed or its eventDetails is null, the method returns before binding, and every
        // view keeps its layout defaults.
        final HomeFeedResponseDto.EventDetails eventDetails = HomeFeedManager.getInstance().mFeedResponseDto != null
                ? HomeFeedManager.getInstance().mFeedResponseDto.eventDetails : null;
        if (HomeFeedManager.getInstance().mFeedResponseDto == null || eventDetails == null) {
            return;
        }
        // Setting the DTO on the binding lets the layout expressions fill the fields not set by
        // hand below.
        externalEventDetailBinding.setObject(HomeFeedManager.getInstance().mFeedResponseDto);
        mEventNetworkImageView.setImageUrl(eventDetails.image, ImageCacheManager.getInstance(getContext()).getImageLoader());
        // The final eventDetails is captured here, so a click passes the full text description and
        // title to the host.
        mShowMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragmentListener.onShowMoreTextClicked(eventDetails.textDescription, eventDetails.title);
            }
        });

        // This reads the "enableTicket" entry. A missing config or a missing key hides the button.
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null
                && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket") != null
                && "enabled".equals(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").ticketStatus)) {
            mBuyTicketsButton.setVisibility(View.VISIBLE);
            mBuyTicketsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragmentListener.onBuyTicketsExternalEventClicked(eventDetails.title);
                }
            });
        } else {
            mBuyTicketsButton.setVisibility(View.GONE);
        }
        // Both helpers return an empty string when parsing fails, which leaves the text view
        // blank.
        mEventTimeText.setText(getEventTime());
        mEventDateText.setText(getEventDate(HomeFeedManager.getInstance().mFeedResponseDto.eventDetails));
        // Only the first location is used. A missing venue name is left out and only the address
        // is shown.
        if (eventDetails.location != null && !eventDetails.location.isEmpty() && eventDetails.location.get(0).address != null && !eventDetails.location.get(0).address.isEmpty()) {
            mFullEventAddressText.setText((eventDetails.location.get(0).venueName != null ? eventDetails.location.get(0).venueName + ", " : "") + eventDetails.location.get(0).address);
            Log.d(TAG, "Location/Address is NotEmpty");
        } else {
            mLocationLayout.setVisibility(View.GONE);
            Log.d(TAG, "Location/Address isEmpty");
        }
        // The heading colour must be a string Color.parseColor accepts, such as "#RRGGBB"; when
        // uiColors or the value is missing, the layout colour stays.
        if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.headingTextColour)) {
            externalEventDetailBinding.textDescriptionShort.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.headingTextColour));
        }
        if (externalEventDetailBinding.getRoot() != null) {
            setupGoogleMapView(externalEventDetailBinding.getRoot());
        }
    }

    /**
     * The map is drawn for the first location only, and only when both its latitude and longitude
     * are non-empty; otherwise the map view is hidden. The method reads the feed singleton
     * directly, so it relies on displayData having already checked that the feed and eventDetails
     * are present.
     */
    public void setupGoogleMapView(final View view) {
        NetworkImageView networkImageView = (NetworkImageView) view.findViewById(R.id.map_image_view);
        final List<HomeFeedResponseDto.EventDetails.Location> location = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.location;
        if (location != null && !location.isEmpty()) {
            final String lat = location.get(0).latitude;
            final String longitude = location.get(0).longitude;
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(longitude)) {
                networkImageView.setVisibility(View.VISIBLE);
                networkImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // The coordinate strings are parsed to doubles only at click time, and
                        // they are passed to MapActivity with the venue name as extras.
                        Intent i = new Intent(view.getContext(), MapActivity.class);
                        i.putExtra("latitude", Double.valueOf(lat));
                        i.putExtra("longitude", Double.valueOf(longitude));
                        i.putExtra("venue_name", location.get(0).venueName);
                        view.getContext().startActivity(i);
                    }
                });

                // The map height is 200dp converted to pixels: at a density of 2.0 this gives 400
                // px, so on a 1080 px wide screen the size parameter becomes "1080x400".
                int mapHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, view.getContext().getResources().getDisplayMetrics());
                int deviceWidth = getDeviceWidth(view.getContext());

                // Static map preview sized to the screen width, with a marker at the venue
                String urlString = Uri.parse("https://maps.googleapis.com/maps/api/staticmap")
                                .buildUpon()
                                .appendQueryParameter("center", location.get(0).venueName + "," + location.get(0).address + "," + location.get(0).city + "," + location.get(0).state + "," + location.get(0).country)
                                .appendQueryParameter("zoom", "13")
                                .appendQueryParameter("size", "" + deviceWidth + "x" + mapHeight)
                                .appendQueryParameter("maptype", "roadmap")
                                .appendQueryParameter("markers", "color:red" + "|" + lat + "," + longitude)
                                .appendQueryParameter("key", "YOUR_MAPS_API_KEY")
                                .build().toString();

                // The image is loaded through the shared Volley image loader, so repeat views can
                // reuse cached bitmaps.
                networkImageView.setImageUrl(urlString, ImageCacheManager.getInstance(view.getContext()).getImageLoader());
            } else {
                networkImageView.setVisibility(View.GONE);
            }
        } else {
            networkImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the width in pixels of the default display, as filled in by Display.getSize.
     */
    private int getDeviceWidth(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Parses the start time as 24-hour "kk:mm" and reformats it as 12-hour with AM/PM, then strips
     * a leading zero. For example, "18:30" becomes "06:30 PM" and then "6:30 PM". The end time is
     * parsed only when it is non-empty, and both branches format the start time alone.
     */
    private String getEventTime() {
        String eventDateTimeString = "";
        SimpleDateFormat sdf = new SimpleDateFormat("kk:mm", Locale.US);
        HomeFeedResponseDto.EventDetails eventDetails = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails;
        String startTimeString = AppUtility.getText(eventDetails.startTime);
        String endTimeString = AppUtility.getText(eventDetails.endTime);
        try {

            Date startTime = sdf.parse(startTimeString);
            Date endTime = TextUtils.isEmpty(endTimeString) ? null : sdf.parse(endTimeString);

            // The same variable is reused for the output pattern once both inputs have been parsed
            // with the input pattern.
            sdf = new SimpleDateFormat("hh:mm a", Locale.US);

            if (startTime != null && endTime != null) {
                eventDateTimeString = removeFirstZeroFromString(sdf.format(startTime));

            } else {
                //noinspection ConstantConditions
                eventDateTimeString = removeFirstZeroFromString(sdf.format(startTime));
            }
        } catch (ParseException e) {
            // On a ParseException the stack trace is printed and the empty string set above is
            // returned.
            e.printStackTrace();
        }
        return eventDateTimeString;
    }

    /**
     * Parses startDate and endDate as "yyyy-MM-dd" and joins them as "dd MMM yyyy - dd MMM yyyy".
     * Locale.US keeps the month abbreviations in English whatever the device locale. A one-day
     * event shows the same date on both sides, and a parse failure returns the empty string.
     */
    private String getEventDate(HomeFeedResponseDto.EventDetails eventDetails) {
        String eventDateTimeString = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String startTimeString = eventDetails.startDate;
        String endTimeString = eventDetails.endDate;
        try {
            Date startTime = sdf.parse(startTimeString);
            Date endTime = sdf.parse(endTimeString);
            sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            eventDateTimeString = sdf.format(startTime) + " - " + sdf.format(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return eventDateTimeString;
    }

    /**
     * Removes exactly one leading '0', so "06:30 PM" becomes "6:30 PM" while "10:15 AM" is
     * returned unchanged.
     */
    private String removeFirstZeroFromString(String s) {
        if (s.charAt(0) == '0') {
            StringBuilder sb = new StringBuilder(s);
            sb.deleteCharAt(0);
            return sb.toString();
        }
        return s;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is an unchecked cast of the hosting context, which is where the listener used by
        // the click handlers comes from.
        mFragmentListener = (EventsDetailPagerFragment.EventsDetailFragmentListener) context;
    }
}
