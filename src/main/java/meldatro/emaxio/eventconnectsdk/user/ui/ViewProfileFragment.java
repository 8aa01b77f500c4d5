/*
 * Shows one event participant's profile, either as native views or as a web page. The fragment is
 * built by newInstance with an Attendee in its arguments. onCreateView reads that attendee and
 * fills the header. onActivityCreated then asks UserManager for the full profile, and the callback
 * sends the response to setViewProfileWebView or setUiData. extractArguments must run before
 * initViews, because initViews reads attendee. The view fields found in initViews are shared by
 * every later method.
 */
package meldatro.emaxio.eventconnectsdk.user.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.databinding.FragmentViewProfileListBinding;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.eventconnectsdk.user.UserManager;
import meldatro.emaxio.eventconnectsdk.user.customviews.ProfileSpeakerSessionsLayout;
import meldatro.emaxio.eventconnectsdk.user.customviews.UserWorkExperienceCustomLayout;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;
import meldatro.emaxio.meetingRequest.ui.MeetingRequestFormActivity;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.BlurImageView;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Fragment that shows a participant's header from the passed Attendee, then fills in the rest once
 * the profile request answers.
 */
public class ViewProfileFragment extends EcBaseFragment {
    private static final String TAG = "ViewProfileFragment";

    /**
     * Data-binding handle for the whole layout; setUiData binds the response object through it and
     * reads the website views from it.
     */
    private FragmentViewProfileListBinding mViewProfileListBinding;
    /**
     * Set only by extractArguments; its name and image fill the header, and its profileId is the
     * key for the profile request.
     */
    private ParticipantsDetailsResponseDto.Attendee attendee;
    private ProgressBar mProgressBar;
    /**
     * Argument key under which the whole Attendee parcelable is stored, not just an id.
     */
    public static final String ACCOUNT_ID = "account_id";
    private FrameLayout mFrameLayout;
    private TextView mErrorText;
    private FlowLayout mFlowLayoutTags;
    private ProfileSpeakerSessionsLayout mProfileSpeakerSessionsLayout;
    private UserWorkExperienceCustomLayout mUserWorkExperienceCustomLayout;
    public ImageView linkedInImage;
    public ImageView facebookImage;

    public BlurImageView blurProfileImageView;
    TextView nameView;
    private CircularNetworkImageView profileImage;
    private WebView mViewProfileWebView;

