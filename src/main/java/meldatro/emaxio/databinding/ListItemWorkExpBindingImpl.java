/*
 * Fills the work experience row binding. It finds its views through binding tags alone, keeps a
 * bitmask of pending changes, and on each pass writes the entry's company and designation into the
 * two text views. setObject and invalidateAll only set bits and schedule a pass. executeBindings
 * takes and clears the bits under the instance lock and then reads the current entry, so several
 * changes before a pass yield a single update.
 */
package meldatro.emaxio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;

public class ListItemWorkExpBindingImpl extends ListItemWorkExpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are located by id, so every slot is filled from binding tags.
        sViewsWithIds = null;
    }
    /**
     * Root linear layout of the row, held here because the base class exposes no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemWorkExpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views: root at slot 0, designation at 1 and company at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemWorkExpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first because the base constructor takes the company view before the
        // designation view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to locate the views during mapping.
        this.companyTxtView.setTag(null);
        this.designationTxtView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit, dropping other bits that it already covers, then
                // schedules a pass.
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
        // Only variable id 2 is accepted. Others return false, and a value that is not a work
        // experience throws ClassCastException.
        if (2 == variableId) {
            setObject((ViewProfileResponseDto.WorkExperience) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObject(@Nullable ViewProfileResponseDto.WorkExperience Object) {
        this.mObject = Object;
        synchronized(this) {
            // Bit 0x1 marks the entry as changed. It is set under the lock that executeBindings
            // uses.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Takes and clears the bits in one locked step, so changes made during this pass
            // schedule a new one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String objectDesignation = null;
        java.lang.String objectCompany = null;
        meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto.WorkExperience object = mObject;

        // Mask 0x3 matches either bit. A null entry leaves both strings null, which clears both
        // text views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (object != null) {
                    // read object.designation
                    objectDesignation = object.designation;
                    // read object.company
                    objectCompany = object.company;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Company "Acme" and designation "Engineer" set each text view; a null field blanks
            // only its own view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyTxtView, objectCompany);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.designationTxtView, objectDesignation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): object
        flag 1 (0x2L): null
        flag mapping end*/
}
