/*
 * Wraps the speker_session_detials layout as a data-binding class with one text view,
 * dateOfSession, and one bindable value, mObject. The static inflate and bind factories all
 * resolve to that layout id. Overloads that take no DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent() instead. The two inflate overloads without a parent
 * inflate detached, with a null root and attachToRoot false. setObject is abstract, so a subclass
 * decides how the value reaches the view.
 */
package meldatro.emaxio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.R;

public abstract class SpekerSessionDetialsBinding extends ViewDataBinding {
    @NonNull
    public final EmaxioCustomTextView dateOfSession;

    @Bindable
    protected Object mObject;

    /**
     * The text view is handed in by the subclass after it has mapped the layout's views; it is
     * final, so it cannot be swapped later.
     */
    protected SpekerSessionDetialsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EmaxioCustomTextView dateOfSession
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateOfSession = dateOfSession;
    }
    public abstract void setObject(@Nullable Object Object);

    @Nullable
    public Object getObject() {
        return mObject;
    }

    @NonNull
    public static SpekerSessionDetialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The caller picks the parent and whether to attach; with attachToRoot false the parent is
     * only used for layout parameters.
     */
    @NonNull
    public static SpekerSessionDetialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SpekerSessionDetialsBinding>inflate(inflater, R.layout.speker_session_detials, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpekerSessionDetialsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpekerSessionDetialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SpekerSessionDetialsBinding>inflate(inflater, R.layout.speker_session_detials, null, false, bindingComponent);
    }
    /**
     * The view should be the root of the speker_session_detials layout, because the result is cast
     * to this binding type.
     */
    public static SpekerSessionDetialsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SpekerSessionDetialsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (SpekerSessionDetialsBinding)bind(bindingComponent, view, R.layout.speker_session_detials);
    }
}
