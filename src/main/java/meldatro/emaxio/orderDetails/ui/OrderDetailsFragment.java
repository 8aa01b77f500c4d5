/*
 * Shows one order as a summary plus a ticket list. getInstance stores the order number in the
 * arguments, onCreateView binds the views and reads it back, and onActivityCreated starts the
 * download through OrderDetailsManager when the network is up. A successful response goes to
 * displayData, which fills in the order number, attendee count, price, start and end times and
 * venue, and hands the ticket holders to OrderDetailsAdapter. A failure hides the content
 * sections. Requests carry TAG so onDetach can cancel them.
 */
package meldatro.emaxio.orderDetails.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Location;
import com.normelor.common.BaseFragment;
import com.normelor.utils.AppUtility;
import com.normelor.utils.Log;
import com.normelor.utils.SpaceItemDecorator;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.OrderDetailsManager;
import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailsFragment extends BaseFragment {

    private static final String TAG = OrderDetailsFragment.class.getSimpleName();
    private OrderDetailsAdapter mOrderDetailsAdapter;
    /**
     * Set in extractArguments during onCreateView, so it is ready before onActivityCreated starts
     * the download.
     */
    String mOrderNo;
    private RecyclerView mRecyclerView;

    private TextView mOrderNoTextView, mAttendessTextView, mPriceTextView,
            mStartDateTimeText,mEndDateTimeText,mEventVenueLocation;
    private ProgressBar mProgressBar;
    private LinearLayout mOrderDetailsLayout,mTimeandVenueLayout;
    private View mView1,mView2;


    /**
     * The order number goes through the arguments Bundle so it survives the fragment being
     * recreated by the system.
     */
    public static OrderDetailsFragment getInstance(String orderNo) {
        OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("orderNo", orderNo);
        orderDetailsFragment.setArguments(bundle);
        return orderDetailsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_details, container, false);
        initViews(view);
        extractArguments();
        return view;
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        mOrderNo = bundle.getString("orderNo");
    }

    public void initViews(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Adds a 2-unit gap between ticket cards through SpaceItemDecorator.
        mRecyclerView.addItemDecoration(new SpaceItemDecorator(2));

        mOrderNoTextView = (TextView) view.findViewById(R.id.order_no_tv);
        mAttendessTextView = (TextView) view.findViewById(R.id.attendess_tv);
        mPriceTextView = (TextView) view.findViewById(R.id.price_tv);
        mStartDateTimeText=(TextView) view.findViewById(R.id.start_datetime_text);
        mEndDateTimeText=(TextView)view.findViewById(R.id.end_datetime_text);
        mEventVenueLocation=(TextView)view.findViewById(R.id.event_venue_location);
        mProgressBar=(ProgressBar)view.findViewById(com.normelor.R.id.progressBar);
        WidgetsColorUtil.setProgressBarTintColor(mProgressBar, getResources().getColor(R.color.accentColor));
        mTimeandVenueLayout=(LinearLayout)view.findViewById(R.id.linearLayout3);

        mOrderDetailsLayout=(LinearLayout)view.findViewById(R.id.linearLayout);
        mView1=(View)view.findViewById(R.id.view1);
        mView2=(View)view.findViewById(R.id.view2);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a connection no request is made and only a toast is shown.
        if (Utility.isNetworkAvailable(getActivity()))
            downloadOrderDetails();
        else
            Toast.makeText(getContext(), getContext().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refresh() {

    }

    public void downloadOrderDetails() {
        // The application context is passed so the request does not hold on to the activity; TAG
        // ties the request to onDetach's cancel.
        OrderDetailsManager.getInstance().downloadOrderDetails(getActivity().getApplicationContext(), mOrderNo, new OrderDetailsManager.OrderDetailsListener() {
            @Override
            public void onOrderDetailsDownloaded(OrdersDetailResponse ordersDetailResponse) {
                // The response may arrive after the fragment has left its activity; the
                // getActivity() check skips touching views then.
                if (getActivity() != null) {
                    displayData(ordersDetailResponse);
                }
            }

            @Override
            public void onOrderDetailsDownloadFailed(VolleyError volleyError) {
                // On failure every content section and both divider views are hidden.
                if (getActivity() != null) {

                    Log.d("failure","response"+volleyError);
                        mProgressBar.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        mTimeandVenueLayout.setVisibility(View.GONE);
                        mOrderDetailsLayout.setVisibility(View.GONE);
                        mView1.setVisibility(View.GONE);
                        mView2.setVisibility(View.GONE);
                }

            }
        }, TAG);
    }

    /**
     * Makes all sections visible first, since a failed earlier attempt may have hidden them, then
     * fills them from the response.
     */
    public void displayData(OrdersDetailResponse ordersDetailResponse) {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mTimeandVenueLayout.setVisibility(View.VISIBLE);
        mOrderDetailsLayout.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.VISIBLE);
        mOrderDetailsAdapter = new OrderDetailsAdapter(ordersDetailResponse);
        mRecyclerView.setAdapter(mOrderDetailsAdapter);
        mOrderNoTextView.setText(ordersDetailResponse.getOrders().getOrderNo());
        // The attendee count is the number of ticket holders, e.g. three holders give "Attendees :
        // 3".
        mAttendessTextView.setText("Attendees : "+  String.valueOf(ordersDetailResponse.getOrders().getTicketHolder().size()));
        // An empty or null ticket cost hides the price line entirely instead of showing "Total :
        // ".
        if (!TextUtils.isEmpty(ordersDetailResponse.getOrders().getTicketCost())) {
            mPriceTextView.setText("Total : " + getPriceAndCurrency(ordersDetailResponse.getEventDetails().getCurrency(), ordersDetailResponse.getOrders().getTicketCost()));
        } else {
            mPriceTextView.setVisibility(View.GONE);
        }
      // Passes the start date and time through formatDateAndTime and hides the start text when
      // the result is empty.
      String startDayTime=formatDateAndTime(ordersDetailResponse.getEventDetails().getStartDate(),ordersDetailResponse.getEventDetails().getStartTime());
        if(startDayTime.trim().isEmpty()){
            mStartDateTimeText.setVisibility(View.GONE);
        }else {
            mStartDateTimeText.setText(startDayTime);
            mStartDateTimeText.setText(getStartEventDateTime(ordersDetailResponse.getEventDetails())+" to");
        }
         // The end line uses the long weekday format from getEndEventDateTime.
         mEndDateTimeText.setText(getEndEventDateTime(ordersDetailResponse.getEventDetails()));
        // Sets the joined address from getFullAddress; the lines below then hide the view when
        // there are no locations or set it to the first location's address.
        mEventVenueLocation.setText(getFullAddress(ordersDetailResponse.getEventDetails()));
        if(ordersDetailResponse.getEventDetails().getLocation()==null || ordersDetailResponse.getEventDetails().getLocation().size()==0){
            mEventVenueLocation.setVisibility(View.GONE);
        }else{
            mEventVenueLocation.setText(ordersDetailResponse.getEventDetails().getLocation().get(0).getAddress());
        }

    }

    /**
     * Prefixes the text from AppUtility.getText(cost) with a currency mark: INR goes through the
     * rupess string resource as a format argument, USD gets "$ ", and any other code is used as
     * is, so "EUR" with "500" gives "EUR 500".
     */
    private String getPriceAndCurrency(String currency, String cost) {
        String ticketPrice = AppUtility.getText(cost);

        switch (currency) {
            case "INR":
                ticketPrice = getActivity().getResources().getString(R.string.rupess, ticketPrice);
                break;

            case "USD":
                ticketPrice = "$ " + ticketPrice;
                break;


            default: {
                ticketPrice = currency + " " + ticketPrice;
                break;
            }
        }

        return ticketPrice;
    }

    /**
     * Each half is parsed on its own and left empty when parsing fails, since every exception is
     * caught, so a bad time still leaves the date shown. The time "14:30" becomes "02:30 PM".
     */
    private String formatDateAndTime(String date,String time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dateObject;
        String startDate="";
        try {
            dateObject = format.parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat("E, MMM dd YYYY");
             startDate = formatter.format(dateObject);
        }catch(Exception e){

        }
        Date timeObject;
        SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
        String startTime="";
        try {
            timeObject = timeformat.parse(time);
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
            startTime= formatter.format(timeObject);
        }catch (Exception e){}
        // Always joins the halves with a space, so the result holds that space even when both
        // halves are empty.
        return  startDate +" "+startTime;
    }

    /**
     * Turns the event's start date ("yyyy-MM-dd") and start time ("HH:mm") into a full weekday
     * date and a 12-hour time, e.g. "18:05" becomes "06:05 PM". A ParseException only prints a
     * stack trace and leaves that half empty.
     */
    private String getStartEventDateTime(Event event){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dateObject;
        String startDate="";
        try {
            dateObject = format.parse(AppUtility.getText(event.getStartDate()));
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE, dd MMM, yyyy");
             startDate = formatter.format(dateObject);
        }catch(ParseException e){
            e.printStackTrace();
        }
        Date timeObject;
        SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
        String startTime="";
        try {
            timeObject = timeformat.parse(AppUtility.getText(event.getStartTime()));
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
            startTime= formatter.format(timeObject);
        }catch(ParseException e){
            e.printStackTrace();
        }
       return startDate+" "+startTime;
    }

    /**
     * Same conversion as getStartEventDateTime, applied to the end date and end time.
     */
    private String getEndEventDateTime(Event event){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dateObject;
        String endDate="";
        try {
            dateObject = format.parse(AppUtility.getText(event.getEndDate()));
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE, dd MMM, yyyy");
            endDate = formatter.format(dateObject);
        }catch(ParseException e){
            e.printStackTrace();
        }
        Date timeObject;
        SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
        String endTime="";
        try {
            timeObject = timeformat.parse(AppUtility.getText(event.getEndTime()));
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
            endTime= formatter.format(timeObject);
        }catch(ParseException e){
            e.printStackTrace();
        }
        return endDate+" "+endTime;
    }

    /**
     * Joins the first location's venue name, address, state, country and zipcode, skipping null
     * parts, each followed by ", " except the zipcode; a null or empty location list gives "".
     */
    private String getFullAddress(Event event) {
        String fullAddress = "";
        if ( event.getLocation()!= null && event.getLocation().size() > 0) {
            Location eventLocation =  event.getLocation().get(0);
            if(eventLocation.getVenueName() != null) fullAddress = fullAddress + eventLocation.getVenueName() + ", ";
            if(eventLocation.getAddress() != null) fullAddress = fullAddress + eventLocation.getAddress()+ ", ";
            if(eventLocation.getState() != null) fullAddress = fullAddress + eventLocation.getState()+ ", ";
            if(eventLocation.getCountry() != null) fullAddress = fullAddress + eventLocation.getCountry()+ ", ";
            // With no zipcode the string keeps its trailing separator, e.g. venue "Hall A" and
            // country "IN" give "Hall A, IN, ".
            if(eventLocation.getZipcode() != null) fullAddress = fullAddress + eventLocation.getZipcode();
        }
        return fullAddress;
    }

    @Override
    public void onDetach() {
        // Drops the view and adapter references so they are not held once the fragment leaves its
        // activity.
        mRecyclerView = null;
        mOrderDetailsAdapter = null;
        super.onDetach();
        if (getActivity() != null) {
            // Cancels any queued request tagged with TAG, so its callbacks do not run against this
            // fragment.
            VolleyManager.getInstance(getActivity()).cancelRequest(TAG);
        }
    }


}
