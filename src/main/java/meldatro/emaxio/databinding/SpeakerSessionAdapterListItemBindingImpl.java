/*
 * Binds a SpeakerSessions value to a list item by writing its sessionName into
 * speechSessionNameText. The other six views are located into the bindings array but never
 * written. setObject stores the session, sets bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings copies and clears the flags under the lock and, when either bit is
 * set, writes the name. The session and the flags are the only shared state.
 */
package meldatro.emaxio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.normelor.common.EmaxioCustomCardView;

import meldatro.emaxio.R;

public class SpeakerSessionAdapterListItemBindingImpl extends SpeakerSessionAdapterListItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These six views are found by id and take slots 2 to 7. Slot 0 is the root LinearLayout
        // and slot 1 the name text.
        sViewsWithIds.put(R.id.view_speaker_session, 2);
        sViewsWithIds.put(R.id.speech_name_cardview, 3);
        sViewsWithIds.put(R.id.speech_session_time_text, 4);
        sViewsWithIds.put(R.id.speech_summary_cardview, 5);
        sViewsWithIds.put(R.id.speech_session_summary_text, 6);
        sViewsWithIds.put(R.id.speech_session_summary_time_text, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public SpeakerSessionAdapterListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 8 covers slots 0 to 7, the highest being the summary time text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SpeakerSessionAdapterListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: name card 3, name text 1,
        // summary text 6, summary time 7, time text 4, summary card 5, divider view 2. A mismatch
        // causes a ClassCastException or wires the wrong view.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (EmaxioCustomCardView) bindings[5]
            , (android.view.View) bindings[2]
            );
        // The root is held privately; only the root and the name text, the views found by tag,
        // have their tags cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.speechSessionNameText.setTag(null);
        setRootTag(root);
        // Schedules an initial bind, so the name starts out as null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone suffices; executeBindings checks either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists from any setObject or invalidateAll until the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is handled; other ids return false and leave the binding untouched.
        if (2 == variableId) {
            setObject((meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto.SpeakerSessions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObject(@Nullable meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto.SpeakerSessions Object) {
        this.mObject = Object;
        synchronized(this) {
            // ORing in bit 0x1 preserves a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Atomic copy-and-clear under the lock lets an update made during binding set a new
            // bit and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto.SpeakerSessions object = mObject;
        java.lang.String objectSessionName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null session leaves the name null, which the text view shows as empty.
                if (object != null) {
                    // read object.sessionName
                    objectSessionName = object.sessionName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Changing sessionName on the same object shows only after setObject or invalidateAll
            // marks the binding dirty again.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.speechSessionNameText, objectSessionName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
