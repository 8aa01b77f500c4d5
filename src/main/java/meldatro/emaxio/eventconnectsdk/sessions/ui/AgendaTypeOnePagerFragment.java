/*
 * Agenda screen fragment that inflates a tab bar and a view pager, then asks SessionManager for
 * the event's tracks once the activity exists. On success it builds an AgendaTypeOnePagerAdapter
 * from the returned tags, and on error it prints the stack trace. Both callbacks first check that
 * the fragment is still attached, because the reply may arrive after the user has left.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionTracksDto;

public class AgendaTypeOnePagerFragment extends EcBaseFragment {
    public static final String TAG = "AgendaTypeOnePagerFragment";

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private AgendaTypeOnePagerAdapter mAgendaTypeOnePagerAdapter;

    /**
     * Arguments are an empty Bundle; the fragment reads none of them.
     */
    public static AgendaTypeOnePagerFragment newInstance() {
        Bundle args = new Bundle();
        AgendaTypeOnePagerFragment fragment = new AgendaTypeOnePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_agenda_type_one_pager_layout,
                container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // The tabs id comes from another package's R class rather than meldatro.emaxio.R, so the
        // inflated layout must contain a view with that id.
        mTabLayout = (TabLayout) view.findViewById(com.meldatro.emaxio.proscience2018.R.id.tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fetching waits until onActivityCreated, when the fragment is attached and getContext()
        // returns the host activity.
        fetchTracks();
    }

    private void fetchTracks() {
        // Passes this fragment's TAG along with the request; the reply arrives in one of the two
        // callback methods.
        SessionManager.getInstance().fetchTracks(getContext(), TAG, 1601, new Callback<SessionTracksDto>() {
            @Override
            public void onSuccess(SessionTracksDto callback) {
                if (getActivity() != null) {
                    mAgendaTypeOnePagerAdapter = new AgendaTypeOnePagerAdapter(getChildFragmentManager(), callback
                    .tags);
                    mViewPager.setAdapter(mAgendaTypeOnePagerAdapter);
                    mTabLayout.setupWithViewPager(mViewPager);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    error.printStackTrace();
                }
            }
        });
    }

    @Override
    public void refresh() {

    }
}
