/*
 * Shows ticket lists in a ViewPager with a TabLayout. getInstance stores the starting tab index in
 * the arguments, and onCreateView finds the views and reads that index. onActivityCreated runs
 * after onCreateView, so the views exist when it attaches a TicketsPagerAdapter, links tabs and
 * pager, and selects the stored page. Page swipes update the tabs through
 * TabLayoutOnPageChangeListener, and tab selections move the pager through onTabSelected.
 */
package meldatro.emaxio.myTickets;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.R;

public class TicketsFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    public static final String TICKET_POSITION = "ticket_position";
    private int mTicketposition;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TicketsPagerAdapter mTicketsPagerAdapter;

    /**
     * The empty public constructor lets the framework recreate the fragment; its state travels
     * only in the arguments set by getInstance.
     */
    public TicketsFragment() {

    }

    public static TicketsFragment getInstance(int position) {
        TicketsFragment fragment = new TicketsFragment();
        Bundle args = new Bundle(1);
        args.putInt(TICKET_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tickets_fragment, container, false);
        initViews(rootView);
        extractArguments();
        return rootView;
    }

    private void initViews(View rootView) {
        mViewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tickets_tabs);
        // Converts 4dp to pixels for the screen density and truncates to int, so density 2.0 gives
        // 8px between pages.
        int margin = (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mViewPager.setPageMargin(margin);
    }

    private void extractArguments() {
        // Requires arguments from getInstance; a fragment built with the bare constructor has
        // none.
        mTicketposition = getArguments().getInt(TICKET_POSITION);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        mTicketsPagerAdapter = new TicketsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mTicketsPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Tab clicks reach onTabSelected below, which moves the pager to the chosen tab's index.
        mTabLayout.setOnTabSelectedListener(this);
        // Runs after the adapter is set so the stored index has a page to select.
        mViewPager.setCurrentItem(mTicketposition);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
