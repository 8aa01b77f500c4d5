/*
 * Binds a HomeFeedResponseDto.ParticipantTypes to a row whose text shows the counter and
 * representationName separated by a space. The Volley image view is located but never written.
 * setObject stores the item, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags under the lock and, when either bit is set, builds
 * the combined string and writes it.
 */
package meldatro.emaxio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.R;

public class ParticipantsItemLayoutBindingImpl extends ParticipantsItemLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The image view is found by id and gets slot 2. Slot 0 is the root LinearLayout and slot
        // 1 the text view.
        sViewsWithIds.put(R.id.network_imageview, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ParticipantsItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ParticipantsItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.volley.toolbox.NetworkImageView) bindings[2]
            , (EmaxioCustomTextView) bindings[1]
            );
        // The root LinearLayout is kept only here; the base class does not expose it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.partcipantsTypeNameTxt.setTag(null);
        setRootTag(root);
        // Ensures an initial bind even when no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough, since executeBindings reacts to bit 0x1 and bit 0x2
            // alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 maps to setObject; other ids return false. A value of another type throws
        // ClassCastException at the cast.
        if (2 == variableId) {
            setObject((meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.ParticipantTypes) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObject(@Nullable meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.ParticipantTypes Object) {
        this.mObject = Object;
        synchronized(this) {
            // ORing keeps an invalidateAll bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means an update made during
            // binding schedules a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objectCounterJavaLangStringObjectRepresentationName = null;
        meldatro.emaxio.feed.io.dto.HomeFeedResponseDto.ParticipantTypes object = mObject;
        java.lang.String objectRepresentationName = null;
        java.lang.String objectCounter = null;

        // Builds counter + " " + representationName. For example, counter "12" and name "Speakers"
        // give "12 Speakers". String concatenation turns null parts into "null", so a null item
        // yields "null null".
        if ((dirtyFlags & 0x3L) != 0) {



                if (object != null) {
                    // read object.representationName
                    objectRepresentationName = object.representationName;
                    // read object.counter
                    objectCounter = object.counter;
                }


                // read (object.counter) + (" ")
                objectCounterJavaLangStringObjectRepresentationName = (objectCounter) + (" ");


                // read ((object.counter) + (" ")) + (object.representationName)
                objectCounterJavaLangStringObjectRepresentationName = (objectCounterJavaLangStringObjectRepresentationName) + (objectRepresentationName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is rewritten on every dirty pass, even if the combined string is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.partcipantsTypeNameTxt, objectCounterJavaLangStringObjectRepresentationName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
