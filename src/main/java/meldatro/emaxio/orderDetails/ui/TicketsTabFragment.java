/*
 * Shows the ticket part of an order: event title, order ID, start and end time and date, venue and
 * attendee count in header views, plus a list built by OrderDetailsAdapter. All data comes from
 * the response held by the OrderDetailsManager singleton, so that response must be loaded before
 * onActivityCreated calls setUpViewWithValues. The order number travels through the arguments
 * bundle from getInstance to extractArguments and is used only for the order ID label. The four
 * date and time helpers reformat the event's raw strings with SimpleDateFormat and fall back to an
 * empty string when parsing fails.
 */
package meldatro.emaxio.orderDetails.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Location;
import com.normelor.common.BaseFragment;
import com.normelor.utils.AppUtility;
import com.normelor.utils.SpaceItemDecorator;
import com.normelor.utils.VolleyManager;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.OrderDetailsManager;
import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TicketsTabFragment extends BaseFragment {
    public String mOrderNo;
    private static final String TAG = "TicketsTabFragment";
    private RecyclerView mRecyclerView;
    private OrderDetailsAdapter mOrderDetailsAdapter;
    private ProgressBar mProgressBar;
    private TextView mEventName;
    private TextView mOrderId;
    private TextView mEventDate;
    private TextView mEventTime;
    private TextView mEventVenue;
    private TextView mAttendeeNo;

    /**
     * Stores the order number under "orderNo" in the arguments, which extractArguments reads back
     * when the view is created.
     */
    public static TicketsTabFragment getInstance(String orderNo) {
        TicketsTabFragment fragment = new TicketsTabFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("orderNo", orderNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ticket_details, container, false);
        initViews(v);
        extractArguments();
        return v;
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        // With no arguments mOrderNo stays null, and the order ID label later shows "Order ID:
        // null".
        if (bundle != null) {
            mOrderNo = bundle.getString("orderNo");

        }

    }

    public void initViews(View rootView) {
        mEventName = (TextView) rootView.findViewById(R.id.event_name);
        mOrderId = (TextView) rootView.findViewById(R.id.order_no_text);
        mEventTime = (TextView) rootView.findViewById(R.id.event_time);
        mEventDate = (TextView) rootView.findViewById(R.id.event_date);
        mEventVenue = (TextView) rootView.findViewById(R.id.event_venue);
        mAttendeeNo = (TextView) rootView.findViewById(R.id.attendee_no);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.ticket_recyclerView);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecorator(2));
        mProgressBar = (ProgressBar) rootView.findViewById(com.normelor.R.id.progressBar);
        WidgetsColorUtil.setProgressBarTintColor(mProgressBar, getResources().getColor(R.color.accentColor));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpViewWithValues();
    }

    /**
     * Runs from onActivityCreated, after initViews has bound every view. It reads the event
     * details and orders from the shared response, so the event details, the orders and their
     * ticket holder list must be non-null when this runs.
     */
    public void setUpViewWithValues() {
        mProgressBar.setVisibility(View.GONE);
        OrdersDetailResponse mOrdersDetailResponse = OrderDetailsManager.getInstance().mOrdersDetailResponse;
        mEventName.setText(mOrdersDetailResponse.getEventDetails().getTitle());
        mOrderId.setText("Order ID: " + mOrderNo);
        // Time and date rows join start and end with " - "; a part that fails to parse appears as
        // an empty string, giving for example " - 06:30 PM".
        mEventTime.setText(getStartEventTime(mOrdersDetailResponse.getEventDetails()) + " - " + getEndEventTime(mOrdersDetailResponse.getEventDetails()));
        mEventDate.setText(getStartEventDate(mOrdersDetailResponse.getEventDetails()) + " - " + getEndEventDate(mOrdersDetailResponse.getEventDetails()));
        // The venue row is hidden when the location list is null or empty; otherwise only the
        // first location is turned into text.
        if (mOrdersDetailResponse.getEventDetails().getLocation() != null && mOrdersDetailResponse.getEventDetails().getLocation().size() > 0) {
            mEventVenue.setText(getFullAddress(mOrdersDetailResponse.getEventDetails().getLocation()));
        } else {
            mEventVenue.setVisibility(View.GONE);
        }
        // The attendee count is the number of ticket holders on the order, shown as a plain
        // integer.
        mAttendeeNo.setText(Integer.toString(mOrdersDetailResponse.getOrders().getTicketHolder().size()));
        mRecyclerView.setVisibility(View.VISIBLE);
        mOrderDetailsAdapter = new OrderDetailsAdapter(mOrdersDetailResponse);
        mRecyclerView.setAdapter(mOrderDetailsAdapter);
    }

    /**
     * Parses the start date as year-month-day and formats it as two-digit day, short month name
     * and four-digit year, with the month name taken from the default locale. Text that does not
     * match the input pattern raises ParseException, which is printed and leaves the result empty.
     */
    private String getStartEventDate(Event mEvent) {
        SimpleDateFormat inputFormatterDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormatDate = new SimpleDateFormat("dd MMM yyyy");
        String outputPattern = "";
        String inputPatternDate = AppUtility.getText(mEvent.getStartDate());
        Date date;
        try {
            date = inputFormatterDate.parse(inputPatternDate);
            outputPattern = outputFormatDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputPattern;
    }

    /**
     * Reads the start time in 24-hour "HH:mm" and writes it in 12-hour form with a marker, so
     * "18:30" becomes "06:30 PM" in an English locale and "00:05" becomes "12:05 AM". Unparsable
     * text gives an empty string.
     */
    private String getStartEventTime(Event mEvent) {
        SimpleDateFormat inputFormatterTime = new SimpleDateFormat("HH:mm");
        SimpleDateFormat outputFormatTime = new SimpleDateFormat("hh:mm a");
        String outputPattern = "";
        String inputPatternTime = AppUtility.getText(mEvent.getStartTime());
        Date date;
        try {
            date = inputFormatterTime.parse(inputPatternTime);
            outputPattern = outputFormatTime.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputPattern;
    }

    /**
     * Same conversion as getStartEventDate, applied to the event's end date.
     */
    private String getEndEventDate(Event mEvent) {
        SimpleDateFormat inputFormatterDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormatDate = new SimpleDateFormat("dd MMM yyyy");
        String outputPattern = "";
        String inputPatternDate = AppUtility.getText(mEvent.getEndDate());
        Date date;
        try {
            date = inputFormatterDate.parse(inputPatternDate);
            outputPattern = outputFormatDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputPattern;
    }

    /**
     * Same 24-hour to 12-hour conversion as getStartEventTime, applied to the event's end time.
     */
    private String getEndEventTime(Event mEvent) {
        SimpleDateFormat inputFormatterTime = new SimpleDateFormat("HH:mm");
        SimpleDateFormat outputFormatTime = new SimpleDateFormat("hh:mm a");
        String outputPattern = "";
        String inputPatternTime = AppUtility.getText(mEvent.getEndTime());
        Date date;
        try {
            date = inputFormatterTime.parse(inputPatternTime);
            outputPattern = outputFormatTime.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputPattern;
    }

    /**
     * Builds one line from the first location only, appending venue name, address, state, country
     * and zip code in that order and skipping null fields. Every part but the zip code is followed
     * by ", ", so with venue "V", state "S" and the rest null the result is "V, S, ".
     */
    private String getFullAddress(List<Location> mLocations) {
        String mStringAddress = "";
        Location mLocation = mLocations.get(0);
        if (mLocation.getVenueName() != null) {
            mStringAddress = mLocation.getVenueName() + ", ";
        }
        if (mLocation.getAddress() != null) {
            mStringAddress = mStringAddress + mLocation.getAddress() + ", ";
        }
        if (mLocation.getState() != null) {
            mStringAddress = mStringAddress + mLocation.getState() + ", ";
        }
        if (mLocation.getCountry() != null) {
            mStringAddress = mStringAddress + mLocation.getCountry() + ", ";
        }
        if (mLocation.getZipcode() != null) {
            mStringAddress = mStringAddress + mLocation.getZipcode();
        }
        return mStringAddress;

    }

    /**
     * Clears the list reference, then cancels Volley requests tagged with this fragment's TAG
     * while an activity is still available.
     */
    @Override
    public void onDetach() {
        mRecyclerView = null;
        super.onDetach();
        if (getActivity() != null)
            VolleyManager.getInstance(getActivity()).cancelRequest(TAG);
    }

    @Override
    public void refresh() {

    }
}
