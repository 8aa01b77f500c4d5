/*
 * Builds this LinearLayout's children from a list of participant groups. For each group it appends
 * a header row showing the group type's representation name. When the group has details, it also
 * appends a horizontally scrolling RecyclerView backed by a SessionDetailAdapter. The fragment
 * callbacks passed in go to every adapter it creates. Rows are appended after whatever children
 * the layout already holds.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui.customviews;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailAdapter;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailFragment;

import java.util.List;

public class SessionDetailCustomView extends LinearLayout {

    private static final String TAG = "SessionDetailCustomView";

    private List<SessionDetailResponseDto.Participants> mParticipantsList;

    private SessionDetailFragment.FragmentCallbacks mFragmentCallbacks;

    public SessionDetailCustomView(Context context) {
        super(context);
    }

    public SessionDetailCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SessionDetailCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the list and callbacks before the null/empty check, so with no participants the
     * fields are still set but no views are added.
     */
    public void setupParticipantData(List<SessionDetailResponseDto.Participants> participantsList, SessionDetailFragment.FragmentCallbacks fragmentCallbacks) {

        mParticipantsList = participantsList;

        mFragmentCallbacks = fragmentCallbacks;

        if (mParticipantsList == null || mParticipantsList.isEmpty()) {
            return;
        }
        for (SessionDetailResponseDto.Participants participants : mParticipantsList) {

            // Inflated with attachToRoot false so the row gets layout params from this layout,
            // then attached by addView, which keeps headers and lists in list order.
            View participantsTypeLayout = LayoutInflater.from(getContext()).inflate(R.layout.participant_type_item_layout, this, false);
            ((TextView) participantsTypeLayout.findViewById(R.id.participant_text)).setText(participants.type.representationName);
            addView(participantsTypeLayout);

            // A group with a null or empty details list gets only its header row and no
            // RecyclerView.
            if (participants.participantsDetailsList != null && !participants.participantsDetailsList.isEmpty()) {

                View participantLayout = LayoutInflater.from(getContext()).inflate(R.layout.participant_list_parent_layout, this, false);
                RecyclerView recyclerView = (RecyclerView) participantLayout.findViewById(R.id.participant_recyclerview);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(new SessionDetailAdapter(participants.participantsDetailsList, mFragmentCallbacks));
                addView(participantLayout);
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops only the list reference on detach; the child views and their adapters stay in the
        // layout.
        mParticipantsList = null;
        super.onDetachedFromWindow();
    }
}
