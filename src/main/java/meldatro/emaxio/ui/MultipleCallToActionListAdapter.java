/*
 * Shows each configured call-to-action entry as a row with its title, and reports that row's
 * redirect URL to the FragmentCallbacks when the row is tapped. Binding stores the URL in the row
 * view's tag. The click listener is set once in the view holder and reads that tag back, so a
 * recycled row reports the URL of the entry most recently bound to it.
 */
package meldatro.emaxio.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.EventAppConfig;

import java.util.List;

public class MultipleCallToActionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = MultipleCallToActionListAdapter.class.getSimpleName();
    /**
     * The adapter holds this list by reference and reads it on every count and bind. It must not
     * be null, since getItemCount calls size on it.
     */
    private List<EventAppConfig.AppConfig.MultipleCallToActionList> mMultipleCallToActionLists;
    private MultipleRegisterCallToActionFragment.FragmentCallbacks mFragmentCallbacks;

    public MultipleCallToActionListAdapter(List<EventAppConfig.AppConfig.MultipleCallToActionList> mMultipleCallToActionLists,
                                           MultipleRegisterCallToActionFragment.FragmentCallbacks fragmentCallbacks) {

        this.mMultipleCallToActionLists = mMultipleCallToActionLists;
        this.mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multiple_call_to_action_adapter_item, parent, false);
        return new CallToActionViewHolder(view, mFragmentCallbacks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventAppConfig.AppConfig.MultipleCallToActionList multipleCallToActionList = mMultipleCallToActionLists.get(position);

        CallToActionViewHolder callToActionViewHolder = (CallToActionViewHolder) holder;
        callToActionViewHolder.callToActionText.setText(multipleCallToActionList.callToActiontitle);
        // The tag is overwritten on every bind, which keeps the click result in step with the
        // entry currently shown after the row is recycled.
        callToActionViewHolder.itemView.setTag(multipleCallToActionList.redirectUrl);
    }

    @Override
    public int getItemCount() {
        return mMultipleCallToActionLists.size();
    }

    private static class CallToActionViewHolder extends RecyclerView.ViewHolder {

        private MultipleRegisterCallToActionFragment.FragmentCallbacks mFragmentCallbacks;
        private TextView callToActionText;

        CallToActionViewHolder(View itemView, final MultipleRegisterCallToActionFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);

            this.mFragmentCallbacks = fragmentCallbacks;
            callToActionText = itemView.findViewById(R.id.call_to_action_text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The tag is cast back to String, so an entry with a null redirectUrl reports
                    // null to the callback.
                    mFragmentCallbacks.onCallToActionTextClick((String) view.getTag());
                }
            });
        }
    }
}
