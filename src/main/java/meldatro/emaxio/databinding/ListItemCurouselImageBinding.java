/*
 * Holds references to the two views of the list_item_curousel_image layout and one bindable String
 * in mObject. The static inflate and bind methods pass this layout id to DataBindingUtil and cast
 * the result, while the subclass implements setObject and decides how the string reaches the
 * views.
 */
package meldatro.emaxio.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public abstract class ListItemCurouselImageBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final NetworkImageView eventBigImage;
    @NonNull
    public final TextView eventTitle;
    /**
     * Starts null; getObject returns it unchanged, and reading it never triggers a rebind.
     */
    @Bindable
    protected String mObject;

    /**
     * Receives the image and title views already located by the subclass and passes
     * localFieldCount to the base class unchanged.
     */
    protected ListItemCurouselImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , NetworkImageView eventBigImage
        , TextView eventTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.eventBigImage = eventBigImage;
        this.eventTitle = eventTitle;
    }
    /**
     * The subclass stores the string and schedules a rebind; null is accepted.
     */
    public abstract void setObject(@Nullable String object);
    @Nullable
    public String getObject() {
        return mObject;
    }
    /**
     * Uses the default component; when attachToRoot is false, root only supplies layout params.
     */
    @NonNull
    public static ListItemCurouselImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCurouselImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemCurouselImageBinding)android.databinding.DataBindingUtil.<ListItemCurouselImageBinding>inflate(inflater, meldatro.emaxio.R.layout.list_item_curousel_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemCurouselImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the caller must add the returned root to a container
     * itself.
     */
    @NonNull
    public static ListItemCurouselImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemCurouselImageBinding)android.databinding.DataBindingUtil.<ListItemCurouselImageBinding>inflate(inflater, meldatro.emaxio.R.layout.list_item_curousel_image, null, false, bindingComponent);
    }
    public static ListItemCurouselImageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated list_item_curousel_image for the cast to hold.
     */
    public static ListItemCurouselImageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemCurouselImageBinding)bind(bindingComponent, view, meldatro.emaxio.R.layout.list_item_curousel_image);
    }
}
