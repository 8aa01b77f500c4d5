/*
 * Shows each gamification item as a row that holds its label and its points. The adapter keeps the
 * list reference it is given, so the row count and each bound row read from that same list. Each
 * bind tags the row view with its position. The holder's click listener reads that tag back and
 * passes it to FragmentCallbacks, so the host learns which adapter position was tapped.
 */
package meldatro.emaxio.gamification.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.gamification.io.dto.GamificationListResponseDto;

import java.util.List;

public class GamificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = GamificationListAdapter.class.getSimpleName();
    /**
     * The order of this list sets the positions that are reported to the click callback; the list
     * must not be null, because getItemCount calls size() on it.
     */
    private List<GamificationListResponseDto.Gamification> mGamifications;
    private GamificationListFragment.FragmentCallbacks mFragmentCallbacks;

    public GamificationListAdapter(List<GamificationListResponseDto.Gamification> gamifications,
                                   GamificationListFragment.FragmentCallbacks fragmentCallbacks) {
        mGamifications = gamifications;
        mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.gamification_list_item_layout, parent, false);
        // Every holder shares the single callbacks instance that was passed to the adapter.
        return new GamificationListViewholder(view, mFragmentCallbacks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GamificationListResponseDto.Gamification gamification = mGamifications.get(position);
        Log.d(TAG, "");
        // The cast always succeeds, because onCreateViewHolder creates only
        // GamificationListViewholder instances.
        GamificationListViewholder gamificationListViewholder = (GamificationListViewholder) holder;
        gamificationListViewholder.gamificationTitle.setText(gamification.label);
        gamificationListViewholder.gamificationTypeCount.setText(gamification.points);
        // The tag is reset on every bind because a recycled holder moves to a new position;
        // without this, a click would report a stale index.
        gamificationListViewholder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mGamifications.size();
    }

    public static class GamificationListViewholder extends RecyclerView.ViewHolder {
        private TextView gamificationTitle, gamificationTypeCount;

        /**
         * The two text views are looked up once per holder, and the click listener is attached
         * once, then reused across binds.
         */
        public GamificationListViewholder(View itemView, final GamificationListFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);
            gamificationTitle = (TextView) itemView.findViewById(R.id.gamification_title);
            gamificationTypeCount = (TextView) itemView.findViewById(R.id.gamification_points);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the boxed Integer set in onBindViewHolder; for example, a row
                    // bound at position 2 reports 2.
                    fragmentCallbacks.onGamificationListClick((int) (v.getTag()));
                }
            });
        }
    }
}
