/*
 * Binds one ParticipantsByTypeResponse.ParticipantTypes item to a card layout whose only
 * data-driven view is participantsTypeText, which shows the item's representationName. setObject
 * stores the item, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings then takes and clears the flags under the lock and, if either bit is set, writes
 * the name into the text view. The item and the dirty flags are the only state these methods
 * share.
 */
package meldatro.emaxio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.normelor.common.EmaxioCustomCardView;
import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;

public class ParticipantTypeListItemBindingImpl extends ParticipantTypeListItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final EmaxioCustomCardView rootCard;

    public ParticipantTypeListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the root card and slot 1 the text view. No
        // id map is needed because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ParticipantTypeListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EmaxioCustomTextView) bindings[1]
            );
        this.rootCard = (EmaxioCustomCardView) bindings[0];
        // Clears the tags of the located views and then tags the root with this binding, so the
        // views' tags no longer hold lookup markers.
        this.rootCard.setTag(null);
        this.participantsTypeText.setTag(null);
        setRootTag(root);
        // Forces a first bind even if setObject is never called, so the text view is written once
        // with a null name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because executeBindings treats bit 0x1 and bit 0x2 alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setObject or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is recognised and is routed to setObject. Any other id leaves the
        // binding unchanged and returns false.
        if (2 == variableId) {
            setObject((ParticipantsByTypeResponse.ParticipantTypes) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObject(@Nullable ParticipantsByTypeResponse.ParticipantTypes Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 2 are told before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (the local field count is 0), so this always reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a setObject that arrives during binding
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objectRepresentationName = null;
        meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse.ParticipantTypes object = mObject;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name null, and the text view is set to null text.
                if (object != null) {
                    // read object.representationName
                    objectRepresentationName = object.representationName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.participantsTypeText, objectRepresentationName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
