/*
 * Builds one pager page per map key that has at least one session tagged with the user's selected
 * track. The constructor reads the official or unofficial key-to-sessions map from SessionManager,
 * filters its keys and stores the remaining ones, sorted, in mStrings. getItem, getCount and
 * getPageTitle all index that list, so page i always shows key mStrings.get(i).
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.normelor.utils.Utility;

import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SessionMonthPagerAdapter extends FragmentStatePagerAdapter {

    private boolean isOfficial;
    List<String> mStrings = new ArrayList<>();
    private int type;
    /**
     * One of these two values is stored in type and handed to every SessionsListFragment this
     * adapter creates.
     */
    public final static int OFFICIAL_TYPE = 100;
    public final static int UN_OFFICIAL_TYPE = 200;
    private String mAgendaType;

    private String mAppId;

    private String mCardBackgroundColor;
    private static final String TAG = SessionMonthPagerAdapter.class.getSimpleName();


    public SessionMonthPagerAdapter(FragmentManager fm, boolean isOfficial, Context context, String mCardBackgroundColor, String mAgendaType, String mAppId) {
        super(fm);
        this.isOfficial = isOfficial;
        this.mCardBackgroundColor = mCardBackgroundColor;
        this.mAgendaType = mAgendaType;
        this.mAppId = mAppId;
        Set<String> iterable;
        if (isOfficial) {
            type = OFFICIAL_TYPE;
            iterable = SessionManager.getInstance().mSessions.officialSessions.keySet();

        } else {
            type = UN_OFFICIAL_TYPE;
            iterable = SessionManager.getInstance().mSessions.unOfficialSessions.keySet();
        }
        // A TreeSet keeps the chosen keys unique and in ascending string order, whatever order the
        // map's key set yields. For example, if keys "B" and then "A" are both kept, the pages
        // become "A", "B".
        TreeSet<String> stringList = new TreeSet<>();
        int count = 0;

        // Keep only the dates that have sessions tagged with the selected track
        for(String string: iterable){
            // If this returns null, equals(null) is false for every tag, so no key is kept and the
            // pager has no pages.
            String selectedTrackName = EcPreferencesManager.getInstance(context).getSelectedTrackName();
            List<SessionsListDto.Session> mList = new ArrayList<>();
            // The sessions are looked up in the map the keys came from, using the key at the same
            // position as string.
            List<SessionsListDto.Session> sessionsList = (isOfficial ? SessionManager.getInstance().mSessions.officialSessions : SessionManager.getInstance().mSessions.unOfficialSessions).get(iterable.toArray()[count]);
            if(sessionsList != null && !sessionsList.isEmpty()){
                mList.clear();
                for (SessionsListDto.Session session: sessionsList ){
                    // A session with several tags matching the track is added once per match. Only
                    // whether mList ends up empty matters, so the repeats change nothing.
                    if(session.tags != null && !session.tags.isEmpty()){
                        for (SessionsListDto.Track track : session.tags){
                            if(track != null && !TextUtils.isEmpty(track.tagName)){
                                if(track.tagName.equals(selectedTrackName)){
                                    mList.add(session);
                                }
                            }
                        }
                    }
                }
                if(!mList.isEmpty()){
                    stringList.add(string);
                }
            }
            count++;
        }
        mStrings.clear();
        mStrings.addAll(stringList);

    }


    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this when a page is needed and may destroy off-screen
        // fragments, so each page is rebuilt here from its position and key.
        return SessionsListFragment.newInstance(position, type, mStrings.get(position), mCardBackgroundColor, mAgendaType, mAppId);

    }

    @Override
    public int getCount() {
        return mStrings.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Formats the raw map key for the tab title through Utility.convertDateToString.
        return Utility.convertDateToString(String.valueOf(mStrings.toArray()[position]));
    }
}
