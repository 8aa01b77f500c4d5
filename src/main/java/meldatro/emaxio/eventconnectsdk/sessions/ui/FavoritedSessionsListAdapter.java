/*
 * Binds favorited session details into rows that reuse MySessionsRecyclerViewAdapter's view
 * holder. A row tap therefore goes through the same click listener and FragmentCallbacks as the My
 * Sessions list. The list is typed loosely as List<?>. onBindViewHolder casts each element to
 * SessionDetailResponseDto.Sessions, so any other element type throws ClassCastException when its
 * row is bound.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;

import java.util.List;

/**
 * Adapter used for showing favorited sessions.
 */

public class FavoritedSessionsListAdapter extends RecyclerView.Adapter<MySessionsRecyclerViewAdapter.MySessionsViewHolder> {

    private List<?> mSessionsList;
    private MySessionsFragment.FragmentCallbacks mFragmentCallbacks;

    public FavoritedSessionsListAdapter(List<?> sessionsList, MySessionsFragment.FragmentCallbacks fragmentCallbacks) {
        mSessionsList = sessionsList;
        mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public MySessionsRecyclerViewAdapter.MySessionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_session_list, parent, false);
        return new MySessionsRecyclerViewAdapter.MySessionsViewHolder(rootView, mFragmentCallbacks);
    }

    @Override
    public void onBindViewHolder(MySessionsRecyclerViewAdapter.MySessionsViewHolder holder, int position) {

        SessionDetailResponseDto.Sessions session = (SessionDetailResponseDto.Sessions) mSessionsList.get(position);

        holder.textView.setText(session.sessionName);

        holder.textView.setText(session.sessionName);

        holder.descTextView.setCompleteText(session.description, false);
        holder.locationTextView.setText(session.location);

        // The range is built from the two raw strings, for example startTime "10:00" and endTime
        // "11:00" give "10:00 to 11:00".
        holder.sessionTimeTextView.setText(String.format("%s to %s", session.startTime, session.endTime));
        holder.startTimeTextView.setText(String.format("%s, ", session.startTime));
        holder.mSessionDate.setText(session.startDate);
        // The shared holder's click listener reads this tag and passes it to onSessionClicked. It
        // must be set on every bind because holders are recycled.
        holder.itemView.setTag(session.id);

    }

    @Override
    public int getItemCount() {
        return mSessionsList.size();
    }


}
