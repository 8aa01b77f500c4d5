/*
 * Abstract data-binding class for the fragment_external_event_detail layout. It holds final
 * references to the layout's views and two bindable variables: an image and a HomeFeedResponseDto.
 * Subclasses implement the two setters and write the variables into the views. The static inflate
 * and bind methods pass the layout id to DataBindingUtil, which creates the binding for that
 * layout, and cast the result to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.EmaxioCustomButton;
import com.normelor.common.EmaxioCustomCardView;
import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public abstract class FragmentExternalEventDetailBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor and marked NonNull, so each of these
   * views is expected to exist in the layout.
   */
  @NonNull
  public final EmaxioCustomButton buyTicketsExternal;
  @NonNull
  public final NetworkImageView eventBigImage;
  @NonNull
  public final LinearLayout eventDetailMainLayout;
  @NonNull
  public final EmaxioCustomTextView eventPrice;
  @NonNull
  public final EmaxioCustomTextView eventTitle;
  @NonNull
  public final EmaxioCustomTextView eventsListItemLocation;
  @NonNull
  public final EmaxioCustomTextView eventsListItemLocationText;
  @NonNull
  public final LinearLayout eventsListLocationLayout;
  @NonNull
  public final EmaxioCustomTextView eventsListViewItemDate;
  @NonNull
  public final EmaxioCustomTextView eventsListViewItemTime;
  @NonNull
  public final EmaxioCustomTextView eventsListViewItemVenue;
  @NonNull
  public final EmaxioCustomCardView eventsLocationCard;
  @NonNull
  public final NetworkImageView mapImageView;
  @NonNull
  public final TextView noOfPeople;
  @NonNull
  public final EmaxioCustomTextView showMoreText;
  @NonNull
  public final HtmlTextView textDescriptionShort;
  /**
   * Backing fields for the two binding variables. They are written only by subclasses, through
   * setImage and setObject, and the getters below simply return them.
   */
  @Bindable
  protected Object mImage;
  @Bindable
  protected HomeFeedResponseDto mObject;

  /**
   * _localFieldCount is passed to ViewDataBinding and sets how many observable fields the binding
   * tracks. The remaining parameters are stored as they are.
   */
  protected FragmentExternalEventDetailBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, EmaxioCustomButton buyTicketsExternal,
      NetworkImageView eventBigImage, LinearLayout eventDetailMainLayout,
      EmaxioCustomTextView eventPrice, EmaxioCustomTextView eventTitle,
      EmaxioCustomTextView eventsListItemLocation, EmaxioCustomTextView eventsListItemLocationText,
      LinearLayout eventsListLocationLayout, EmaxioCustomTextView eventsListViewItemDate,
      EmaxioCustomTextView eventsListViewItemTime, EmaxioCustomTextView eventsListViewItemVenue,
      EmaxioCustomCardView eventsLocationCard, NetworkImageView mapImageView, TextView noOfPeople,
      EmaxioCustomTextView showMoreText, HtmlTextView textDescriptionShort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyTicketsExternal = buyTicketsExternal;
    this.eventBigImage = eventBigImage;
    this.eventDetailMainLayout = eventDetailMainLayout;
    this.eventPrice = eventPrice;
    this.eventTitle = eventTitle;
    this.eventsListItemLocation = eventsListItemLocation;
    this.eventsListItemLocationText = eventsListItemLocationText;
    this.eventsListLocationLayout = eventsListLocationLayout;
    this.eventsListViewItemDate = eventsListViewItemDate;
    this.eventsListViewItemTime = eventsListViewItemTime;
    this.eventsListViewItemVenue = eventsListViewItemVenue;
    this.eventsLocationCard = eventsLocationCard;
    this.mapImageView = mapImageView;
    this.noOfPeople = noOfPeople;
    this.showMoreText = showMoreText;
    this.textDescriptionShort = textDescriptionShort;
  }

  /**
   * Implementations store the value and schedule a rebind, as the Impl subclass does.
   */
  public abstract void setImage(@Nullable Object image);

  @Nullable
  public HomeFeedResponseDto getObject() {
    return mObject;
  }

  public abstract void setObject(@Nullable HomeFeedResponseDto object);

  @Nullable
  public Object getImage() {
    return mImage;
  }

  /**
   * Uses the default DataBindingComponent. root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentExternalEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExternalEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding created for this layout id, and
    // that binding extends this class.
    return (FragmentExternalEventDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, meldatro.emaxio.R.layout.fragment_external_event_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentExternalEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExternalEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentExternalEventDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, meldatro.emaxio.R.layout.fragment_external_event_detail, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one. The view is expected to
   * be the root of this layout.
   */
  public static FragmentExternalEventDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentExternalEventDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentExternalEventDetailBinding)bind(bindingComponent, view, meldatro.emaxio.R.layout.fragment_external_event_detail);
  }
}
