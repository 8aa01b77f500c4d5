/*
 * Declares the typed view holder for a work experience list row. It exposes the company and
 * designation text views and one bindable work experience value. Instances come either from an
 * inflate overload, which builds list_item_work_exp, or from bind, which wraps an already built
 * view. Component-less overloads use the default binding component. The concrete subclass
 * implements setObject to store the value and schedule a refresh of both texts.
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
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;

public abstract class ListItemWorkExpBinding extends ViewDataBinding {
    @NonNull
    public final TextView companyTxtView;
    @NonNull
    public final TextView designationTxtView;
    /**
     * Bound work experience entry. It is null until setObject runs.
     */
    @Bindable
    protected ViewProfileResponseDto.WorkExperience mObject;

    /**
     * Keeps the two text views located in the layout; localFieldCount is how many observable
     * fields are watched.
     */
    protected ListItemWorkExpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView companyTxtView, TextView designationTxtView) {
        super(bindingComponent, root, localFieldCount);
        this.companyTxtView = companyTxtView;
        this.designationTxtView = designationTxtView;
    }

    @Nullable
    public ViewProfileResponseDto.WorkExperience getObject() {
        return mObject;
    }

    @NonNull
    public static ListItemWorkExpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and forwards to the four-argument overload.
        return ListItemWorkExpBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemWorkExpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // Inflates the row layout under the given parent; attachToRoot controls whether it is
        // added there.
        return (ListItemWorkExpBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_work_exp, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemWorkExpBinding inflate(@NonNull LayoutInflater inflater) {
        return ListItemWorkExpBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemWorkExpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment.
        return (ListItemWorkExpBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_work_exp, null, false, bindingComponent);
    }

    public static ListItemWorkExpBinding bind(@NonNull View view) {
        return ListItemWorkExpBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemWorkExpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view built from list_item_work_exp; the layout id picks the binding.
        return (ListItemWorkExpBinding) bind(bindingComponent, view, R.layout.list_item_work_exp);
    }

    /**
     * Implementations store the entry and request a rebind of both texts.
     */
    public abstract void setObject(@Nullable ViewProfileResponseDto.WorkExperience Other);
}
