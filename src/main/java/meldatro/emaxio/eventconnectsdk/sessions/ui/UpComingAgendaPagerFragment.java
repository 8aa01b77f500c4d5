/*
 * Fetches the session list for the app id held in EcConfigManager's config as soon as the activity
 * exists, then processes the official sessions in displayData. That step gathers the sessions
 * under every key of officialSessions into one list. For each session it joins the start date and
 * time into one text and parses it with a single date pattern, alongside the current moment. Views
 * come from the shared sessions pager layout, but only the progress bar is changed, and it is
 * hidden on both success and failure.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class UpComingAgendaPagerFragment extends BaseFragment {


    private ViewPager mViewPager;

    private TabLayout mTabLayout;

    private ProgressBar mProgressBar;


    private static final String TAG = UpComingAgendaPagerFragment.class.getSimpleName();

    @Override
    public void refresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sessions_pager, container,
                false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) view.findViewById(com.meldatro.emaxio.proscience2018.R.id.tabs);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_sessions);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
      downloadSessions();
    }

    /**
     * Fetch sessions
     */
    private void downloadSessions() {
        // The numeric appId is turned into text because fetchSessionsList takes the id as a
        // String.
        SessionManager.getInstance().fetchSessionsList(getContext(), String.valueOf(EcConfigManager.getInstance().mEcConfig.appId), TAG, new Callback<SessionsListDto>() {
            @Override
            public void onSuccess(SessionsListDto data) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (getActivity() != null) {
                    Log.d(TAG, "" + data.message);
                    displayData(data);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // Handle error
                error.printStackTrace();
                dismissMaterialDialog();
                mProgressBar.setVisibility(View.GONE);

            }
        });
    }


    private void displayData(SessionsListDto response) {
        mProgressBar.setVisibility(View.GONE);
        Map<String, List<SessionsListDto.Session>> officialSessions = response.officialSessions;
        List<SessionsListDto.Session> sessionList = new ArrayList<>();
        Set<String> stringSet = officialSessions.keySet();
        // Sessions are appended key by key, so their order follows the map's key iteration order.
        // Every key must map to a list, since addAll is called on the value directly.
        for (String key : stringSet) {
            sessionList.addAll(officialSessions.get(key));
        }
        for (SessionsListDto.Session session : sessionList) {
            String endTime = session.getStartTime();
            // The two parts are joined with one space: a startDate in yyyy-MM-dd form and a time
            // in HH:mm:ss form make a string matching the pattern below, while a time without
            // seconds would fail to parse.
            String finalEndtime = String.format("%s %s", session.startDate, endTime);
            Calendar c = Calendar.getInstance();
            // The current time is formatted with this same instance, so that text always parses
            // back.
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                String currentTime = dateformat.format(c.getTime());
                dateformat.parse(finalEndtime);
                dateformat.parse(currentTime);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }


    }



}
