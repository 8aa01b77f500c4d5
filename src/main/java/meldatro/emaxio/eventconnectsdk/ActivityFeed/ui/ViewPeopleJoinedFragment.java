/*
 * Dialog that lists every attendee of the last loaded home feed in a three-column grid. It reads
 * the list from ActivityFeedManager's stored homeFeedResponse, so a feed response must already
 * have been delivered when it is created.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.ActivityFeedManager;

public class ViewPeopleJoinedFragment extends DialogFragment {

    public RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why this comes first in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_view_poeple_joined_detials, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // 3 is the number of columns in the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        ViewPoepleJoinAdapter joinAdapter = new ViewPoepleJoinAdapter(ActivityFeedManager.getInstance().homeFeedResponse.attendee);
        recyclerView.setAdapter(joinAdapter);
    }
}
