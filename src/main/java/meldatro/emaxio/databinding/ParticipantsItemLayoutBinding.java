/*
 * Declares the typed binding for participants_item_layout. It exposes a Volley NetworkImageView
 * and a text view, and holds a HomeFeedResponseDto.ParticipantTypes in mObject. The static inflate
 * and bind overloads all end in DataBindingUtil and use the default component when none is given.
 * The subclass's setObject stores into mObject and schedules the update; getObject returns the
 * stored value.
 */
package meldatro.emaxio.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.R;

public abstract class ParticipantsItemLayoutBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final com.android.volley.toolbox.NetworkImageView networkImageview;
    /**
     * Receives counter and representationName joined by one space from the implementation.
     * networkImageview gets nothing from binding.
     */
    @NonNull
    public final EmaxioCustomTextView partcipantsTypeNameTxt;
    // variables
    @Nullable
    @Bindable
    protected meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.ParticipantTypes mObject;

    /**
     * The views arrive already located and cast by the subclass; localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected ParticipantsItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.android.volley.toolbox.NetworkImageView networkImageview
        , EmaxioCustomTextView partcipantsTypeNameTxt
        ) {
        super(bindingComponent, root, localFieldCount);
        this.networkImageview = networkImageview;
        this.partcipantsTypeNameTxt = partcipantsTypeNameTxt;
    }
    /**
     * Implementations store the value, null included, and request a rebind.
     */
    public abstract void setObject(@Nullable meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.ParticipantTypes Object);
    @Nullable
    public meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.ParticipantTypes getObject() {
        return mObject;
    }

    @NonNull
    public static ParticipantsItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParticipantsItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only provides layout parameters and the view is returned
        // unattached.
        return android.databinding.DataBindingUtil.<ParticipantsItemLayoutBinding>inflate(inflater, R.layout.participants_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ParticipantsItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParticipantsItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the result is detached and has no parent layout parameters.
        return android.databinding.DataBindingUtil.<ParticipantsItemLayoutBinding>inflate(inflater, R.layout.participants_item_layout, null, false, bindingComponent);
    }
    public static ParticipantsItemLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ParticipantsItemLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from participants_item_layout.
        return (ParticipantsItemLayoutBinding)bind(bindingComponent, view, R.layout.participants_item_layout);
    }
}
