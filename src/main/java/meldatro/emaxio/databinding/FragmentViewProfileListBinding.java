/*
 * Holds typed references to the 29 views of the fragment_view_profile_list layout, plus one
 * bindable ViewProfileResponseDto in mObject. The constructor receives those views already located
 * in the inflated tree and stores each one as a public final field. The static inflate and bind
 * factories all pass this layout id to DataBindingUtil and cast what it returns, so callers get
 * the concrete subclass without naming it. Writing the profile into views is left to the subclass
 * through the abstract setObject, and getObject only reads back the last value set.
 */
package meldatro.emaxio.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.normelor.common.EmaxioCustomCardView;
import com.normelor.common.EmaxioCustomTextView;

import meldatro.emaxio.eventconnectsdk.user.customviews.ProfileSpeakerSessionsLayout;
import meldatro.emaxio.eventconnectsdk.user.customviews.UserWorkExperienceCustomLayout;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.BlurImageView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Abstract so that the layout-specific logic (which views receive which profile fields, and when)
 * lives in the subclass; callers can depend on this type alone.
 */
public abstract class FragmentViewProfileListBinding extends android.databinding.ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never reassigned, so a reference a
     * caller holds stays the same view for the binding's whole life.
     */
    @NonNull
    public final ImageView callBtn;
    @NonNull
    public final ImageView chatBtn;
    @NonNull
    public final EmaxioCustomTextView currentJobTitle;
    @NonNull
    public final LinearLayout engageLayout;
    @NonNull
    public final EmaxioCustomTextView errorText;
    @NonNull
    public final ImageView facebookImg;
    @NonNull
    public final BlurImageView fullBgImageView;
    @NonNull
    public final ImageView linkedInImg;
    @NonNull
    public final ImageView meetRequestBtn;
    @NonNull
    public final RecyclerView mySessionRecyclerView;
    @NonNull
    public final EmaxioCustomCardView mySpeakingSessionCardview;
    @NonNull
    public final EmaxioCustomTextView name;
    @NonNull
    public final NestedScrollView nestedScrollview;
    @NonNull
    public final CircularNetworkImageView profileImage;
    @NonNull
    public final ProgressBar progressbarViewprofile;
    @NonNull
    public final ScrollView scrollviewViewProfile;
    @NonNull
    public final LinearLayout socialLayout;
    @NonNull
    public final ProfileSpeakerSessionsLayout speakerSessionLayout;
    @NonNull
    public final EmaxioCustomTextView summary;
    @NonNull
    public final TextView surveyIcon;
    @NonNull
    public final EmaxioCustomCardView tagsCardview;
    @NonNull
    public final FlowLayout tagsFlowLayout;
    @NonNull
    public final WebView viewProfileWebView;
    @NonNull
    public final FrameLayout viewprofileParentLayout;
    @NonNull
    public final EmaxioCustomTextView website;
    @NonNull
    public final EmaxioCustomCardView websiteCardview;
    @NonNull
    public final EmaxioCustomCardView workExpCardlayout;
    @NonNull
    public final RecyclerView workExpRecyclerView;
    @NonNull
    public final UserWorkExperienceCustomLayout workExperienceCustomLayout;
    /**
     * Backing field for the bindable profile; it stays null until setObject runs, and the subclass
     * signals observers through notifyPropertyChanged after writing it.
     */
    @Bindable
    protected ViewProfileResponseDto mObject;

    /**
     * Called only by the subclass, with views it has already cast from its mapped array; several
     * parameters share a type, so a swapped pair would still compile but would put views in the
     * wrong fields.
     */
    protected FragmentViewProfileListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView callBtn
        , ImageView chatBtn
        , EmaxioCustomTextView currentJobTitle
        , LinearLayout engageLayout
        , EmaxioCustomTextView errorText
        , ImageView facebookImg
        , BlurImageView fullBgImageView
        , ImageView linkedInImg
        , ImageView meetRequestBtn
        , RecyclerView mySessionRecyclerView
        , EmaxioCustomCardView mySpeakingSessionCardview
        , EmaxioCustomTextView name
        , NestedScrollView nestedScrollview
        , CircularNetworkImageView profileImage
        , ProgressBar progressbarViewprofile
        , ScrollView scrollviewViewProfile
        , LinearLayout socialLayout
        , ProfileSpeakerSessionsLayout speakerSessionLayout
        , EmaxioCustomTextView summary
        , TextView surveyIcon
        , EmaxioCustomCardView tagsCardview
        , FlowLayout tagsFlowLayout
        , WebView viewProfileWebView
        , FrameLayout viewprofileParentLayout
        , EmaxioCustomTextView website
        , EmaxioCustomCardView websiteCardview
        , EmaxioCustomCardView workExpCardlayout
        , RecyclerView workExpRecyclerView
        , UserWorkExperienceCustomLayout workExperienceCustomLayout
    ) {
        // The base class is set up first, as Java requires; the assignments that follow are plain
        // stores with no side effects.
        super(bindingComponent, root, localFieldCount);
        this.callBtn = callBtn;
        this.chatBtn = chatBtn;
        this.currentJobTitle = currentJobTitle;
        this.engageLayout = engageLayout;
        this.errorText = errorText;
        this.facebookImg = facebookImg;
        this.fullBgImageView = fullBgImageView;
        this.linkedInImg = linkedInImg;
        this.meetRequestBtn = meetRequestBtn;
        this.mySessionRecyclerView = mySessionRecyclerView;
        this.mySpeakingSessionCardview = mySpeakingSessionCardview;
        this.name = name;
        this.nestedScrollview = nestedScrollview;
        this.profileImage = profileImage;
        this.progressbarViewprofile = progressbarViewprofile;
        this.scrollviewViewProfile = scrollviewViewProfile;
        this.socialLayout = socialLayout;
        this.speakerSessionLayout = speakerSessionLayout;
        this.summary = summary;
        this.surveyIcon = surveyIcon;
        this.tagsCardview = tagsCardview;
        this.tagsFlowLayout = tagsFlowLayout;
        this.viewProfileWebView = viewProfileWebView;
        this.viewprofileParentLayout = viewprofileParentLayout;
        this.website = website;
        this.websiteCardview = websiteCardview;
        this.workExpCardlayout = workExpCardlayout;
        this.workExpRecyclerView = workExpRecyclerView;
        this.workExperienceCustomLayout = workExperienceCustomLayout;
    }
    /**
     * The subclass stores the value and schedules a rebind; null is accepted and leaves the bound
     * text views empty on the next pass.
     */
    public abstract void setObject(@Nullable ViewProfileResponseDto object);
    /**
     * Returns the last value given to setObject, or null if none was set; it neither triggers nor
     * waits for a rebind, so the views may briefly lag behind it.
     */
    @Nullable
    public ViewProfileResponseDto getObject() {
        return mObject;
    }
    /**
     * Uses the app-wide default DataBindingComponent; when attachToRoot is false, root only
     * supplies layout params.
     */
    @NonNull
    public static FragmentViewProfileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate path ends here or in the root-less overload, and the fixed layout id
     * guarantees the returned binding matches this layout.
     */
    @NonNull
    public static FragmentViewProfileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentViewProfileListBinding)android.databinding.DataBindingUtil.<FragmentViewProfileListBinding>inflate(inflater, meldatro.emaxio.R.layout.fragment_view_profile_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentViewProfileListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the returned root has no parent layout params and the
     * caller must add it to a container itself.
     */
    @NonNull
    public static FragmentViewProfileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentViewProfileListBinding)android.databinding.DataBindingUtil.<FragmentViewProfileListBinding>inflate(inflater, meldatro.emaxio.R.layout.fragment_view_profile_list, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one, using the default
     * component.
     */
    public static FragmentViewProfileListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated fragment_view_profile_list for the cast to hold.
     */
    public static FragmentViewProfileListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentViewProfileListBinding)bind(bindingComponent, view, meldatro.emaxio.R.layout.fragment_view_profile_list);
    }
}
