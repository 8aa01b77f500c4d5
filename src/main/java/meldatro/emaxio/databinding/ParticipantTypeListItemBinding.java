/*
 * Declares the typed view holder for a participant type list row. It exposes one text view and a
 * bindable participant type value. Callers inflate participant_type_list_item through an inflate
 * overload, or wrap an existing view with bind. Overloads without a component pass the default
 * binding component. The concrete subclass must implement setObject to store the value and request
 * a refresh.
 */
package meldatro.emaxio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;

public abstract class ParticipantTypeListItemBinding extends ViewDataBinding {
    @NonNull
    public final EmaxioCustomTextView participantsTypeText;
    /**
     * Bound participant type. It stays null until setObject is called, and getObject returns it as
     * stored.
     */
    @Bindable
    protected ParticipantsByTypeResponse.ParticipantTypes mObject;

    /**
     * Stores the located text view; localFieldCount is how many observable fields the subclass
     * watches.
     */
    protected ParticipantTypeListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EmaxioCustomTextView participantsTypeText) {
        super(bindingComponent, root, localFieldCount);
        this.participantsTypeText = participantsTypeText;
    }

    @Nullable
    public ParticipantsByTypeResponse.ParticipantTypes getObject() {
        return mObject;
    }

    @NonNull
    public static ParticipantTypeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return ParticipantTypeListItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParticipantTypeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // Inflates this row under the given parent; attachToRoot decides whether it is added
        // there.
        return (ParticipantTypeListItemBinding) DataBindingUtil.inflate(inflater, R.layout.participant_type_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ParticipantTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ParticipantTypeListItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParticipantTypeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachment off, for callers that add the root
        // themselves.
        return (ParticipantTypeListItemBinding) DataBindingUtil.inflate(inflater, R.layout.participant_type_list_item, null, false, bindingComponent);
    }

    public static ParticipantTypeListItemBinding bind(@NonNull View view) {
        // Forwards to the two-argument bind with the default component.
        return ParticipantTypeListItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ParticipantTypeListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds a binding around a view already inflated from participant_type_list_item; the
        // layout id selects the binding.
        return (ParticipantTypeListItemBinding) bind(bindingComponent, view, R.layout.participant_type_list_item);
    }

    /**
     * Implementations must store the value and request a rebind so the text view reflects it on
     * the next pass.
     */
    public abstract void setObject(@Nullable ParticipantsByTypeResponse.ParticipantTypes Other);
}
