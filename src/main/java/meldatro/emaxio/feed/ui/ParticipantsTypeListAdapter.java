/*
 * Shows participant types in a RecyclerView, one data-bound row per entry. The adapter and every
 * holder it creates share the list and callbacks passed to the constructor. Binding puts an entry
 * on its row and stores the entry's name as the row's root view tag. A click on the row sends that
 * tag to the fragment callbacks, together with the representationName of the entry at the holder's
 * current position.
 */
package meldatro.emaxio.feed.ui;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.ParticipantTypeListItemBinding;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;

import java.util.List;

public class ParticipantsTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ParticipantsTypeListAdapter";
    /**
     * Held by reference, not copied, so the row count and the entries that clicks read follow any
     * change the caller makes to this list.
     */
    private List<ParticipantsByTypeResponse.ParticipantTypes> mParticipantTypesList;
    private ParticipantsListByTypeFragment.FragmentCallbacks mFragmentCallbacks;

    public ParticipantsTypeListAdapter(List<ParticipantsByTypeResponse.ParticipantTypes> participantTypesList, ParticipantsListByTypeFragment.FragmentCallbacks fragmentCallbacks) {
        this.mParticipantTypesList = participantTypesList;
        this.mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself when it lays out the
        // holder.
        ParticipantTypeListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.participant_type_list_item, parent, false);
        return new ParticipantsTypeListViewHolder(binding, mFragmentCallbacks, mParticipantTypesList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ParticipantsByTypeResponse.ParticipantTypes participantsTypeListDto = mParticipantTypesList.get(position);
        // The cast holds because onCreateViewHolder only ever creates
        // ParticipantsTypeListViewHolder.
        ParticipantsTypeListViewHolder participantsTypeListViewHolder = (ParticipantsTypeListViewHolder) holder;
        participantsTypeListViewHolder.participantTypeListItemBinding.setObject(participantsTypeListDto);
        // The click handler reads this tag back as the type name, so it must be set on every bind;
        // a recycled row would otherwise report the name of the entry it showed before.
        participantsTypeListViewHolder.participantTypeListItemBinding.getRoot().setTag(participantsTypeListDto.name);

    }

    @Override
    public int getItemCount() {
        return mParticipantTypesList.size();
    }

    static private class ParticipantsTypeListViewHolder extends RecyclerView.ViewHolder {
        ParticipantTypeListItemBinding participantTypeListItemBinding;
        ParticipantsListByTypeFragment.FragmentCallbacks mFragmentCallbacks;
        List<ParticipantsByTypeResponse.ParticipantTypes> mParticipantTypesList;

        ParticipantsTypeListViewHolder(ParticipantTypeListItemBinding participantTypeListItemBinding, ParticipantsListByTypeFragment.FragmentCallbacks fragmentCallbacks, List<ParticipantsByTypeResponse.ParticipantTypes> participantTypesList) {
            super(participantTypeListItemBinding.getRoot());
            this.mFragmentCallbacks = fragmentCallbacks;
            this.participantTypeListItemBinding = participantTypeListItemBinding;
            this.mParticipantTypesList = participantTypesList;
            this.participantTypeListItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name comes from the tag set at bind time, while getAdapterPosition is
                    // read at click time to pick the entry whose representationName is sent.
                    mFragmentCallbacks.onParticipantTypeClick((String) view.getTag(),mParticipantTypesList.get(getAdapterPosition()).representationName);
                }
            });
        }
    }

}
