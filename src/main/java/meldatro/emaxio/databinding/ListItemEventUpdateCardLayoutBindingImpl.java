/*
 * Fills the event update card binding. It maps views into slots, tracks pending changes in a
 * bitmask, and on each binding pass writes two fields of the event update into the card. The
 * update URL goes to the notifications URL text view. The description goes to the title text view,
 * which is shown only when the description is non-null. setObject and invalidateAll just set bits
 * and schedule a pass. executeBindings takes and clears the bits under the instance lock before
 * reading the object, so rapid changes produce one update.
 */
package meldatro.emaxio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

public class ListItemEventUpdateCardLayoutBindingImpl extends ListItemEventUpdateCardLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Untagged views with ids get fixed slots: header at 3, image at 4, description at 5 and
        // the button at 6. Slots 0 to 2 hold the tagged card root, title and URL views.
        sViewsWithIds.put(R.id.event_updates_header_text, 3);
        sViewsWithIds.put(R.id.event_updates_event_images, 4);
        sViewsWithIds.put(R.id.event_updates_description_txt, 5);
        sViewsWithIds.put(R.id.notification_url_btn, 6);
    }
    /**
     * Card root of the layout. It is held here because the base class exposes no field for it.
     */
    @NonNull
    private final com.normelor.common.EmaxioCustomCardView mboundView0;

    public ListItemEventUpdateCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the four id-mapped views and the three tagged ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemEventUpdateCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.normelor.common.EmaxioCustomTextView) bindings[5]
            , (com.android.volley.toolbox.NetworkImageView) bindings[4]
            , (com.normelor.common.EmaxioCustomTextView) bindings[3]
            , (com.normelor.common.EmaxioCustomTextView) bindings[2]
            , (com.normelor.common.EmaxioCustomTextView) bindings[1]
            , (com.normelor.common.EmaxioCustomButton) bindings[6]
            );
        // Clears the mapping tags on the tagged views, including the root card below.
        this.eventUpdatesNotificationsUrl.setTag(null);
        this.eventUpdatesTitleTxt.setTag(null);
        this.mboundView0 = (com.normelor.common.EmaxioCustomCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so with no object set both texts are cleared and the title view is
        // GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Assigning it discards other bits, since a full
                // refresh covers them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the object variable. Other ids return false, and a wrong value type fails at the
        // cast with ClassCastException.
        if (2 == variableId) {
            setObject((HomeFeedResponseDto.EventUpdates) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObject(@Nullable HomeFeedResponseDto.EventUpdates Object) {
        this.mObject = Object;
        synchronized(this) {
            // 0x1 records that the object changed. It is set under the lock that executeBindings
            // takes.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2 before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock: bits set during this pass survive and schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String objectUpdateUrl = null;
        java.lang.String objectDescription = null;
        int objectDescriptionViewVISIBLEViewGONE = 0;
        meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.EventUpdates object = mObject;
        boolean objectDescriptionNull = false;

        // 0x3 matches an object change or a full refresh. A null object leaves both strings null,
        // so the description check yields false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (object != null) {
                    // read object.updateUrl
                    objectUpdateUrl = object.updateUrl;
                    // read object.description
                    objectDescription = object.description;
                }


                // read object.description != null
                objectDescriptionNull = (objectDescription) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(objectDescriptionNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read object.description != null ? View.VISIBLE : View.GONE
                objectDescriptionViewVISIBLEViewGONE = ((objectDescriptionNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The update URL goes into the notifications URL text view, while the description goes
            // into the title text view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventUpdatesNotificationsUrl, objectUpdateUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventUpdatesTitleTxt, objectDescription);
            // Description "Doors open" makes the title VISIBLE. A null description, or a null
            // object, makes it GONE, which also frees its space in the layout.
            this.eventUpdatesTitleTxt.setVisibility(objectDescriptionViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): object
        flag 1 (0x2L): null
        flag 2 (0x4L): object.description != null ? View.VISIBLE : View.GONE
        flag 3 (0x8L): object.description != null ? View.VISIBLE : View.GONE
        flag mapping end*/
}
