/*
 * Shows one tab's tickets. Its tab index is 0 for the upcoming list, and any other value selects
 * the past list. Once the activity is created, it asks TicketsManager to download tickets under
 * this class's TAG if the network is available, and otherwise shows a toast. The callback either
 * fills the RecyclerView with a new TicketsAdapter over the chosen list or shows the error text,
 * and in both cases stops the swipe-refresh spinner; a swipe runs the download again. onAttach
 * takes the host context as the FragmentListener for row clicks, and onDestroy cancels requests
 * tagged TAG.
 */
package meldatro.emaxio.myTickets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.myTickets.io.TicketsManager;
import meldatro.emaxio.myTickets.io.dto.TicketsResponse;

import java.util.ArrayList;

public class TicketsListFragment extends BaseFragment {
    public static final String PARAM = "param";
    public static final String TICKET_POSITION = "ticket_position";
    private static final String TAG = TicketsListFragment.class.getSimpleName();
    private RecyclerView mTicketsRecyclerView;
    private TicketsAdapter mTicketsAdapter;
    private FragmentListener mFragmentListener;
    private ProgressBar mProgressBar;
    private TextView mErrorText;
    private View.OnClickListener mOnTicketsClickListener;
    private int mTicketPosition;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public TicketsListFragment() {

    }

    /**
     * Stores the list under PARAM, but extractArguments reads only TICKET_POSITION, so a fragment
     * made here gets position 0 and shows upcoming tickets from the download.
     */
    public static TicketsListFragment newInstance(ArrayList<TicketsResponse.BookedTicket> ticketsList) {
        final TicketsListFragment ticketsListFragment = new TicketsListFragment();
        final Bundle args = new Bundle();
        args.putSerializable(PARAM, ticketsList);
        ticketsListFragment.setArguments(args);
        return ticketsListFragment;
    }

    public static TicketsListFragment getInstance(int position) {
        TicketsListFragment fragment = new TicketsListFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt(TICKET_POSITION, position);
        bundle.putInt(TICKET_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void refresh() {
        downloadTickets();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tickets_list_fragment, container, false);
        initViews(rootView);
        extractArguments();
        return rootView;
    }

    private void extractArguments() {
        final Bundle args = getArguments();
        // Without arguments the position stays 0, which selects the upcoming list.
        if (args != null) {
            mTicketPosition = args.getInt(TICKET_POSITION);
        }
    }

    public void initViews(View view) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTicketsRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_tickets);
        mTicketsRecyclerView.setLayoutManager(linearLayoutManager);
        mProgressBar = (ProgressBar) view.findViewById(com.normelor.R.id.progressBar);
        // The progress bar and the refresh spinner below use the same accent color.
        WidgetsColorUtil.setProgressBarTintColor(mProgressBar, getResources().getColor(R.color.accentColor));
        mErrorText = (TextView) view.findViewById(R.id.error_message_text_view_ticket);
        // Setup refresh listener which triggers new data loading
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeColors(view.getResources().getColor(R.color.accentColor));
        // A swipe calls refresh, which downloads again without the network check done in
        // onActivityCreated.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When offline nothing is requested, so no callback runs to hide the progress bar or set
        // the error text.
        if (Utility.isNetworkAvailable(getActivity()))
            downloadTickets();
        else
            Toast.makeText(getContext(), getContext().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host context implements FragmentListener; the
        // adapter later receives this listener for row clicks.
        mFragmentListener = (FragmentListener) context;
    }

    private void downloadTickets() {
        // The request uses the application context and is tagged with TAG, the same tag onDestroy
        // cancels.
        TicketsManager.getInstance()
                .downloadTickets(getContext().getApplicationContext(),
                        new Callback<TicketsResponse>() {
                            @Override
                            public void onSuccess(TicketsResponse response) {
                                // getActivity is null once the fragment is detached, so a late
                                // response does not touch views; the log still runs.
                                if (getActivity() != null) {
                                    displayData(response);
                                }
                                Log.d(TAG, String.valueOf(response));
                            }

                            @Override
                            public void onError(MeldatroError error) {
                                if (getActivity() != null) {
                                    // On failure the list is hidden and the error text shown, and
                                    // the spinner is stopped so a later swipe can retry.
                                    mTicketsRecyclerView.setVisibility(View.GONE);
                                    mErrorText.setVisibility(View.VISIBLE);
                                    mProgressBar.setVisibility(View.GONE);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }, TAG);

    }

    private void displayData(TicketsResponse response) {
        mProgressBar.setVisibility(View.GONE);
        mTicketsRecyclerView.setVisibility(View.VISIBLE);
        // The error text is hidden only when the list for this tab is non-null and non-empty. For
        // example, position 1 with an empty past list shows the error text while still attaching
        // an adapter with zero rows.
        if ((mTicketPosition == 0 && response != null && response.upcoming != null && !response.upcoming.isEmpty()) ||
                (mTicketPosition != 0 && response != null && response.past != null && !response.past.isEmpty())) {
            mErrorText.setVisibility(View.GONE);
        } else {
            mErrorText.setVisibility(View.VISIBLE);
        }
        if (response != null) {

            // A new adapter is built on each load instead of updating the old one; a null list
            // gives zero rows through getItemCount.
            mTicketsAdapter = new TicketsAdapter(mTicketPosition == 0 ? response.upcoming : response.past, mFragmentListener);
            mTicketsRecyclerView.setAdapter(mTicketsAdapter);
            Log.d("ticket position", "" + mTicketPosition);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests tagged TAG so their callbacks are not delivered for this
        // destroyed fragment.
        if (getActivity() != null)
            VolleyManager.getInstance(getActivity()).cancelRequest(TAG);
        // References are cleared only after the cancel, which still needs nothing from them.
        mTicketsRecyclerView = null;
        mTicketsAdapter = null;
        mFragmentListener = null;
    }

    /**
     * Implemented by the hosting context; receives the order number and event name read from the
     * clicked row's tags.
     */
    public interface FragmentListener {
        void onTicketListClicked(String orderNo, String eventName);
    }
}