    /**
     * Puts the attendee into the argument bundle so it can be read back in onCreateView.
     */
    public static ViewProfileFragment newInstance(ParticipantsDetailsResponseDto.Attendee attendee) {
        ViewProfileFragment profileFragment = new ViewProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ACCOUNT_ID, attendee);
        profileFragment.setArguments(bundle);
        return profileFragment;
    }

    /**
     * Inflates the bound layout and returns its root; the attendee is extracted first so initViews
     * can use it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewProfileListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_profile_list, container, false);
        extractArguments();
        initViews(mViewProfileListBinding.getRoot());
        return mViewProfileListBinding.getRoot();
    }

    /**
     * Looks up the views and sets up the first screen: it is hidden when the web-view config flag
     * is set, and shows the attendee header otherwise.
     */
    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_viewprofile);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.viewprofile_parent_layout);
        linkedInImage = (ImageView) view.findViewById(R.id.linked_in_img);
        facebookImage = (ImageView) view.findViewById(R.id.facebook_img);
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        mProfileSpeakerSessionsLayout = (ProfileSpeakerSessionsLayout) view.findViewById(R.id.speaker_session_layout);
        mUserWorkExperienceCustomLayout = (UserWorkExperienceCustomLayout) view.findViewById(R.id.work_experience_custom_layout);
        blurProfileImageView = (BlurImageView) view.findViewById(R.id.full_bg_image_view);
        mViewProfileWebView= (WebView) view.findViewById(R.id.viewProfileWebView);
        nameView = (TextView) view.findViewById(R.id.name);
        profileImage = (CircularNetworkImageView) view.findViewById(R.id.profile_image);
        if ("square".equals("circle")){
            profileImage.setCircularImage(false);
        }else{
            profileImage.setCircularImage(true);
        }

        // A non-empty showUserProfileWebview value means the profile may be shown as a web page,
        // so the native header and engage buttons are hidden until the response arrives.
        if (ConfigManager.getInstance().mEventAppConfig != null
                && ConfigManager.getInstance().mEventAppConfig.appConfig != null
                && ConfigManager.getInstance().mEventAppConfig.appConfig.viewUserProfile != null
                && ConfigManager.getInstance().mEventAppConfig.appConfig.viewUserProfile.showUserProfileWebview != null
                && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.appConfig.viewUserProfile.showUserProfileWebview)

                ) {
            // The progress bar is not hidden in this branch, so it stays visible while the request
            // runs.
            mFrameLayout.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            view.findViewById(R.id.engage_layout).setVisibility(View.GONE);


        }else {
            // Without the web-view flag the header is shown at once from the attendee, before any
            // network response.
            mProgressBar.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            ImageLoader loader = ImageCacheManager.getInstance(getContext()).getImageLoader();
            profileImage.setImageUrl(attendee.image, loader);

            if (attendee != null) {
                nameView.setText(attendee.attendeeName);
                blurProfileImageView.setImageUrl(attendee.image, loader);
            }

            // Transition names exist only from Lollipop on; they let a shared-element transition
            // match these views to the ones on the previous screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (attendee != null) {
                    blurProfileImageView.setTransitionName(getString(R.string.profile_img_string));
                    nameView.setTransitionName(getString(R.string.profile_name));
                }
            }

        }
    }

    /**
     * Reads the Attendee back from the arguments; attendee stays null if no arguments were set.
     */
    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            attendee = bundle.getParcelable(ACCOUNT_ID);
        }
    }

    /**
     * Starts the profile request once the activity exists; attendee must be non-null here because
     * its profileId is read directly.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mErrorText.setVisibility(View.GONE);
        UserManager.getInstance().fetchParticipantDetails(getContext(), TAG, attendee.profileId, new Callback<ViewProfileResponseDto>() {
            // Picks the web page only when both the config flag is non-empty and the profile has a
            // website URL; otherwise the native layout is filled.
            @Override
            public void onSuccess(final ViewProfileResponseDto viewProfileResponseDto) {
                // The answer can arrive after the fragment has left its activity, so view work is
                // skipped then.
                if (getActivity() != null) {
                    if (ConfigManager.getInstance().mEventAppConfig != null
                            && ConfigManager.getInstance().mEventAppConfig.appConfig != null
                            && ConfigManager.getInstance().mEventAppConfig.appConfig.viewUserProfile != null
                            && ConfigManager.getInstance().mEventAppConfig.appConfig.viewUserProfile.showUserProfileWebview != null
                            && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.appConfig.viewUserProfile.showUserProfileWebview)
                            && viewProfileResponseDto.profile != null
                            && !TextUtils.isEmpty(viewProfileResponseDto.profile.websiteUrl)

                            ) {

                        setViewProfileWebView(viewProfileResponseDto);
                    }else{
                        // With the flag set but no website URL, setUiData shows the frame and
                        // profile image again, even though initViews hid them.
                        setUiData(viewProfileResponseDto);
                    }
                }
            }

            @Override
            public void onError(MeldatroError meldatroError) {
                // On failure the progress bar is hidden and the error text is shown. The error
                // is also logged.
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    mErrorText.setVisibility(View.VISIBLE);
                    Log.d("", "" + meldatroError);
                }
            }
        });
    }

    /**
     * Reads the profile cached on the UserManager singleton, not the response passed to setUiData,
     * and opens its LinkedIn URL in a viewer. Nothing happens if that profile or its URL is null
     * or empty.
     */
    public void onOpenProfileClicked() {
        ViewProfileResponseDto mViewProfileResponseDtoResponse = UserManager.getInstance().mViewProfileResponseDtoResponse;
        if (mViewProfileResponseDtoResponse != null && mViewProfileResponseDtoResponse.profile != null) {
            if (!TextUtils.isEmpty(mViewProfileResponseDtoResponse.profile.linkedInProfileUrl)) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mViewProfileResponseDtoResponse.profile.linkedInProfileUrl));
                startActivity(i);
            }
        }
    }

    /**
     * Hides the round image and loads the profile's website into the embedded WebView inside the
     * visible frame.
     */
    private void setViewProfileWebView(ViewProfileResponseDto viewProfileResponseDto) {

        profileImage.setVisibility(View.GONE);
        mViewProfileWebView.setVisibility(View.VISIBLE);
        mFrameLayout.setVisibility(View.VISIBLE);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        mViewProfileWebView.setWebViewClient(new WebViewClient());
        // JavaScript, DOM storage and the database API are turned on so script-driven pages can
        // run inside the view.
        mViewProfileWebView.getSettings().setJavaScriptEnabled(true);
        mViewProfileWebView.getSettings().setDatabaseEnabled(true);
        mViewProfileWebView.getSettings().setDomStorageEnabled(true);
        mViewProfileWebView.getSettings().setBuiltInZoomControls(true);
        mViewProfileWebView.loadUrl(viewProfileResponseDto.profile.websiteUrl);

    }


    /**
     * Fills the native profile screen from the response: it binds the DTO to the layout, sets card
     * visibility, adds tag chips and wires each action button.
     */
    private void setUiData(final ViewProfileResponseDto viewProfileResponseDto) {
        mFrameLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        // getView is null once the fragment's view has been destroyed; in that case, or with no
        // profile, only the frame and progress bar change.
        View rootView = getView();

        if (rootView != null && viewProfileResponseDto.profile != null) {
            ImageView imageViewChatBot = (ImageView) rootView.findViewById(R.id.chat_btn);
            profileImage.setVisibility(View.VISIBLE);
            ImageLoader loader = ImageCacheManager.getInstance(getContext()).getImageLoader();
            profileImage.setImageUrl(attendee.image, loader);
            if (viewProfileResponseDto.profile.speakerSessions == null || viewProfileResponseDto.profile.speakerSessions.isEmpty()) {
                imageViewChatBot.setVisibility(View.VISIBLE);
            } else {
                imageViewChatBot.setVisibility(View.GONE);
            }
            imageViewChatBot.setVisibility(View.VISIBLE);
            // Hands the response to the layout's data binding, which fills the bound fields from
            // it.
            mViewProfileListBinding.setObject(viewProfileResponseDto);
            List<ViewProfileResponseDto.WorkExperience> list = viewProfileResponseDto.profile.workExperience;
            final String websiteUrl = viewProfileResponseDto.profile.websiteUrl;
            Log.d(TAG, "Website URL" + websiteUrl);
            // The website card appears only for a non-empty URL; tapping the text opens it in
            // TermsAndConditionsActivity with the profile name as title.
            if (websiteUrl != null && !TextUtils.isEmpty(websiteUrl)) {
                mViewProfileListBinding.websiteCardview.setVisibility(View.VISIBLE);
                mViewProfileListBinding.website.setText(websiteUrl);
            } else {
                mViewProfileListBinding.websiteCardview.setVisibility(View.GONE);
            }
            mViewProfileListBinding.website.setOnClickListener(new View.OnClickListener() {
                                                                   @Override
                                                                   public void onClick(View v) {
                                                                       Intent intent = new Intent(getActivity(), TermsAndConditionsActivity.class);
                                                                       intent.putExtra("title", viewProfileResponseDto.profile.name);
                                                                       intent.putExtra("url", websiteUrl);
                                                                       startActivitySafely(intent);
                                                                   }
                                                               }
            );
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.my_session_recycler_view);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            ImageView callBtn = (ImageView) rootView.findViewById(R.id.call_btn);
            ImageView meetingRequest = (ImageView) rootView.findViewById(R.id.meet_request_btn);


            // All three cards start visible; each one is hidden again below when its data is
            // missing.
            CardView workExperienceCardView = (CardView) rootView.findViewById(R.id.work_exp_cardlayout);
            workExperienceCardView.setVisibility(View.VISIBLE);
            CardView tagsCardView = (CardView) rootView.findViewById(R.id.tags_cardview);
            tagsCardView.setVisibility(View.VISIBLE);
            CardView mySpeakingCardView = (CardView) rootView.findViewById(R.id.my_speaking_session_cardview);
            mySpeakingCardView.setVisibility(View.VISIBLE);
            mFlowLayoutTags = (FlowLayout) rootView.findViewById(R.id.tags_flow_layout);
            getView().findViewById(R.id.social_layout).setVisibility(View.VISIBLE);
            if (viewProfileResponseDto.profile.facebookId != null && !TextUtils.isEmpty(viewProfileResponseDto.profile.facebookId)) {
                facebookImage.setVisibility(View.VISIBLE);
                facebookImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, viewProfileResponseDto.profile.facebookId + "");

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + viewProfileResponseDto.profile.facebookId));
                        view.getContext().startActivity(intent);
                    }
                });
            } else {
                facebookImage.setVisibility(View.GONE);
            }
            // Visibility depends on linkedinId, but the tap goes through onOpenProfileClicked,
            // which opens linkedInProfileUrl from the cached profile instead.
            if (viewProfileResponseDto.profile.linkedinId != null && !TextUtils.isEmpty(viewProfileResponseDto.profile.linkedinId)) {
                linkedInImage.setVisibility(View.VISIBLE);
                linkedInImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOpenProfileClicked();
                    }
                });
            } else {
                linkedInImage.setVisibility(View.GONE);
            }
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call, and
            // it needs no call permission.
            callBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the profile does not share its contact number, a toast is shown instead
                    // of the dialer.
                    if (viewProfileResponseDto.profile.showContactNo) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + viewProfileResponseDto.profile.mobileNumber));
                        startActivity(intent);

                    } else {
                        Toast.makeText(getContext()
                                , "Sorry, Contact number is unavailable", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Chat needs a logged-in user: with an empty stored access token a login dialog is
            // shown instead. Otherwise ConversationActivity opens with the profile's id as the
            // chat user id and its name as the display name.
            imageViewChatBot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getContext()).getAccessToken())) {
                        Intent intent = new Intent(v.getContext(), ConversationActivity.class);
                        intent.putExtra("build_config_application_id_key", "com.meldatro.emaxio.proscience2018");
                        intent.putExtra("userId", String.valueOf(viewProfileResponseDto.profile.id));
                        intent.putExtra("displayName", viewProfileResponseDto.profile.name);
                        intent.putExtra("takeOrder", true);
                        v.getContext().startActivity(intent);
                    } else {
                        displayLoginAlertDialog("Kindly login to use this app feature.", "Login Mandatory");
                    }
                }
            });
            // A disabled view receives no click events, so the listener below fires only when the
            // profile accepts meeting requests; the inactive icon marks the disabled state.
            meetingRequest.setEnabled(viewProfileResponseDto.profile.meetingRequest);
            if (!viewProfileResponseDto.profile.meetingRequest) {
                meetingRequest.setImageResource(R.drawable.meet_inactv);

            }
            // Opens the meeting request form for this profile's account id.
            meetingRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MeetingRequestFormActivity.class);
                    intent.putExtra("accountId", viewProfileResponseDto.profile.id);
                    startActivity(intent);
                }
            });
            // Comma-separated tags become one chip each; for example "AI,Cloud" adds two chips,
            // "AI" and "Cloud". Chips are appended to the flow layout without clearing it first.
            if (viewProfileResponseDto.profile != null && viewProfileResponseDto.profile.tags != null && !TextUtils.isEmpty(viewProfileResponseDto.profile.tags)) {
                String tags[] = TextUtils.split(viewProfileResponseDto.profile.tags, ",");

                if (tags.length != 0) {
                    for (String tag : tags) {
                        mFlowLayoutTags.addView(setTags(tag));
                    }
                } else {
                    tagsCardView.setVisibility(View.GONE);
                }
            }else{
                tagsCardView.setVisibility(View.GONE);
            }
            /**Display Selected Event Section Tags**/
            if(viewProfileResponseDto.profile.selectedEventsTags != null && !viewProfileResponseDto.profile.selectedEventsTags.isEmpty()) {
                // Event section tags show the tags card again even if the free-text tags hid it,
                // and their chips are added after any comma-separated ones.
                tagsCardView.setVisibility(View.VISIBLE);
                List<ViewProfileResponseDto.SelectedEventsTags> selectedEventsTagsList = viewProfileResponseDto.profile.selectedEventsTags;
                for(ViewProfileResponseDto.SelectedEventsTags selectedEventsTags : selectedEventsTagsList ){
                    mFlowLayoutTags.addView(setTags(selectedEventsTags.tagName));
                }
            }

            // Work experience goes to its custom layout only when the list is non-empty; otherwise
            // the card is hidden.
            if (viewProfileResponseDto.profile != null && viewProfileResponseDto.profile.workExperience != null && !viewProfileResponseDto.profile.workExperience.isEmpty()) {
                mUserWorkExperienceCustomLayout.setWorkExperinceData(viewProfileResponseDto.profile.workExperience);

            } else {
                workExperienceCardView.setVisibility(View.GONE);
            }
            // The speaking-sessions card shows the profile's sessions only when there are any.
            if (viewProfileResponseDto.profile.speakerSessions != null && !viewProfileResponseDto.profile.speakerSessions.isEmpty()) {
                mySpeakingCardView.setVisibility(View.VISIBLE);
                mProfileSpeakerSessionsLayout.setSpeakerSessionDetailData(viewProfileResponseDto.profile.speakerSessions);
            } else {
                mySpeakingCardView.setVisibility(View.GONE);
            }
            // Viewing one's own profile hides the call, chat and meeting buttons; the match is
            // between profile.id and the stored profile id of the logged-in user.
            if (viewProfileResponseDto.profile.id.equals(EcPreferencesManager.getInstance(getContext()).getUserProfileId())) {
                rootView.findViewById(R.id.engage_layout).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.engage_layout).setVisibility(View.VISIBLE);
            }
            TextView surveyIcon = (TextView) rootView.findViewById(R.id.survey_icon);


            // The survey link is wired to MultipleSurveyListActivity when the profile has surveys,
            // and carries a source extra naming this screen.
            if (viewProfileResponseDto.profile.surveyList !=null
                    && !viewProfileResponseDto.profile.surveyList.isEmpty()) {
                surveyIcon.setVisibility(View.GONE);

                surveyIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), MultipleSurveyListActivity.class);
                        intent.putExtra("source", "from_participant_profile_screen");
                        startActivity(intent);
                    }
                });

            } else {
                surveyIcon.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Builds one tag chip with the given text; it needs an attached activity because it inflates
     * through the application context.
     */
    private View setTags(String tags) {
        // Inflating against mFlowLayoutTags without attaching gives the chip FlowLayout layout
        // params, and the caller adds it.
        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.view_profile_tags_layout_item, mFlowLayoutTags, false);
        TextView textView = (TextView) view.findViewById(R.id.tags_text);
        textView.setText(tags);
        return view;
    }

    /**
     * Required by EcBaseFragment; this fragment does nothing on refresh and reloads its data only
     * in onActivityCreated.
     */
    @Override
    public void refresh() {

    }

}
