/*
 * Loads a carousel item's image from the bound string. setObject and invalidateAll set dirty bits
 * and request a rebind, and executeBindings then passes the string to ImageBindingAdpter.loadImage
 * for the big image view. The title view is located by id and exposed, but nothing here writes to
 * it.
 */
package meldatro.emaxio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import meldatro.emaxio.R;

public class ListItemCurouselImageBindingImpl extends ListItemCurouselImageBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title is found by id; slot 1, the image view, is found by tag, and slot 0 is
        // the root.
        sViewsWithIds.put(R.id.eventTitle, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ListItemCurouselImageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, image view and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemCurouselImageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.volley.toolbox.NetworkImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.eventBigImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting 0x2 makes the first pass load whatever mObject holds, which is null if setObject was
     * never called.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 2 is accepted; a value that is not a String throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        if (2 == variableId) {
            setObject((java.lang.String) variable);
            variableSet= true;
        }
        return variableSet;
    }

    @Override
    public void setObject(@Nullable java.lang.String Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The image loads when either 0x1 (new string) or 0x2 (full invalidation) is set; setting the
     * same string again reloads it, because this code never compares it with the old value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String object = mObject;

        if ((dirtyFlags & 0x3L) != 0) {
            meldatro.emaxio.eventconnectsdk.ui.ImageBindingAdpter.loadImage(this.eventBigImage, object);
        }
    }

    /**
     * Returns false because no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
