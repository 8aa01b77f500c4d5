/*
 * Loads an order by its number and shows it in tabs. onActivityCreated starts the download through
 * OrderDetailsManager when the network is up. On success it hides the progress bar, reveals the
 * TabLayout and ViewPager, and builds a TicketsWithSessionsPagerAdapter from the order number and
 * response. Tabs and pages are linked both ways: the pager's page-change listener updates the tab
 * strip, and this fragment, as the tab listener, moves the pager. Requests carry TAG so onDetach
 * can cancel them.
 */
package meldatro.emaxio.orderDetails.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common.BaseFragment;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.OrderDetailsManager;
import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;

public class OrderDetailsWithSessionFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    private static final String TAG = OrderDetailsWithSessionFragment.class.getSimpleName();
    private TicketsWithSessionsPagerAdapter mTicketsWithSessionsPagerAdapter;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private String mOrderNo;
    private ProgressBar mProgressBar;

    /**
     * The order number goes through the arguments Bundle so it survives the fragment being
     * recreated; extractArguments reads it back in onCreateView.
     */
    public static OrderDetailsWithSessionFragment getInstance(String orderNo) {
        OrderDetailsWithSessionFragment orderDetailsFragment = new OrderDetailsWithSessionFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("orderNo", orderNo);
        orderDetailsFragment.setArguments(bundle);
        return orderDetailsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tickets_sessions_fragment, container, false);
        initViews(view);
        extractArguments();
        return view;
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        mOrderNo = bundle.getString("orderNo");
    }

    public void initViews(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager_tickets_sessions);
        mTabLayout = (TabLayout) view.findViewById(R.id.tickets_sessions_tabs);
        mProgressBar = (ProgressBar) view.findViewById(com.normelor.R.id.progressBar);
        WidgetsColorUtil.setProgressBarTintColor(mProgressBar, getResources().getColor(R.color.accentColor));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a connection no request is made and only a toast is shown.
        if (Utility.isNetworkAvailable(getContext()))
            downloadOrderDetails();
        else
            Toast.makeText(getContext(), getContext().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refresh() {

    }

    public void downloadOrderDetails() {
        // The application context keeps the request from holding the activity; TAG links it to the
        // cancel in onDetach.
        OrderDetailsManager.getInstance().downloadOrderDetails(getActivity().getApplicationContext(), mOrderNo, new OrderDetailsManager.OrderDetailsListener() {
            @Override
            public void onOrderDetailsDownloaded(OrdersDetailResponse ordersDetailResponse) {
                // Skips the update when the fragment has lost its activity or the response is
                // null, leaving the progress bar as it is.
                if (getActivity() != null && ordersDetailResponse != null) {
                    mProgressBar.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.VISIBLE);
                    setUpViewPager(ordersDetailResponse);
                }
            }

            @Override
            public void onOrderDetailsDownloadFailed(VolleyError volleyError) {
                // A failure hides the progress bar and shows a toast; the tabs and pager are not
                // revealed.
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Fetching order details failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    private void setUpViewPager(OrdersDetailResponse ordersDetailResponse) {

        // Uses the child fragment manager, so the page fragments belong to this fragment and not
        // to the activity.
        mTicketsWithSessionsPagerAdapter = new TicketsWithSessionsPagerAdapter(getChildFragmentManager(), mOrderNo, ordersDetailResponse);
        mViewPager.setAdapter(mTicketsWithSessionsPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps the tab indicator in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Makes this fragment the tab listener, so a tapped tab moves the pager through
        // onTabSelected.
        mTabLayout.setOnTabSelectedListener(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() != null) {
            // Cancels any request still queued under TAG, so its callbacks do not reach this
            // fragment.
            VolleyManager.getInstance(getActivity()).cancelRequest(TAG);
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step with the tab the user taps.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


}
