/*
 * Shows the session part of an order's details in a vertical list, reading its data from the
 * shared OrderDetailsManager singleton rather than loading it here. The view is inflated and wired
 * in onCreateView, and onActivityCreated, which runs after it, fills the list or shows the error
 * text when the response has no session details. The order number passed through getInstance is
 * kept in the fragment arguments, and onDetach drops view references and cancels Volley requests
 * under this fragment's tag.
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

import com.normelor.common.BaseFragment;
import com.normelor.utils.SpaceItemDecorator;
import com.normelor.utils.VolleyManager;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.OrderDetailsManager;

public class SessionsTabFragment extends BaseFragment {
    private static final String TAG = "SessionsTabFragment";
    private String mOrderNo;
    private RecyclerView mRecyclerView;
    private SessionTicketDetailsAdapter mSessionTicketDetailsAdapter;
    private ProgressBar mProgressBar;
    private TextView mErrorText;

    /**
     * Puts the order number in the arguments bundle under the key "orderNo", the same key
     * extractArguments reads; arguments set this way are kept by the framework when the fragment
     * is recreated.
     */
    public static SessionsTabFragment getInstance(String orderNo) {
        SessionsTabFragment fragment = new SessionsTabFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("orderNo", orderNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_session_details, container, false);
        // Views are bound first so that populateSessionDetails, called later from
        // onActivityCreated, finds every field set.
        initViews(v);
        extractArguments();
        return v;
    }

    private void extractArguments() {
        mOrderNo = getArguments().getString("orderNo");
    }

    public void initViews(View rootView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.session_recyclerView);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecorator(2));
        mProgressBar = (ProgressBar) rootView.findViewById(com.normelor.R.id.progressBar);
        WidgetsColorUtil.setProgressBarTintColor(mProgressBar, getResources().getColor(R.color.accentColor));
        mErrorText = (TextView) rootView.findViewById(R.id.error_message_text_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        populateSessionDetails();
    }

    /**
     * Requires the OrderDetailsManager response to be set before this runs. Both the progress bar
     * and the error text start hidden, so exactly one of the list or the error text ends visible.
     * The adapter receives the whole response, not only the session details.
     */
    public void populateSessionDetails() {
        mProgressBar.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
        if (OrderDetailsManager.getInstance().mOrdersDetailResponse.getSessionDetails() != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mSessionTicketDetailsAdapter = new SessionTicketDetailsAdapter(OrderDetailsManager.getInstance().mOrdersDetailResponse);
            mRecyclerView.setAdapter(mSessionTicketDetailsAdapter);
        } else {
            mErrorText.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDetach() {
        // References are cleared before super.onDetach, and the cancel uses TAG so only requests
        // queued under this fragment's tag are dropped; it is skipped when no activity is
        // attached.
        mRecyclerView = null;
        mSessionTicketDetailsAdapter = null ;
        super.onDetach();
        if (getActivity() != null)
            VolleyManager.getInstance(getActivity()).cancelRequest(TAG);
    }

    @Override
    public void refresh() {

    }
}
