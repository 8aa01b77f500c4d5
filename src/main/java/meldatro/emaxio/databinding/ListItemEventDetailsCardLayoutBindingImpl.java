/*
 * Fills the event details card binding. It locates the card, title, pager and buttons by slot, and
 * keeps a bitmask of pending changes. When bindings run, it copies the event title into the title
 * text view. setObject and invalidateAll only set bits and schedule a rebind. executeBindings
 * later takes and clears the bits under the instance lock and applies them, so several changes
 * made before a pass collapse into one update.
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

public class ListItemEventDetailsCardLayoutBindingImpl extends ListItemEventDetailsCardLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding tag get fixed slots in the bindings array: the pager
        // at 2, buy tickets at 3 and view details at 4. Slots 0 and 1 hold the tagged card and
        // title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.buy_tickets, 3);
        sViewsWithIds.put(R.id.view_details, 4);
    }

    public ListItemEventDetailsCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the three id-mapped views above plus the two tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemEventDetailsCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.normelor.common.EmaxioCustomButton) bindings[3]
            , (com.normelor.common.EmaxioCustomCardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.normelor.common.EmaxioCustomButton) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[2]
            );
        // Clears the tags that were used to find these views during mapping.
        this.cardViewEventDetails.setTag(null);
        this.eventListTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes the title even if setObject is never
        // called; in that case the title shows null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. It replaces any earlier bits, because a full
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
        // 2 is the variable id for object. Any other id is ignored and reported as not set. A
        // value of the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            setObject((HomeFeedResponseDto.EventDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObject(@Nullable HomeFeedResponseDto.EventDetails Object) {
        this.mObject = Object;
        synchronized(this) {
            // Bit 0x1 marks the object as changed. It is set under the same lock executeBindings
            // uses to take the bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits together. A setObject that arrives during the pass then
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String objectTitle = null;
        meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.EventDetails object = mObject;

        // Mask 0x3 matches either the object bit or the full-refresh bit. When object is null,
        // objectTitle stays null and the title text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (object != null) {
                    // read object.title
                    objectTitle = object.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventListTitle, objectTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): object
        flag 1 (0x2L): null
        flag mapping end*/
}
