/*
 * Shows one pager page per favourite session and forwards a tap on a page to the fragment
 * callbacks. For each page, instantiateItem inflates the session row layout, fills the shared
 * session row holder with that session's fields and attaches the view. The returned view is also
 * the page key, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package meldatro.emaxio.eventconnectsdk.favorites;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.common.UIDataManager;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionTracksFragment;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionsListAdapter;

import java.util.List;

public class FavoritePagerAdapter extends PagerAdapter {
    private final SessionTracksFragment.FragmentCallbacks mListItemClickListener;
    private final List<SessionDetailResponseDto.Sessions> mSessionsList;
    private static final String TAG = FavoritePagerAdapter.class.getSimpleName();

    /**
     * The list is kept by reference, so the page count and the session passed on a tap follow
     * whatever the caller's list holds at that moment.
     */
    public FavoritePagerAdapter(List<SessionDetailResponseDto.Sessions> sessionsList, SessionTracksFragment.FragmentCallbacks listItemClickListener) {
        this.mSessionsList = sessionsList;
        this.mListItemClickListener = listItemClickListener;
    }

    @Override
    public int getCount() {
        return mSessionsList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_session_list, container, false);
        final SessionsListAdapter.ViewHolder viewHolder = new  SessionsListAdapter.ViewHolder(view);
        SessionDetailResponseDto.Sessions session = mSessionsList.get(position);
        viewHolder.textView.setText(session.sessionName);
        viewHolder.descTextView.setCompleteText(session.description,false);
        // A configured sub-heading colour must be a string Color.parseColor accepts, or building
        // the page throws; an empty or missing one falls back to the fixed light colour.
        if (!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.subHeadingTextColour)) {
            viewHolder.descTextView.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.subHeadingTextColour));
        } else {
            viewHolder.descTextView.setTextColor(Color.parseColor("#F4F4F4"));
        }
        viewHolder.locationTextView.setText(session.location);
        // With start "10:00" and end "11:00" this shows "10:00 to 11:00", while the next line
        // shows "10:00, ".
        viewHolder.sessionTimeTextView.setText(String.format("%s to %s", session.startTime, session.endTime));
        viewHolder.startTimeTextView.setText(String.format("%s, ", session.startTime));
        viewHolder.sessionCreatorNameTextView.setText(session.createdBy);
        viewHolder.mSessionDate.setText(Utility.convertDateToString(session.startDate));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The session is looked up again by position when tapped, not captured when the
                // page is built.
                mListItemClickListener.onSessionSelected(mSessionsList.get(position));
                Log.d(TAG,"Session clicked");
            }
        });

        // The adapter must attach the page to the container itself before returning it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
