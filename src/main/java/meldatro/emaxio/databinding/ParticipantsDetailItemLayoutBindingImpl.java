/*
 * Fills participants_detail_item_layout from an Attendee: attendeeName goes to
 * participantsTypeName and summary goes to summary. The profile image and invite button are
 * located but never written. setObject stores the attendee, sets dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock and writes both texts whenever either bit is set.
 */
package meldatro.emaxio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.normelor.common.EmaxioCustomButton;
import com.normelor.common.EmaxioCustomCardView;
import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.R;

public class ParticipantsDetailItemLayoutBindingImpl extends ParticipantsDetailItemLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The image and button are found by id and get fixed slots 3 and 4. Slots 0 to 2 hold the
        // card root and the two text views.
        sViewsWithIds.put(R.id.profile_img, 3);
        sViewsWithIds.put(R.id.btn_invite, 4);
    }

    public ParticipantsDetailItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 5 covers slots 0 to 4. Adding a view with a higher slot means raising
        // this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ParticipantsDetailItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the base constructor's argument order, which differs from slot
        // order: button 4, card 0, name 1, image 3, summary 2. A wrong index here casts the wrong
        // view and throws ClassCastException.
        super(bindingComponent, root, 0
            , (EmaxioCustomButton) bindings[4]
            , (EmaxioCustomCardView) bindings[0]
            , (EmaxioCustomTextView) bindings[1]
            , (meldatro.emaxio.util.CircularNetworkImageView) bindings[3]
            , (EmaxioCustomTextView) bindings[2]
            );
        // Tags are cleared only on the views found by tag; the id-mapped image and button keep
        // theirs.
        this.cardBaseLayout.setTag(null);
        this.participantsTypeName.setTag(null);
        this.summary.setTag(null);
        setRootTag(root);
        // Forces one initial bind, so both texts start out null until an attendee is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit awaits executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false and change nothing.
        if (2 == variableId) {
            setObject((meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto.Attendee) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObject(@Nullable meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto.Attendee Object) {
        this.mObject = Object;
        synchronized(this) {
            // Bit 0x1 marks a new attendee; the OR keeps any pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so an update that arrives mid-bind sets a new bit and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto.Attendee object = mObject;
        java.lang.String objectSummary = null;
        java.lang.String objectAttendeeName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null attendee both strings stay null, and both text views are set to null
                // text.
                if (object != null) {
                    // read object.summary
                    objectSummary = object.summary;
                    // read object.attendeeName
                    objectAttendeeName = object.attendeeName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are rewritten together. Changing a field on the same attendee object
            // shows only after setObject or invalidateAll marks the binding dirty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.participantsTypeName, objectAttendeeName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summary, objectSummary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
