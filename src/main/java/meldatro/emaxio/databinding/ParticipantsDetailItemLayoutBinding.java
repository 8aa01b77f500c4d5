/*
 * Declares the typed binding for participants_detail_item_layout. It exposes the layout's five
 * views as public final fields and holds the bound ParticipantsDetailsResponseDto.Attendee in
 * mObject. Static factories either inflate the layout or wrap an existing view through
 * DataBindingUtil. Each overload without a component argument passes the default
 * DataBindingComponent to its sibling. Storing the attendee and scheduling the view update are
 * left to the subclass's setObject; getObject only reads the value back.
 */
package meldatro.emaxio.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.normelor.common.EmaxioCustomButton;
import com.normelor.common.EmaxioCustomCardView;
import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.R;

public abstract class ParticipantsDetailItemLayoutBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final EmaxioCustomButton btnInvite;
    @NonNull
    public final EmaxioCustomCardView cardBaseLayout;
    /**
     * Despite its name, the implementation writes the attendee's attendeeName here.
     */
    @NonNull
    public final EmaxioCustomTextView participantsTypeName;
    /**
     * profileImg, like btnInvite, is only located; the implementation's executeBindings never
     * writes to it.
     */
    @NonNull
    public final meldatro.emaxio.util.CircularNetworkImageView profileImg;
    @NonNull
    public final EmaxioCustomTextView summary;
    // variables
    @Nullable
    @Bindable
    protected meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto.Attendee mObject;

    /**
     * The subclass constructor supplies the views already located and cast; localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected ParticipantsDetailItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , EmaxioCustomButton btnInvite
        , EmaxioCustomCardView cardBaseLayout
        , EmaxioCustomTextView participantsTypeName
        , meldatro.emaxio.util.CircularNetworkImageView profileImg
        , EmaxioCustomTextView summary
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnInvite = btnInvite;
        this.cardBaseLayout = cardBaseLayout;
        this.participantsTypeName = participantsTypeName;
        this.profileImg = profileImg;
        this.summary = summary;
    }
    /**
     * Implementations must store the value in mObject and request a rebind. Null is accepted and
     * clears the texts.
     */
    public abstract void setObject(@Nullable meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto.Attendee Object);
    @Nullable
    public meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto.Attendee getObject() {
        return mObject;
    }

    @NonNull
    public static ParticipantsDetailItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParticipantsDetailItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the new view is added to root. With false, root only supplies
        // layout parameters and may be null.
        return android.databinding.DataBindingUtil.<ParticipantsDetailItemLayoutBinding>inflate(inflater, R.layout.participants_detail_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ParticipantsDetailItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ParticipantsDetailItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the view is neither attached nor given parent layout parameters.
        return android.databinding.DataBindingUtil.<ParticipantsDetailItemLayoutBinding>inflate(inflater, R.layout.participants_detail_item_layout, null, false, bindingComponent);
    }
    public static ParticipantsDetailItemLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ParticipantsDetailItemLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view that was already inflated from participants_detail_item_layout, using the
        // given component.
        return (ParticipantsDetailItemLayoutBinding)bind(bindingComponent, view, R.layout.participants_detail_item_layout);
    }
}
