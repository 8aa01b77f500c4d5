/*
 * Declares the typed view holder for the event details card layout. It keeps final references to
 * the card, its title, two buttons and a pager, plus one bindable event details value. Callers get
 * an instance in one of two ways: an inflate overload builds list_item_event_details_card_layout,
 * and a bind overload wraps a view already built from it. Overloads without a component pass the
 * default binding component. The concrete subclass supplies setObject, which stores the value and
 * schedules the views to refresh.
 */
package meldatro.emaxio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.common.EmaxioCustomButton;
import com.normelor.common.EmaxioCustomCardView;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

public abstract class ListItemEventDetailsCardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final EmaxioCustomButton buyTickets;
    @NonNull
    public final EmaxioCustomCardView cardViewEventDetails;
    @NonNull
    public final TextView eventListTitle;
    @NonNull
    public final EmaxioCustomButton viewDetails;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Bound event details. It stays null until setObject is called, and getObject returns it
     * exactly as stored.
     */
    @Bindable
    protected HomeFeedResponseDto.EventDetails mObject;

    /**
     * Receives the view references already located in the inflated layout. localFieldCount is the
     * number of observable fields the subclass watches for changes.
     */
    protected ListItemEventDetailsCardLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EmaxioCustomButton buyTickets, EmaxioCustomCardView cardViewEventDetails, TextView eventListTitle, EmaxioCustomButton viewDetails, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.buyTickets = buyTickets;
        this.cardViewEventDetails = cardViewEventDetails;
        this.eventListTitle = eventListTitle;
        this.viewDetails = viewDetails;
        this.viewPager = viewPager;
    }

    @Nullable
    public HomeFeedResponseDto.EventDetails getObject() {
        return mObject;
    }

    @NonNull
    public static ListItemEventDetailsCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so any adapters
        // registered there apply to this layout.
        return ListItemEventDetailsCardLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemEventDetailsCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                                @Nullable DataBindingComponent bindingComponent) {
        return (ListItemEventDetailsCardLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_event_details_card_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemEventDetailsCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ListItemEventDetailsCardLayoutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemEventDetailsCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachment off, so the returned root is not attached to
        // any view group.
        return (ListItemEventDetailsCardLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_event_details_card_layout, null, false, bindingComponent);
    }

    public static ListItemEventDetailsCardLayoutBinding bind(@NonNull View view) {
        return ListItemEventDetailsCardLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemEventDetailsCardLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that already exists instead of inflating; the layout id selects which
        // binding is built for it.
        return (ListItemEventDetailsCardLayoutBinding) bind(bindingComponent, view, R.layout.list_item_event_details_card_layout);
    }

    /**
     * Implementations must store the value and request a rebind, so the bound views update on the
     * next binding pass.
     */
    public abstract void setObject(@Nullable HomeFeedResponseDto.EventDetails Other);
}
