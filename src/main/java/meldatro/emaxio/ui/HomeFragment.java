package meldatro.emaxio.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.ui.ParticipantsListFragment;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionMonthPagerFragment;
import meldatro.emaxio.eventconnectsdk.updates.ui.EventUpdatesFragment;
import meldatro.emaxio.util.EcPreferencesManager;

public class HomeFragment extends BaseFragment {


    /**
     * The tag is built from HomeActivity, not from this class.
     */
    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private HomeFragment.SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    private TabLayout mTabLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must contain both the pager (R.id.container) and the tab strip.
        View view = inflater.inflate(R.layout.activity_home_layout, container, false);

        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // The child fragment manager scopes the tab fragments to this fragment rather than to the
        // host activity.
        mSectionsPagerAdapter = new HomeFragment.SectionsPagerAdapter(getChildFragmentManager());
        mViewPager = (ViewPager) view.findViewById(R.id.container);
        // The tab id comes from a different R class than the rest of this file's resources.
        mTabLayout = (TabLayout) view.findViewById(com.meldatro.emaxio.proscience2018.R.id.tabs);
        // With a limit of 4, all four pages stay alive once built, so switching tabs never
        // rebuilds them. This is called before the null check that follows, so a missing pager
        // throws here.
        mViewPager.setOffscreenPageLimit(4);

        if (mViewPager != null) {
            mViewPager.setAdapter(mSectionsPagerAdapter);
        }

        mTabLayout = (TabLayout) view.findViewById(com.meldatro.emaxio.proscience2018.R.id.tabs);

        if (mTabLayout != null) {
            mTabLayout.setVisibility(View.VISIBLE);
            // setupWithViewPager creates one tab per adapter page, which is what makes tabs 0 to 3
            // exist for handleTabsSelector.
            mTabLayout.setupWithViewPager(mViewPager);
        }
        // Runs even when mTabLayout is null, in which case it throws.
        handleTabsSelector();
    }

    /**
     * Assumes exactly four tabs are present. Tab 1 gets the "two" selector and tab 2 gets the
     * "one" selector.
     */
    private void handleTabsSelector() {
        mTabLayout.getTabAt(0).setIcon(R.drawable.tab_zero_selector);
        mTabLayout.getTabAt(1).setIcon(R.drawable.tab_two_selector);
        mTabLayout.getTabAt(2).setIcon(R.drawable.tab_one_selector);
        mTabLayout.getTabAt(3).setIcon(R.drawable.tab_three_selector);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void refresh() {

    }


    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pages are 0 event detail, 1 participants, 2 sessions, 3 updates. Each fragment is built
         * once per position and then kept by FragmentPagerAdapter.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            if (position == 0) {
                // The event's details come from the loaded home feed of the stored event.
                return ExternalEventDetailFragment.newInstance();
            } else if (position == 1) {
                return ParticipantsListFragment.newInstance();
            } else if (position == 2) {
                return SessionMonthPagerFragment.newInstance(0);
            } else if (position == 3) {
                return EventUpdatesFragment.newInstance(EcPreferencesManager.getInstance(getContext()).getEventId());
            } else {
                // Never reached while getCount returns 4.
                return HomeFragment.PlaceholderFragment.newInstance(position + 1);
            }
        }

        /**
         * Must stay in step with the positions handled in getItem and the four icons set in
         * handleTabsSelector.
         */
        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {

        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static HomeFragment.PlaceholderFragment newInstance(int sectionNumber) {
            HomeFragment.PlaceholderFragment fragment = new HomeFragment.PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_home, container, false);
            TextView textView = (TextView) rootView.findViewById(R.id.section_label);
            // Uses the section number stored by newInstance; getArguments is non-null only when
            // the fragment is created through newInstance.
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }


    }
}
