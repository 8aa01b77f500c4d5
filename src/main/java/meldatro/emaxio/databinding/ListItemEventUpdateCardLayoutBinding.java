/*
 * Declares the typed view holder for the event update card layout. It keeps final references to
 * its header, title, description and URL text views, an image view and a button, plus one bindable
 * event update value. Callers either inflate list_item_event_update_card_layout through an inflate
 * overload or wrap an existing view with bind. Overloads that take no component fall back to the
 * default binding component. The concrete subclass implements setObject, which records the value
 * and schedules the views to be refreshed.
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

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.EmaxioCustomButton;
import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

public abstract class ListItemEventUpdateCardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final EmaxioCustomTextView eventUpdatesDescriptionTxt;
    @NonNull
    public final NetworkImageView eventUpdatesEventImages;
    @NonNull
    public final EmaxioCustomTextView eventUpdatesHeaderText;
    @NonNull
    public final EmaxioCustomTextView eventUpdatesNotificationsUrl;
    @NonNull
    public final EmaxioCustomTextView eventUpdatesTitleTxt;
    @NonNull
    public final EmaxioCustomButton notificationUrlBtn;
    /**
     * Bound event update. It stays null until setObject runs, and getObject hands it back
     * unchanged.
     */
    @Bindable
    protected HomeFeedResponseDto.EventUpdates mObject;

    /**
     * Stores the view references found in the inflated layout. localFieldCount tells the base
     * class how many observable fields the subclass tracks.
     */
    protected ListItemEventUpdateCardLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EmaxioCustomTextView eventUpdatesDescriptionTxt, NetworkImageView eventUpdatesEventImages, EmaxioCustomTextView eventUpdatesHeaderText, EmaxioCustomTextView eventUpdatesNotificationsUrl, EmaxioCustomTextView eventUpdatesTitleTxt, EmaxioCustomButton notificationUrlBtn) {
        super(bindingComponent, root, localFieldCount);
        this.eventUpdatesDescriptionTxt = eventUpdatesDescriptionTxt;
        this.eventUpdatesEventImages = eventUpdatesEventImages;
        this.eventUpdatesHeaderText = eventUpdatesHeaderText;
        this.eventUpdatesNotificationsUrl = eventUpdatesNotificationsUrl;
        this.eventUpdatesTitleTxt = eventUpdatesTitleTxt;
        this.notificationUrlBtn = notificationUrlBtn;
    }

    @Nullable
    public HomeFeedResponseDto.EventUpdates getObject() {
        return mObject;
    }

    @NonNull
    public static ListItemEventUpdateCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload using the default component.
        return ListItemEventUpdateCardLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemEventUpdateCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                               @Nullable DataBindingComponent bindingComponent) {
        // Inflates this card's layout under the given parent; attachToRoot decides whether the
        // root is added to that parent.
        return (ListItemEventUpdateCardLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_event_update_card_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemEventUpdateCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ListItemEventUpdateCardLayoutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemEventUpdateCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the layout with no parent and without attaching it, for callers that add the root
        // themselves.
        return (ListItemEventUpdateCardLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_event_update_card_layout, null, false, bindingComponent);
    }

    public static ListItemEventUpdateCardLayoutBinding bind(@NonNull View view) {
        // Forwards to the two-argument bind using the default component.
        return ListItemEventUpdateCardLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemEventUpdateCardLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds a binding around a view that was already inflated from this layout; the layout id
        // selects the binding.
        return (ListItemEventUpdateCardLayoutBinding) bind(bindingComponent, view, R.layout.list_item_event_update_card_layout);
    }

    /**
     * Implementations must store the value and request a rebind so the text and visibility are
     * recomputed.
     */
    public abstract void setObject(@Nullable HomeFeedResponseDto.EventUpdates Other);
}
