/*
 * Fills the profile layout from a ViewProfileResponseDto using dirty bits. setObject and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind;
 * executeBindings later takes and clears those bits, reads the profile's name, image, summary and
 * first work experience, and writes them into five views. Before that, the constructor has
 * mapBindings place every view into a 30-slot array: views listed in sViewsWithIds are found by
 * id, and the root and the five bound views are found by tag. The other views are exposed for
 * outside code and never written here.
 */
package meldatro.emaxio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import meldatro.emaxio.R;

/**
 * Registers no observable fields, so only a new object or a full invalidation rewrites the views.
 */
public class FragmentViewProfileListBindingImpl extends FragmentViewProfileListBinding  {

    /**
     * There are no included layouts, so null is what mapBindings receives.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 29; slots 0 to 5 are missing because they hold the root and the
     * five bound views, which are found by tag instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressbar_viewprofile, 8);
        sViewsWithIds.put(R.id.scrollview_view_profile, 7);
        sViewsWithIds.put(R.id.nested_scrollview, 6);
        sViewsWithIds.put(R.id.viewprofile_parent_layout, 9);
        sViewsWithIds.put(R.id.viewProfileWebView, 10);
        sViewsWithIds.put(R.id.survey_icon, 11);
        sViewsWithIds.put(R.id.social_layout, 12);
        sViewsWithIds.put(R.id.linked_in_img, 13);
        sViewsWithIds.put(R.id.facebook_img, 14);
        sViewsWithIds.put(R.id.website_cardview, 15);
        sViewsWithIds.put(R.id.website, 16);
        sViewsWithIds.put(R.id.work_exp_cardlayout, 17);
        sViewsWithIds.put(R.id.work_exp_recycler_view, 18);
        sViewsWithIds.put(R.id.work_experience_custom_layout, 19);
        sViewsWithIds.put(R.id.tags_cardview, 20);
        sViewsWithIds.put(R.id.tags_flow_layout, 21);
        sViewsWithIds.put(R.id.my_speaking_session_cardview, 22);
        sViewsWithIds.put(R.id.my_session_recycler_view, 23);
        sViewsWithIds.put(R.id.speaker_session_layout, 24);
        sViewsWithIds.put(R.id.error_text, 25);
        sViewsWithIds.put(R.id.engage_layout, 26);
        sViewsWithIds.put(R.id.chat_btn, 27);
        sViewsWithIds.put(R.id.call_btn, 28);
        sViewsWithIds.put(R.id.meet_request_btn, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The count of 30 is one slot per kept view, root included, matching the indices 0 to 29 read
     * below.
     */
    public FragmentViewProfileListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the matching parameter type in order; a view of a different class at a
     * slot would throw ClassCastException here.
     */
    private FragmentViewProfileListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (com.normelor.common.EmaxioCustomTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[26]
            , (com.normelor.common.EmaxioCustomTextView) bindings[25]
            , (android.widget.ImageView) bindings[14]
            , (meldatro.eventconnectsdk.util.BlurImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[29]
            , (android.support.v7.widget.RecyclerView) bindings[23]
            , (com.normelor.common.EmaxioCustomCardView) bindings[22]
            , (com.normelor.common.EmaxioCustomTextView) bindings[3]
            , (android.support.v4.widget.NestedScrollView) bindings[6]
            , (meldatro.emaxio.util.CircularNetworkImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (meldatro.emaxio.eventconnectsdk.user.customviews.ProfileSpeakerSessionsLayout) bindings[24]
            , (com.normelor.common.EmaxioCustomTextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.normelor.common.EmaxioCustomCardView) bindings[20]
            , (org.apmem.tools.layouts.FlowLayout) bindings[21]
            , (android.webkit.WebView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (com.normelor.common.EmaxioCustomTextView) bindings[16]
            , (com.normelor.common.EmaxioCustomCardView) bindings[15]
            , (com.normelor.common.EmaxioCustomCardView) bindings[17]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (meldatro.emaxio.eventconnectsdk.user.customviews.UserWorkExperienceCustomLayout) bindings[19]
            );
        // The bound views were located through their tags; clearing the tags frees setTag for
        // other code.
        this.currentJobTitle.setTag(null);
        this.fullBgImageView.setTag(null);
        // The root RelativeLayout has no public field, so it is kept privately; its tag is cleared
        // before setRootTag stores this binding on the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.profileImage.setTag(null);
        this.summary.setTag(null);
        setRootTag(root);
        // Marks the bindings dirty so the first pass writes every bound view even if setObject is
        // never called; in that case they receive the values for a null profile.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of ORing it in, which is enough because
     * executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use; any nonzero value counts as pending,
     * including the all-ones starting value.
     */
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
     * Accepts only variable id 2, cast to the profile type; any other id returns false so the
     * caller knows nothing was applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        if (2 == variableId) {
            setObject((meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto) variable);
            variableSet= true;
        }
        return variableSet;
    }

    /**
     * Writes the field, then ORs in 0x1 so other pending bits survive, notifies observers and
     * requests a rebind; the code makes no comparison with the previous value.
     */
    @Override
    public void setObject(@Nullable meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Copies and zeroes the flags inside the lock, so a setObject call during the pass sets fresh
     * bits and schedules another pass. The local copy then gains branch bits above 0x3 that record
     * each null or size outcome, and later blocks run only when their bit is set. Example: a first
     * work entry with designation "Engineer" sets 0x20, 0x8 and 0x200, and the title shows
     * "Engineer"; an empty work list sets 0x20, 0x4 and 0x100 instead.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto object = mObject;
        java.lang.String objectProfileName = null;
        meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto.Profile objectProfile = null;
        boolean profileWorkExpNullPropNullNull = false;
        java.lang.String objectProfileImage = null;
        boolean profileWorkExpNullNull = false;
        java.lang.String objectProfileWorkExpGet0Designation = null;
        java.util.List<meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto.WorkExperience> objectProfileWorkExp = null;
        java.lang.String objectProfileSummary = null;
        int objectProfileWorkExpSize = 0;
        boolean objectProfileSummaryNotNull = false;
        int objectProfileSummaryVisibility = 0;
        meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto.WorkExperience objectProfileWorkExpGet0 = null;
        boolean objectProfileWorkExpGet0NotNull = false;
        boolean showDesignation = false;

        // A null object or null profile leaves every read null, so name and summary get null text,
        // the summary is hidden and both image views get a null image source.
        if ((dirtyFlags & 0x3L) != 0) {
                if (object != null) {
                    // read Object.profile
                    objectProfile = object.profile;
                }

                if (objectProfile != null) {
                    // read Object.profile.workExperience
                    objectProfileWorkExp = objectProfile.workExperience;
                    // read Object.profile.name
                    objectProfileName = objectProfile.name;
                    // read Object.profile.image
                    objectProfileImage = objectProfile.image;
                    // read Object.profile.summary
                    objectProfileSummary = objectProfile.summary;
                }
            // Each null check is made once here and reused below; a present work list sets 0x20
            // and a missing one sets 0x10, and only 0x20 allows its size to be read.
            profileWorkExpNullNull = (objectProfileWorkExp) != (null);
            objectProfileSummaryNotNull = (objectProfileSummary) != (null);

            if((dirtyFlags & 0x3L) != 0) {
                if(profileWorkExpNullNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Only a null summary is hidden, using GONE, which also drops its space from the
            // layout; an empty string still counts as present and stays visible.
            if((dirtyFlags & 0x3L) != 0) {
                if(objectProfileSummaryNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read (Object.profile.summary) != null ? View.VISIBLE : View.GONE
            objectProfileSummaryVisibility = objectProfileSummaryNotNull ? View.VISIBLE : View.GONE;
        }

        boolean objectProfileWorkExpSizeInt0 = false;
        // The size is read only for a non-null list; an empty list gives 0 and fails the
        // greater-than-zero test.
        if ((dirtyFlags & 0x20L) != 0) {
                if (objectProfileWorkExp != null) {
                    objectProfileWorkExpSize = objectProfileWorkExp.size();
                }
            // read (Object.profile.workExperience) != null ? Object.profile.workExperience.size() : 0>0
            objectProfileWorkExpSizeInt0 = (objectProfileWorkExpSize) > (0);
        }
        // Requires both a non-null list and at least one entry before get(0) can be reached, which
        // keeps an empty list from throwing IndexOutOfBoundsException.
        if ((dirtyFlags & 0x3L) != 0) {
            // read ((Object.profile.workExperience) != null) && (Object.profile.workExperience.size() > 0)
            profileWorkExpNullPropNullNull = profileWorkExpNullNull ? objectProfileWorkExpSizeInt0 : false;

            if((dirtyFlags & 0x3L) != 0) {
                if(profileWorkExpNullPropNullNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Runs only when 0x8 was set above, so index 0 exists; a null first entry leaves
        // showDesignation false.
        if ((dirtyFlags & 0x8L) != 0) {
                if (objectProfileWorkExp != null) {
                    // read Object.profile.workExperience.get(0)
                    objectProfileWorkExpGet0 = objectProfileWorkExp.get(0);
                }
            objectProfileWorkExpGet0NotNull = (objectProfileWorkExpGet0) != (null);
        }
        // showDesignation is true only for a non-null profile with a non-empty work list whose
        // first entry is non-null.
        if ((dirtyFlags & 0x3L) != 0) {
            showDesignation = profileWorkExpNullPropNullNull ? objectProfileWorkExpGet0NotNull : false;

            if((dirtyFlags & 0x3L) != 0) {
                if(showDesignation) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // Reads the first entry's designation; if that designation is itself null, the title is
        // set to null instead of the blank used when there is no entry.
        if ((dirtyFlags & 0x200L) != 0) {
                if (objectProfileWorkExp != null) {
                    objectProfileWorkExpGet0 = objectProfileWorkExp.get(0);
                }
                if (objectProfileWorkExpGet0 != null) {
                    // read Object.profile.workExperience.get(0).designation
                    objectProfileWorkExpGet0Designation = objectProfileWorkExpGet0.designation;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // a blank space stands in when there is no designation to show
            objectProfileWorkExpGet0Designation = showDesignation ? objectProfileWorkExpGet0Designation : " ";
        }
        // All five bound views are written together whenever 0x1 or 0x2 was set, and the same
        // image source feeds both the background and the profile image views.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.currentJobTitle, objectProfileWorkExpGet0Designation);
            meldatro.emaxio.eventconnectsdk.ui.ImageBindingAdpter.loadImage(this.fullBgImageView, objectProfileImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, objectProfileName);
            meldatro.emaxio.eventconnectsdk.ui.ImageBindingAdpter.loadImage(this.profileImage, objectProfileImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summary, objectProfileSummary);
            this.summary.setVisibility(objectProfileSummaryVisibility);
        }
    }

    /**
     * Always false because no observable fields are registered, so changes inside the profile
     * object appear only after setObject or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
