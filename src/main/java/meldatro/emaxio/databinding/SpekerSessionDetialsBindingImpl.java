/*
 * Copies mObject into dateOfSession as text, tracking what changed with two bits in mDirtyFlags.
 * setObject sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags under the lock, then applies the text when either bit is set (mask 0x3). The constructor
 * maps the root view and calls invalidateAll, so the first binding pass always sets the text, even
 * when it is null.
 */
package meldatro.emaxio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.normelor.common.EmaxioCustomTextView;

public class SpekerSessionDetialsBindingImpl extends SpekerSessionDetialsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public SpekerSessionDetialsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view from the root with no included layouts and no extra id table; slot 0 is
        // the date text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SpekerSessionDetialsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EmaxioCustomTextView) bindings[0]
            );
        // Clears the view's tag, then setRootTag ties the root view to this binding.
        this.dateOfSession.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1 bit; that is harmless because
                // 0x2 alone still passes the 0x3 check in executeBindings.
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

    // 2 is the binding id of the "object" variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 2 returns false, telling the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        if (2 == variableId) {
            setObject((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObject(@Nullable Object Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2, then schedules a rebind so executeBindings runs later
        // instead of inside this call.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock means a setObject that arrives during
            // binding leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object objectGet = mObject;

        if ((dirtyFlags & 0x3L) != 0) {
            // The value must be a CharSequence or null; for example, setObject("12 May") followed
            // by a rebind shows that string.
            TextViewBindingAdapter.setText(this.dateOfSession, (CharSequence) objectGet);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (a count of 0 was passed to the base class), so
        // there is never a field change to react to.
        return false;
    }
}
