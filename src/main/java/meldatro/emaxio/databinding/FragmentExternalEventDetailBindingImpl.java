/*
 * Concrete binding for the external event detail layout. It maps the layout's views into slots,
 * keeps a bit set of pending changes, and copies the image and the HomeFeedResponseDto into the
 * views when a rebind runs. Setters and invalidateAll only set bits and request a rebind.
 * executeBindings then snapshots and clears the bits under the object lock and derives the title,
 * location text and visibility from the dto. It writes to views only for groups whose bits are
 * set. Nested reads are null-checked step by step, so a null dto, null eventDetails or null list
 * gives blank text and hidden location views.
 */
package meldatro.emaxio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentExternalEventDetailBindingImpl extends FragmentExternalEventDetailBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get slots 7 to 16. Slots 0 to 6 hold the
        // root ScrollView and the six views written in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(meldatro.emaxio.R.id.event_detail_main_layout, 7);
        sViewsWithIds.put(meldatro.emaxio.R.id.events_list_view_item_date, 8);
        sViewsWithIds.put(meldatro.emaxio.R.id.events_list_view_item_time, 9);
        sViewsWithIds.put(meldatro.emaxio.R.id.event_price, 10);
        sViewsWithIds.put(meldatro.emaxio.R.id.no_of_people, 11);
        sViewsWithIds.put(meldatro.emaxio.R.id.show_more_text, 12);
        sViewsWithIds.put(meldatro.emaxio.R.id.events_location_card, 13);
        sViewsWithIds.put(meldatro.emaxio.R.id.events_list_item_location_text, 14);
        sViewsWithIds.put(meldatro.emaxio.R.id.map_image_view, 15);
        sViewsWithIds.put(meldatro.emaxio.R.id.buy_tickets_external, 16);
    }
    /**
     * Root view of the layout, taken from slot 0.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentExternalEventDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count, 0 through 16. mapBindings fills the array from the view tree
        // before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentExternalEventDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up is the local field count, meaning no observable fields are tracked. That
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.normelor.common.EmaxioCustomButton) bindings[16]
            , (com.android.volley.toolbox.NetworkImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.normelor.common.EmaxioCustomTextView) bindings[10]
            , (com.normelor.common.EmaxioCustomTextView) bindings[2]
            , (com.normelor.common.EmaxioCustomTextView) bindings[6]
            , (com.normelor.common.EmaxioCustomTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (com.normelor.common.EmaxioCustomTextView) bindings[8]
            , (com.normelor.common.EmaxioCustomTextView) bindings[9]
            , (com.normelor.common.EmaxioCustomTextView) bindings[3]
            , (com.normelor.common.EmaxioCustomCardView) bindings[13]
            , (com.android.volley.toolbox.NetworkImageView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (com.normelor.common.EmaxioCustomTextView) bindings[12]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[4]
            );
        // The tags on the bound views are cleared once mapping has used them.
        this.eventBigImage.setTag(null);
        this.eventTitle.setTag(null);
        this.eventsListItemLocation.setTag(null);
        this.eventsListLocationLayout.setTag(null);
        this.eventsListViewItemVenue.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textDescriptionShort.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from that view.
        setRootTag(root);
        // Replaces the all-ones starting value of the dirty flags with 0x4 alone and schedules the
        // first pass, so that first pass recomputes every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because every group in executeBindings checks a mask that
                // contains 0x4 (either 0x5 or 0x6).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings takes the flags and resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. Any other id leaves state untouched and returns false, telling
        // the caller that this layout has no such variable.
        if (meldatro.emaxio.BR.image == variableId) {
            setImage((Object) variable);
        }
        else if (meldatro.emaxio.BR.object == variableId) {
            setObject((meldatro.emaxio.feed.io.dto.HomeFeedResponseDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(@Nullable Object Image) {
        this.mImage = Image;
        synchronized(this) {
            // Bit 0x1 only reaches the image group (mask 0x5), so changing the image does not
            // recompute the texts or visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(meldatro.emaxio.BR.image);
        super.requestRebind();
    }
    public void setObject(@Nullable meldatro.emaxio.feed.io.dto.HomeFeedResponseDto Object) {
        this.mObject = Object;
        synchronized(this) {
            // Bit 0x2 reaches every text and visibility group (mask 0x6) but not the image load.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(meldatro.emaxio.BR.object);
        super.requestRebind();
    }

    /**
     * Always false because no fields are observed. Changes inside the dto reach the views only
     * when setObject is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A setter that runs during this pass
            // therefore sets bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object image = mImage;
        meldatro.emaxio.feed.io.dto.HomeFeedResponseDto object = mObject;
        meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.EventDetails objectEventDetails = null;
        java.lang.String eventDetailsTitle = null;
        java.util.List<meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.EventDetails.Location> eventDetailsLocation = null;
        java.lang.String objectEventDetailsShortDescription = null;
        boolean eventDetailsLocationNotNull = false;
        boolean eventDetailsTitleNotNull = false;
        java.lang.String eventTitleText = null;
        boolean eventDetailsLocationNotEmpty = false;
        boolean hasLocation = false;
        int locationVisibility = 0;
        meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.EventDetails.Location eventDetailsLocation0 = null;
        java.lang.String eventDetailsLocation0VenueName = null;
        boolean eventDetailsLocation0VenueNameNotNull = false;
        boolean hasVenueName = false;
        java.lang.String venueAndAddress = null;
        java.lang.String locationText = null;

        // Runs when the dto changed or after a full invalidation. Each read steps through object,
        // eventDetails and its fields, and leaves null wherever a link is missing.
        if ((dirtyFlags & 0x6L) != 0) {



                if (object != null) {
                    // read object.eventDetails
                    objectEventDetails = object.eventDetails;
                }


                if (objectEventDetails != null) {
                    // read object.eventDetails.location
                    eventDetailsLocation = objectEventDetails.location;
                    // read object.eventDetails.shortDescription
                    objectEventDetailsShortDescription = objectEventDetails.shortDescription;
                    // read object.eventDetails.title
                    eventDetailsTitle = objectEventDetails.title;
                }


                // read object.eventDetails.location != null
                eventDetailsLocationNotNull = (eventDetailsLocation) != (null);


                // read object.eventDetails.title != null
                eventDetailsTitleNotNull = (eventDetailsTitle) != (null);
            // These bits are set only on the local copy. They record which branch of a condition
            // was taken, so later blocks read a nested value only when its guard held.
            if((dirtyFlags & 0x6L) != 0) {
                if(eventDetailsLocationNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(eventDetailsTitleNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // A missing title becomes a single space instead of null.
        if ((dirtyFlags & 0x6L) != 0) {

                // read object.eventDetails.title != null ? object.eventDetails.title : " "
                eventTitleText = ((eventDetailsTitleNotNull) ? (eventDetailsTitle) : (" "));
        }

        // Bit 0x40 means the list is non-null, so isEmpty is called only in that case. Otherwise
        // eventDetailsLocationNotEmpty stays false.
        if ((dirtyFlags & 0x40L) != 0) {

                if (eventDetailsLocation != null) {
                    // read !object.eventDetails.location.isEmpty()
                    eventDetailsLocationNotEmpty = !eventDetailsLocation.isEmpty();
                }
        }

        // hasLocation is true only for a non-null, non-empty list. For example, a list with one
        // entry gives VISIBLE, while an empty list gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                // read object.eventDetails.location != null ? !object.eventDetails.location.isEmpty() : false
                hasLocation = ((eventDetailsLocationNotNull) ? (eventDetailsLocationNotEmpty) : (false));
            // A true hasLocation sets 0x10, which gates the get(0) read below. With a null or
            // empty list, get(0) is never called.
            if((dirtyFlags & 0x6L) != 0) {
                if(hasLocation) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read hasLocation ? View.VISIBLE : View.GONE
                locationVisibility = ((hasLocation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Reached only when the list has at least one element, so get(0) cannot go out of bounds.
        if ((dirtyFlags & 0x10L) != 0) {

                if (eventDetailsLocation != null) {
                    // read object.eventDetails.location.get(0)
                    eventDetailsLocation0 = eventDetailsLocation.get(0);
                }


                if (eventDetailsLocation0 != null) {
                    // read object.eventDetails.location.get(0).venueName
                    eventDetailsLocation0VenueName = eventDetailsLocation0.venueName;
                }


                // read object.eventDetails.location.get(0).venueName != null
                eventDetailsLocation0VenueNameNotNull = (eventDetailsLocation0VenueName) != (null);
        }

        // hasVenueName needs both a location and a non-null venueName on the first entry. Its true
        // branch sets 0x400.
        if ((dirtyFlags & 0x6L) != 0) {

                // read hasLocation ? object.eventDetails.location.get(0).venueName != null : false
                hasVenueName = ((hasLocation) ? (eventDetailsLocation0VenueNameNotNull) : (false));
            if((dirtyFlags & 0x6L) != 0) {
                if(hasVenueName) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // Reads the first entry again, so the venue name and the address always come from the same
        // element.
        if ((dirtyFlags & 0x400L) != 0) {
                java.lang.String eventDetailsLocation0Address = null;

                if (eventDetailsLocation != null) {
                    // read object.eventDetails.location.get(0)
                    eventDetailsLocation0 = eventDetailsLocation.get(0);
                }


                // With venueName "Expo Hall" and address "5 Park Rd", the joined text is "Expo
                // Hall , 5 Park Rd": the venue, a space, a comma, a space, then the address.
                if (eventDetailsLocation0 != null) {
                    // read object.eventDetails.location.get(0).address
                    eventDetailsLocation0Address = eventDetailsLocation0.address;
                    // read object.eventDetails.location.get(0).venueName
                    eventDetailsLocation0VenueName = eventDetailsLocation0.venueName;
                }


                // read ((venueName + " ") + ", ") + address
                venueAndAddress = ((eventDetailsLocation0VenueName) + (" ")) + (", ") + (eventDetailsLocation0Address);
        }

        // Without a venue name, the location text is a single space instead of the joined string.
        if ((dirtyFlags & 0x6L) != 0) {

                // read hasVenueName ? venueAndAddress : " "
                locationText = ((hasVenueName) ? (venueAndAddress) : (" "));
        }


        // Mask 0x5 runs this when the image changed or after a full invalidation. The image
        // variable is cast to String before loading.
        if ((dirtyFlags & 0x5L) != 0) {

            meldatro.emaxio.eventconnectsdk.ui.ImageBindingAdpter.loadImage(this.eventBigImage, (java.lang.String) image);
        }


        // The same locationText and locationVisibility feed both the location row and the venue
        // view, so the two always show and hide together. A null dto gives blank texts, GONE and a
        // null description.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventTitle, eventTitleText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventsListItemLocation, locationText);
            this.eventsListLocationLayout.setVisibility(locationVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventsListViewItemVenue, locationText);
            this.eventsListViewItemVenue.setVisibility(locationVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDescriptionShort, objectEventDetailsShortDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: image
        0x2L: object
        0x4L: null
        0x8L / 0x10L: hasLocation false / true
        0x20L / 0x40L: object.eventDetails.location != null false / true
        0x80L / 0x100L: object.eventDetails.title != null false / true
        0x200L / 0x400L: hasVenueName false / true
        0x800L / 0x1000L: hasLocation false / true
    flag mapping end*/
}
