/*
 * Declares the typed binding for speaker_session_adapter_list_item. It exposes seven views, two
 * cards, four text views and a plain View, as public final fields, and holds a
 * ViewProfileResponseDto.SpeakerSessions in mObject. Static inflate and bind overloads go through
 * DataBindingUtil and use the default component when none is given. The subclass's setObject
 * stores the session and schedules the update; getObject returns it. Of these views, the
 * implementation writes only speechSessionNameText from the session.
 */
package meldatro.emaxio.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.normelor.common.EmaxioCustomCardView;

import meldatro.emaxio.R;

public abstract class SpeakerSessionAdapterListItemBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.support.v7.widget.CardView speechNameCardview;
    /**
     * Receives the session's sessionName from executeBindings.
     */
    @NonNull
    public final android.widget.TextView speechSessionNameText;
    /**
     * This view and the two time text views below get no value from binding; they are only
     * located.
     */
    @NonNull
    public final android.widget.TextView speechSessionSummaryText;
    @NonNull
    public final android.widget.TextView speechSessionSummaryTimeText;
    @NonNull
    public final android.widget.TextView speechSessionTimeText;
    /**
     * Unlike speechNameCardview, which is a support CardView, this card is an
     * EmaxioCustomCardView.
     */
    @NonNull
    public final EmaxioCustomCardView speechSummaryCardview;
    /**
     * Typed only as View, so nothing view-specific can be called on it without a cast.
     */
    @NonNull
    public final android.view.View viewSpeakerSession;
    // variables
    @Nullable
    @Bindable
    protected meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto.SpeakerSessions mObject;

    /**
     * The subclass passes views already located and cast from its bindings array, in this
     * parameter order.
     */
    protected SpeakerSessionAdapterListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.CardView speechNameCardview
        , android.widget.TextView speechSessionNameText
        , android.widget.TextView speechSessionSummaryText
        , android.widget.TextView speechSessionSummaryTimeText
        , android.widget.TextView speechSessionTimeText
        , EmaxioCustomCardView speechSummaryCardview
        , android.view.View viewSpeakerSession
        ) {
        super(bindingComponent, root, localFieldCount);
        this.speechNameCardview = speechNameCardview;
        this.speechSessionNameText = speechSessionNameText;
        this.speechSessionSummaryText = speechSessionSummaryText;
        this.speechSessionSummaryTimeText = speechSessionSummaryTimeText;
        this.speechSessionTimeText = speechSessionTimeText;
        this.speechSummaryCardview = speechSummaryCardview;
        this.viewSpeakerSession = viewSpeakerSession;
    }
    /**
     * Implementations must keep the value in mObject and request a rebind. A null session clears
     * the name text.
     */
    public abstract void setObject(@Nullable meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto.SpeakerSessions Object);
    @Nullable
    public meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto.SpeakerSessions getObject() {
        return mObject;
    }

    @NonNull
    public static SpeakerSessionAdapterListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakerSessionAdapterListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only provides layout parameters.
        return android.databinding.DataBindingUtil.<SpeakerSessionAdapterListItemBinding>inflate(inflater, R.layout.speaker_session_adapter_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpeakerSessionAdapterListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeakerSessionAdapterListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is unattached.
        return android.databinding.DataBindingUtil.<SpeakerSessionAdapterListItemBinding>inflate(inflater, R.layout.speaker_session_adapter_list_item, null, false, bindingComponent);
    }
    public static SpeakerSessionAdapterListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SpeakerSessionAdapterListItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps an existing view inflated from speaker_session_adapter_list_item.
        return (SpeakerSessionAdapterListItemBinding)bind(bindingComponent, view, R.layout.speaker_session_adapter_list_item);
    }
}
