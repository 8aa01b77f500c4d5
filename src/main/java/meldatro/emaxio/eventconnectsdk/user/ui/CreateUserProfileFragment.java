/*
 * Shows a form for creating or updating the signed-in user's profile, pre-fills it from the server
 * and from Facebook or LinkedIn sign-in, and sends the result as a profile update. All profile
 * data travels through the request object held by the UserManager singleton: the fetch, the social
 * logins, the work-experience rows, the checkbox listeners and the form fields each write into it,
 * and the save button sends it. The lifecycle sets the order: onCreate prepares the Facebook
 * callback manager, onCreateView binds views, onActivityCreated attaches checkbox listeners and
 * then starts the fetch, and onResume redraws work-experience rows from the shared list. After a
 * successful save the user's name, image and phone are stored in preferences, analytics is logged,
 * the host activity is finished, and the next screen is chosen from the "source" argument.
 */
package meldatro.emaxio.eventconnectsdk.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.user.UserManager;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileRequestDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileResponseDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.FacebookResponseDTO;
import meldatro.emaxio.eventconnectsdk.user.io.dto.LinkedInResponse;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * The host activity must implement FragmentCallbacks, because onAttach casts it without a check.
 */
public class CreateUserProfileFragment extends EcBaseFragment {

    /**
     * Used as the log tag, as the request tag for UserManager calls, and as the back-stack name
     * when another fragment replaces this one.
     */
    public static final String TAG = "CreateUserProfileFragment";
    private Button mCreateProfileButton;
    private EditText mNameEditText, mWebsiteEditText, mSummaryEditText, mTagsEdtText;
    private ProgressBar mProgressBar;
    private FrameLayout mUserProfileFramelayout;
    /**
     * Read from the "source" argument; after a successful save, "login_screen" and "create_pin"
     * lead to the feed and any other value leads to the profile view.
     */
    private String mRedirectSourceScreen;
    private TextView mLinkedIntxtView, mFacebookLinkText, mWorkExperienceTextView, mCompany, mDesignationText, mWorkExperiencePositionText;
    private CheckBox mCurrentOrgCheckBox, mMeetingRequestCheckBox, mShowContactRequest;
    private CallbackManager mCallbackManager;
    private AccessToken mAccessToken;
    private LinearLayout workExpLayout, workExpLayoutNew;
    private NetworkImageView profileImage;
    /**
     * Ids of the interest tags the user has chosen; it starts with the saved selection and is
     * toggled by taps on tag views.
     */
    private List<String> mSelectedTagsList;
    private FlowLayout mInterestTagsFlowlayout;
    /**
     * Set in onAttach and cleared in onDetach, so it is only used inside callbacks that first
     * check getActivity().
     */
    private FragmentCallbacks fragmentCallbacks;
    private String mSourcePage;
    /**
     * Holds one entry under "User Profile Id", written by the Facebook fill and then the LinkedIn
     * fill.
     */
    private Map<String, Object> mUserProfileMap;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_user_profile, container, false);
        // Arguments are read before the views are bound so the redirect target is known before any
        // listener can fire.
        extractArguments();
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the callback manager is created, and the manager must
        // exist before a login is started or onActivityResult forwards a result to it.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();
    }

    /**
     * The source string is stored under "source" and read back by extractArguments.
     */
    public static CreateUserProfileFragment newInstance(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        CreateUserProfileFragment createUserProfileFragment = new CreateUserProfileFragment();
        createUserProfileFragment.setArguments(bundle);
        return createUserProfileFragment;
    }

    private void initViews(View view) {
        mCreateProfileButton = view.findViewById(R.id.create_profile_btn);
        mNameEditText = view.findViewById(R.id.full_name);
        mWebsiteEditText = view.findViewById(R.id.website);
        mSummaryEditText = view.findViewById(R.id.summary);
        mUserProfileFramelayout = view.findViewById(R.id.create_profile_parent_layout);
        mProgressBar = view.findViewById(R.id.progressbar_viewprofile);
        mLinkedIntxtView = view.findViewById(R.id.linkedin_view);
        mFacebookLinkText = view.findViewById(R.id.facebook_view);
        mWorkExperienceTextView = view.findViewById(R.id.add_exp_btn);
        workExpLayout = view.findViewById(R.id.work_exp_layout);
        workExpLayoutNew = view.findViewById(R.id.work_exp_layout_one);
        profileImage = view.findViewById(R.id.profile_img);
        mTagsEdtText = view.findViewById(R.id.tags_edt_txt);
        mInterestTagsFlowlayout = view.findViewById(R.id.interest_tags_flowlayout);
        mMeetingRequestCheckBox = view.findViewById(R.id.meeting_request_chbx);
        mShowContactRequest = view.findViewById(R.id.show_contact_number_chbx);
        // The lists are created here, so they are rebuilt whenever a new view is created.
        mSelectedTagsList = new ArrayList<>();
        mUserProfileMap = new HashMap<>();
        setupClickListeners();
    }

    private void setupClickListeners() {

        mCreateProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateRequestDto();
            }
        });

        mLinkedIntxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeLinkedInSession();

            }
        });


        mFacebookLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeFacebookLogin();
            }
        });

        mWorkExperienceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor without an index, for adding a new entry; the edit buttons on
                // each row pass the row index instead.
                FragmentHelper.replaceAndAddContentFragment(getActivity(), R.id.fragment_container, new AddWorkExperienceFragment(),TAG);
            }
        });
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRedirectSourceScreen = bundle.getString("source");
        }
    }

    private void initializeFacebookLogin() {
        // A new callback is registered on each tap. The token itself is handled in
        // onActivityResult, which reads the current access token after the callback manager has
        // processed the result.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
            }
        });
        // Login uses this fragment as the caller, so its result comes back through this fragment's
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }


    private void fetchUserProfileData() {
        // The profile id comes from stored preferences; the response refills the form and the
        // shared request.
        UserManager.getInstance().fetchParticipantDetails(getContext(), TAG, EcPreferencesManager.getInstance(getContext()).getUserProfileId(), new Callback<ViewProfileResponseDto>() {
            @Override
            public void onSuccess(ViewProfileResponseDto result) {
                if (getActivity() != null && getActivity() != null) {
                    if (result != null) {
                        // Only the name and website are cleared; the summary and tag fields are
                        // overwritten by the setText calls that follow.
                        clearAllFields();
                        mProgressBar.setVisibility(View.GONE);
                        mUserProfileFramelayout.setVisibility(View.VISIBLE);
                        mNameEditText.setText(result.profile.name);
                        mWebsiteEditText.setText(result.profile.website);
                        mSummaryEditText.setText(result.profile.summary);
                        mTagsEdtText.setText(result.profile.tags);
                        // The stored jobs are copied into the request once; a fill after returning
                        // from the work experience editor keeps the list as edited.
                        if (UserManager.getInstance().createProfileRequestDto.workEperience.isEmpty()) {
                            showWorkExperience(result);
                        }

                        //Link Facebook
                        fillFacebookProfileData();
                        //Link LinkedIn
                        fillLinkedInProfileData();
                        //profImage
                        profileImage.setDefaultImageResId(EcUtility.getRandomProfileResource(getContext()));
                        profileImage.setImageUrl(result.profile.image, ImageCacheManager.getInstance(getContext()).getImageLoader());

                        // The checkbox listeners are attached in setConnectOptions before this
                        // fetch starts, so a change of state here copies the saved value into the
                        // request. If the saved value matches the current state, no listener fires
                        // and the request keeps its own value.
                        if (result.profile.meetingRequest)
                            mMeetingRequestCheckBox.setChecked(true);
                        else
                            mMeetingRequestCheckBox.setChecked(false);

                        if (result.profile.showContactNo)
                            mShowContactRequest.setChecked(true);
                        else
                            mShowContactRequest.setChecked(false);

                        // Saved tag ids are collected before the tag views are built below, so
                        // setInterestsTags can show them as selected.
                        if (result.profile.selectedEventsTags != null && !result.profile.selectedEventsTags.isEmpty()) {

                            for (ViewProfileResponseDto.SelectedEventsTags selectedEventsTag : result.profile.selectedEventsTags) {
                                mSelectedTagsList.add(selectedEventsTag.id);
                            }
                        }

                        if (result.profile != null && result.profile.organiserEventTags != null && !result.profile.organiserEventTags.isEmpty()) {
                            for (ViewProfileResponseDto.OrganizerEventTags organizerEventTag : result.profile.organiserEventTags) {
                                mInterestTagsFlowlayout.addView(setInterestsTags(organizerEventTag.id, organizerEventTag.tagName));
                            }
                        }
                        // Runs last, so the Facebook label depends only on whether the saved
                        // profile has a facebookId. For example, a cached Facebook response with
                        // no saved id still ends with "Link Facebook".
                        preFillFacebookProfileData(result);
                    }
                }
            }

            @Override
            public void onError(MeldatroError e) {
                // A failed fetch only hides the progress bar; the form keeps whatever it already
                // shows.
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    Log.d("", "" + e);
                }
            }
        });

    }

    /**
     * Appends each saved job to the shared request list instead of replacing it, which is why the
     * caller only runs this when that list is empty. Only company and designation are copied, so
     * isCurrent keeps its default.
     */
    private void showWorkExperience(ViewProfileResponseDto result) {

        workExpLayout.removeAllViews();
        if (result.profile != null && result.profile.workExperience != null && !result.profile.workExperience.isEmpty()) {
            for (final ViewProfileResponseDto.WorkExperience workExperience : result.profile.workExperience) {

                CreateProfileRequestDto.WorkExperience storedWorkExperience = new CreateProfileRequestDto.WorkExperience();
                storedWorkExperience.company = workExperience.company;
                storedWorkExperience.designation = workExperience.designation;
                Log.d(TAG, "Comp:=" + storedWorkExperience.company);
                Log.d(TAG, "Desig" + storedWorkExperience.designation);
                UserManager.getInstance().createProfileRequestDto.workEperience.add(storedWorkExperience);
            }
            // Rows are drawn only when the server returned jobs; with none, the layout stays empty
            // after removeAllViews.
            fillUserWorkExperienceDetails();
        }
    }

    /**
     * Sets the Facebook label and icon from the saved profile alone, ignoring any cached Facebook
     * response.
     */
    private void preFillFacebookProfileData(ViewProfileResponseDto result) {
        if (!TextUtils.isEmpty(result.profile.facebookId)) {
            mFacebookLinkText.setText("Facebook Linked");
            mFacebookLinkText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_slct_ic, 0, 0, 0);
        } else {
            mFacebookLinkText.setText("Link Facebook");
            mFacebookLinkText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_ic, 0, 0, 0);
        }
    }

    /**
     * Reads the Facebook response cached on UserManager and fills the name field and request from
     * it. With no cached response, only the label is reset.
     */
    private void fillFacebookProfileData() {
        FacebookResponseDTO facebookResponseDTO = UserManager.getInstance().facebookResponseDTO;
        if (facebookResponseDTO != null) {
            mNameEditText.setText("");
            // First and last names are joined with a space, e.g. "Ana" and "Lee" give "Ana Lee". A
            // null part is formatted as the text "null".
            String userName = String.format("%s %s", facebookResponseDTO.first_name, facebookResponseDTO.last_name);
            mNameEditText.setText(userName);
            UserManager.getInstance().createProfileRequestDto.name = userName;
            // With source "social_login" the fresh Facebook id is used. Otherwise the id comes
            // from the saved profile on UserManager when it is non-empty, and in any other case
            // the request's facebookId is left unchanged.
            if ("social_login".equals(mSourcePage)) {
                UserManager.getInstance().createProfileRequestDto.facebookId = facebookResponseDTO.id;
            } else {
                if (UserManager.getInstance().mViewProfileResponseDtoResponse != null && UserManager.getInstance().mViewProfileResponseDtoResponse.profile != null
                        && !TextUtils.isEmpty(UserManager.getInstance().mViewProfileResponseDtoResponse.profile.facebookId)) {
                    UserManager.getInstance().createProfileRequestDto.facebookId = UserManager.getInstance().mViewProfileResponseDtoResponse.profile.facebookId;
                }
            }
            // Stores whichever facebookId the request now holds, which may be null.
            mUserProfileMap.put("User Profile Id",UserManager.getInstance().createProfileRequestDto.facebookId);
            mFacebookLinkText.setText("Facebook Linked");
            mFacebookLinkText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_slct_ic, 0, 0, 0);
        } else {
            mFacebookLinkText.setText("Link Facebook");
            mFacebookLinkText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb_ic, 0, 0, 0);

        }
    }

    /**
     * Applies the cached LinkedIn response to the form and request. It also ends the LinkedIn
     * flow, so it dismisses the progress dialog in both branches.
     */
    private void fillLinkedInProfileData() {
        LinkedInResponse linkedInResponse = UserManager.getInstance().linkedInResponse;
        if (linkedInResponse != null) {
            dismissDialog();
            Log.d(TAG, "EmailId" + linkedInResponse.emailAddress);
            Log.d(TAG, "firstName" + linkedInResponse.firstName);
            Log.d(TAG, "lastname" + linkedInResponse.lastName);
            Log.d(TAG, "headline" + linkedInResponse.headline);
            Log.d(TAG, "publicProfile" + linkedInResponse.publicProfileUrl);

            // With source "social_login" the fresh LinkedIn id and URL are always taken.
            if ("social_login".equals(mSourcePage)) {
                UserManager.getInstance().createProfileRequestDto.linkedinId = linkedInResponse.id;
                UserManager.getInstance().createProfileRequestDto.linkedInProfileUrl = linkedInResponse.publicProfileUrl;
                Log.d(TAG,""+UserManager.getInstance().createProfileRequestDto.linkedInProfileUrl);
            } else {
                // The saved profile's LinkedIn id and URL are used only when the saved LinkedIn id
                // and the URL are both present. Otherwise the values from the fresh LinkedIn response
                // are used.
                if (UserManager.getInstance().mViewProfileResponseDtoResponse != null && UserManager.getInstance().mViewProfileResponseDtoResponse.profile != null
                        && !TextUtils.isEmpty(UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedinId) && !TextUtils.isEmpty(UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedInProfileUrl)) {
                    UserManager.getInstance().createProfileRequestDto.linkedinId = UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedinId;
                    UserManager.getInstance().createProfileRequestDto.linkedInProfileUrl = UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedInProfileUrl;
                    Log.d(TAG,""+UserManager.getInstance().mViewProfileResponseDtoResponse.profile.linkedInProfileUrl);
                } else {
                    UserManager.getInstance().createProfileRequestDto.linkedInProfileUrl = linkedInResponse.publicProfileUrl;
                    UserManager.getInstance().createProfileRequestDto.linkedinId = linkedInResponse.id;
                }
            }
            // Uses the same key as the Facebook fill, so after both fills the map holds the
            // LinkedIn id.
            mUserProfileMap.put("User Profile Id", UserManager.getInstance().createProfileRequestDto.linkedinId);
            String userName = String.format("%s %s", linkedInResponse.firstName, linkedInResponse.lastName);
            mNameEditText.setText(userName);
            UserManager.getInstance().createProfileRequestDto.name = userName;
            // The LinkedIn headline becomes the summary, and the picture URL becomes the request's
            // image.
            String summary = linkedInResponse.headline;
            mSummaryEditText.setText(summary);
            UserManager.getInstance().createProfileRequestDto.summary = summary;
            UserManager.getInstance().createProfileRequestDto.image = linkedInResponse.pictureUrl;
            ImageLoader imageLoader = ImageCacheManager.getInstance(getContext()).getImageLoader();
            profileImage.setImageUrl(linkedInResponse.pictureUrl, imageLoader);
            mLinkedIntxtView.setText("LinkedIn Linked");
            mLinkedIntxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.linkedin_slct_ic, 0, 0, 0);
        } else {
            dismissDialog();
            mLinkedIntxtView.setText("Link LinkedIn");
            mLinkedIntxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.linkedin_ic, 0, 0, 0);
        }
    }

    /**
     * Called again when this fragment comes back after another fragment replaced it. The rows are
     * rebuilt from the shared list so changes made while that fragment was showing appear here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The form is shown right away while the fetch started in onActivityCreated may still be
        // running.
        mProgressBar.setVisibility(View.GONE);
        mUserProfileFramelayout.setVisibility(View.VISIBLE);
        // Rows are removed first because fillUserWorkExperienceDetails only appends.
        workExpLayout.removeAllViews();
        Log.d(TAG, "onResume");
        fillUserWorkExperienceDetails();
    }

    /**
     * Draws one row per entry of the shared work-experience list, in list order.
     */
    private void fillUserWorkExperienceDetails() {
        for (final CreateProfileRequestDto.WorkExperience temp : UserManager.getInstance().createProfileRequestDto.workEperience) {
            //Assigning workExperience
            View workExperienceLayout = LayoutInflater.from(getContext()).inflate(R.layout.exp_display_layout, workExpLayout, false);
            // These fields are reassigned on every pass, so after the loop they point at the last
            // row's views.
            mDesignationText = workExperienceLayout.findViewById(R.id.designation_txt);
            mDesignationText.setText(temp.designation);
            mCompany = workExperienceLayout.findViewById(R.id.company_txt);
            mCompany.setText(temp.company);
            mWorkExperiencePositionText = workExperienceLayout.findViewById(R.id.pos_txt);
            // The label is the one-based position, e.g. the second entry shows "2. ".
            String workExpPosition = String.valueOf(UserManager.getInstance().createProfileRequestDto.workEperience.indexOf(temp) + 1) + ". ";
            Log.d(TAG, "" + workExpPosition);
            mWorkExperiencePositionText.setText(workExpPosition);
            mCurrentOrgCheckBox = workExperienceLayout.findViewById(R.id.is_current_pos);
            mCurrentOrgCheckBox.setChecked(temp.isCurrent);
            mCurrentOrgCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The listener writes into the entry captured for this row, so the request
                    // changes without a save step.
                    temp.isCurrent = isChecked;
                }
            });
            ImageButton mEditImageButton = workExperienceLayout.findViewById(R.id.edit_btn);
            // The child count before addView equals this row's index, e.g. the third row gets tag
            // 2, which the editor receives to know which entry to change.
            mEditImageButton.setTag(workExpLayout.getChildCount());
            mEditImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentHelper.replaceAndAddContentFragment(getActivity(), R.id.fragment_container, AddWorkExperienceFragment.newInstance((Integer) v.getTag()), TAG);
                }
            });
            workExpLayout.addView(workExperienceLayout);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached before the fetch so that checkbox changes made by the fetch reach
        // the request.
        setConnectOptions();
        fetchUserProfileData();
        Log.d(TAG, "onActivityCreated");
    }

    private void setConnectOptions() {
        // getView() is non-null here because onCreateView has already returned the inflated root.
        if (getView() != null) {
            mMeetingRequestCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    UserManager.getInstance().createProfileRequestDto.meetingRequest = isChecked;
                }
            });

            mShowContactRequest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    UserManager.getInstance().createProfileRequestDto.showContactNo = isChecked;
                }
            });
        }
    }

    /**
     * Copies the text fields, access token and selected tags into the shared request, then sends
     * it. If the request is null, a new empty one is created and sent without the form values.
     */
    private void generateRequestDto() {
        if (UserManager.getInstance().createProfileRequestDto != null) {
            UserManager.getInstance().createProfileRequestDto.name = mNameEditText.getText().toString();
            UserManager.getInstance().createProfileRequestDto.website = mWebsiteEditText.getText().toString();
            UserManager.getInstance().createProfileRequestDto.summary = mSummaryEditText.getText().toString();
            UserManager.getInstance().createProfileRequestDto.accessToken = EcPreferencesManager.getInstance(getContext()).getAccessToken();
            UserManager.getInstance().createProfileRequestDto.tags = mTagsEdtText.getText().toString();
            UserManager.getInstance().createProfileRequestDto.eventTags = new ArrayList<>();
            // The request now refers to the same list object as mSelectedTagsList, so later tag
            // taps also change the request's eventTags.
            UserManager.getInstance().createProfileRequestDto.eventTags = mSelectedTagsList;
        } else {
            UserManager.getInstance().createProfileRequestDto = new CreateProfileRequestDto();
        }
        displayDialog();
        // The progress dialog shown just above is dismissed on both success and error, when the
        // activity is still present.
        UserManager.getInstance().updateProfileOfUser(getContext(), UserManager.getInstance().createProfileRequestDto, TAG, new Callback<CreateProfileResponseDto>() {
            @Override
            public void onSuccess(CreateProfileResponseDto result) {

                if (getActivity() != null) {
                    // The host is told about the update before preferences are written and the
                    // activity is finished.
                    fragmentCallbacks.onUpdateProfileSuccess();
                    PreferenceManager.getInstance(getContext()).setUserName(UserManager.getInstance().createProfileRequestDto.name);
                    // The phone number is stored only when it is non-empty, so an earlier stored
                    // number is kept otherwise.
                    if (!TextUtils.isEmpty(UserManager.getInstance().createProfileRequestDto.mobileNumber))
                        PreferenceManager.getInstance(getContext()).setPhoneNo(UserManager.getInstance().createProfileRequestDto.mobileNumber);
                    EcPreferencesManager.getInstance(getContext()).setUserName(UserManager.getInstance().createProfileRequestDto.name);
                    EcPreferencesManager.getInstance(getContext()).setUserProfileImage(UserManager.getInstance().createProfileRequestDto.image);

                    if (result != null && result.message != null && !result.message.isEmpty()) {
                        Toast.makeText(getContext(), result.message, Toast.LENGTH_LONG).show();
                    }
                    dismissDialog();
                    /**
                     * Set Profile created successfully flag
                     */
                    EcPreferencesManager.getInstance(getContext()).setProfileCreatedSuccessfully(true);
                    EcPreferencesManager.getInstance(getContext()).setUserProfileCreationStatus(true);
                    // The activity is finished first; the context read afterwards is still used to
                    // start the next screen and log analytics.
                    getActivity().finish();
                    Context context = getContext();
                    sendFirebaseAnalytics(context);
                    // "login_screen" and "create_pin" share the feed branch; every other source
                    // opens the profile view for the stored profile id.
                    switch (mRedirectSourceScreen) {
                        case "login_screen":
                        case "create_pin":
                            Intent intent = new Intent(context, FeedActivity.class);
                            startActivitySafely(intent);
                            break;

                        default:
                            Intent viewProfileIntent = new Intent(context, ViewProfileActivity.class);
                            viewProfileIntent.putExtra("account_id", EcPreferencesManager.getInstance(getContext()).getUserProfileId());
                            startActivity(viewProfileIntent);
                            break;
                    }
                }
            }

            @Override
            public void onError(MeldatroError e) {
                if (getActivity() != null) {
                    dismissDialog();
                }
            }
        });

    }

    /**
     * No action on refresh; the profile is loaded once in onActivityCreated.
     */
    @Override
    public void refresh() {

    }

    /**
     * Logs one "profile_updated_successfully" event with the profile id and the name, image and
     * mobile number the request held when it was sent.
     */
    private void sendFirebaseAnalytics(Context context) {
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("profile_updated", EcPreferencesManager.getInstance(getContext()).getUserProfileId());
        analyticsBundle.putString("user_name", UserManager.getInstance().createProfileRequestDto.name);
        analyticsBundle.putString("user_image", UserManager.getInstance().createProfileRequestDto.image);
        analyticsBundle.putString("user_mobile_number", UserManager.getInstance().createProfileRequestDto.mobileNumber);
        FirebaseAnalyticsTracker.geFirebaseAnalytics(context).logEvent("profile_updated_successfully", analyticsBundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here makes a host that does not implement FragmentCallbacks fail as soon as the
        // fragment is attached.
        fragmentCallbacks = (FragmentCallbacks) getActivity();
        Log.d(TAG, "OnAttach");
    }

    @Override
    public void onDetach() {
        // The references are dropped so late async callbacks do not reach a detached fragment
        // through them; those callbacks also check getActivity().
        mCallbackManager = null;
        fragmentCallbacks = null;
        super.onDetach();
        if (getActivity() != null)
            dismissDialog();
    }

    /**
     * Shows the progress dialog for the whole LinkedIn flow. It is dismissed on auth error, on API
     * error or an empty response, or in fillLinkedInProfileData.
     */
    private void initializeLinkedInSession() {
        displayDialog();
        // Asks for the lite profile and email address scopes.
        Scope scope = Scope.build(Scope.R_LITEPROFILE, Scope.R_EMAILADDRESS);
        LISessionManager.getInstance(getActivity()).init(getActivity(), scope, new AuthListener() {
            @Override
            public void onAuthSuccess() {
                if (getActivity() != null)
                    onLinkedInInstanceSuccess();
            }

            @Override
            public void onAuthError(LIAuthError error) {
                if (getActivity() != null) {
                    Log.d(TAG, "" + error);
                    dismissDialog();
                }
            }
        }, false);

    }

    /**
     * Fetches the member profile after LinkedIn auth, parses it with Gson and stores it on
     * UserManager so fillLinkedInProfileData can read it.
     */
    private void onLinkedInInstanceSuccess() {
        String url = "https://api.linkedin.com/v2/me";
        APIHelper apiHelper = APIHelper.getInstance(getContext());
        apiHelper.getRequest(getContext(), url, new ApiListener() {
            @Override
            public void onApiSuccess(ApiResponse apiResponse) {
                if (getActivity() != null) {
                    if (apiResponse != null) {
                        Gson gson = new Gson();
                        UserManager.getInstance().linkedInResponse = gson.fromJson(apiResponse.getResponseDataAsString(), LinkedInResponse.class);
                        // Name and website are cleared before filling; the LinkedIn data then sets
                        // name and summary.
                        clearAllFields();
                        fillLinkedInProfileData();
                    } else {
                        dismissDialog();
                    }
                }
            }

            @Override
            public void onApiError(LIApiError liApiError) {
                if (getActivity() != null) {
                    if (liApiError != null)
                        Log.d(TAG, "" + liApiError);
                    dismissDialog();
                }

            }
        });
    }

    private void clearAllFields() {
        mNameEditText.setText("");
        mWebsiteEditText.setText("");
    }

    /**
     * Builds one tag view whose view tag holds the tag id. Each tap adds the id to
     * mSelectedTagsList or removes it, and switches the style between highlighted and normal.
     */
    private View setInterestsTags(final String tagId, final String tagName) {
        View tagView = LayoutInflater.from(getContext()).inflate(R.layout.create_profile_tags_layout_item, mInterestTagsFlowlayout, false);
        final TextView mTagsText = tagView.findViewById(R.id.tags_text);
        mTagsText.setText(tagName);
        mTagsText.setTag(tagId);
        // Tags already in the list from the saved profile start out highlighted.
        if (mSelectedTagsList.contains(tagId)) {
            setHighlightedBackground(mTagsText);
        }
        mTagsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTagsText.setTextColor(getActivity().getResources().getColor(R.color.black));
                mTagsText.setBackgroundResource(R.drawable.tag_item_background);
                // The id comes from the view tag set above, so the list holds ids, not display
                // names.
                if (!mSelectedTagsList.contains(v.getTag())) {
                    setHighlightedBackground(mTagsText);
                    mSelectedTagsList.add((String) v.getTag());
                } else {
                    mSelectedTagsList.remove(v.getTag());
                    setNormalBackground(mTagsText);
                }
            }
        });

        return tagView;
    }


    /**
     * Highlighted style uses white text on tag_item_background.
     */
    private void setHighlightedBackground(TextView mTagsText) {
        mTagsText.setTextColor(getActivity().getResources().getColor(R.color.white));
        mTagsText.setBackgroundResource(R.drawable.tag_item_background);
    }

    /**
     * Normal style uses black text on the white tag background.
     */
    private void setNormalBackground(TextView mTagsText) {
        mTagsText.setTextColor(getActivity().getResources().getColor(R.color.black));
        mTagsText.setBackgroundResource(R.drawable.tag_item_background_white);
    }

    /**
     * Requests the signed-in Facebook user's profile and copies the id and names into the cached
     * Facebook response and the shared request. It also sets the form's name and image and marks
     * the Facebook link as done.
     */
    private void fetchFacebookUserdetails(AccessToken accessToken) {
        displayDialog();
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location");
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // The dialog is dismissed as soon as the response arrives, before the JSON is
                // read.
                dismissDialog();
                if (object != null) {
                    try {
                        UserManager.getInstance().facebookResponseDTO = new FacebookResponseDTO();
                        // optString returns an empty string for a missing key, so absent fields
                        // become empty values, not nulls.
                        UserManager.getInstance().facebookResponseDTO.id = object.optString("id");
                        UserManager.getInstance().facebookResponseDTO.first_name = object.optString("first_name");
                        UserManager.getInstance().facebookResponseDTO.last_name = object.optString("last_name");
                        UserManager.getInstance().facebookResponseDTO.gender = object.optString("gender");
                        UserManager.getInstance().facebookResponseDTO.email = object.optString("email");
                        UserManager.getInstance().facebookResponseDTO.link = object.optString("picture");
                        UserManager.getInstance().createProfileRequestDto.name = String.format("%s %s", object.optString("first_name"), object.optString("last_name"));
                        mNameEditText.setText(UserManager.getInstance().createProfileRequestDto.name);
                        mFacebookLinkText.setText("Facebook Linked");
                        // The link text is disabled so a second Facebook login cannot be started
                        // from it.
                        mFacebookLinkText.setEnabled(false);
                        UserManager.getInstance().createProfileRequestDto.facebookId = object.optString("id");
                        // The profile image URL is built from the Facebook id with a request for
                        // the large picture size.
                        UserManager.getInstance().createProfileRequestDto.image = "https://graph.facebook.com/" + object.optString("id") + "/picture?type=large";
                        profileImage.setImageUrl(UserManager.getInstance().createProfileRequestDto.image, ImageCacheManager.getInstance(getContext()).getImageLoader());

                    } catch (Exception e) {
                        dismissDialog();
                        e.printStackTrace();
                    }
                    // After the data is read, the user is logged out of Facebook, which clears the
                    // current access token so later activity results do not fetch again.
                    LoginManager.getInstance().logOut();
                }
            }
        });
        request.setParameters(parameters);
        // The single request is sent as a batch on a background thread; results are handled in the
        // request's own callback.
        GraphRequestBatch batch = new GraphRequestBatch(request);
        batch.addCallback(new GraphRequestBatch.Callback() {
            @Override
            public void onBatchCompleted(GraphRequestBatch graphRequests) {
            }
        });
        batch.executeAsync();
    }


    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {

        // Every activity result is passed to the callback manager, which handles only the Facebook
        // login result.
        mCallbackManager.onActivityResult(requestcode, resultcode, data);
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Any current Facebook token starts a profile fetch, whatever request code produced this
        // result.
        if (accessToken != null) {
            fetchFacebookUserdetails(accessToken);
        }
    }

    /**
     * Implemented by the host activity and called once the profile update succeeds.
     */
    public interface FragmentCallbacks {
        void onUpdateProfileSuccess();
    }
}
