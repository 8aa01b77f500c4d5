/*
 * Shows the details of one event session and the actions a user can take on it. newInstance packs
 * the session id and other values into the fragment arguments. onCreateView reads them back and
 * wires the views and click handlers, and onActivityCreated starts the fetch whose result
 * displayData writes into the views. displayData also stores the response in
 * mSessionDetailResponseDto, which the favourite, alarm and calendar handlers read later, so those
 * handlers are attached only after data has arrived. Joining, refresh and dialogFragmentCallback
 * fetch the details again, and onDetach cancels network requests tagged with TAG; the host
 * activity must implement FragmentCallbacks, since onAttach casts it.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.applozic.mobicomkit.feed.TopicDetail;
import com.applozic.mobicomkit.uiwidgets.async.ApplozicConversationCreateTask;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.applozic.mobicommons.people.channel.Conversation;
import com.normelor.common.BaseFragment;
import com.normelor.common.CustomViewpager;
import com.normelor.common.UIDataManager;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.customviews.SessionDetailCustomView;
import meldatro.emaxio.util.EcConstants;
import meldatro.emaxio.util.EcPreferencesManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Extends BaseFragment, and refresh overrides an inherited method. The fields below hold the bound
 * views plus the state that each successful fetch replaces.
 */
public class SessionDetailFragment extends BaseFragment {

    /**
     * Serves both as the log tag and as the request tag passed to SessionManager, which lets
     * onDetach cancel the requests tagged with it.
     */
    public static final String TAG = "SessionDetailFragment";
    /**
     * Argument key for the session id, also reused as the extra name for the session id in the
     * notes, survey, question-list and alarm intents.
     */
    public static final String SESSION_ID_KEY = "session_id";
    private CardView mCardViewSessionDetails;
    private TextView mErrorText;
    private CustomViewpager mQueriesViewPager;
    private SessionDetailCustomView mSessionDetailCustomView;
    /**
     * Null until the first successful fetch, and replaced by displayData on each one. The
     * favourite and alarm code read its sessions field without a check, so they must only run
     * after it is set.
     */
    private SessionDetailResponseDto mSessionDetailResponseDto;
    private ProgressBar mProgressBar;
    private Button mJoinSessionBtn;
    private TextView mSessionDetailSessionLocation, mSessionDetailSessionEndTime, mSessionDetailSessionName, mSessionDetailSessionDescription, mSessionStatDate;
    private TextView mTagsTextView, mSurveyImage;
    /**
     * mSessionName and mSessionDate are filled by displayData for the share text and the title
     * callback; the others come from the fragment arguments.
     */
    private String mSessionId, mCardBackgroundColor, mAgendaType, mSessionName, mSessionDate, mAppId;
    private ImageView mFavorite, mSessionContentImage, mSessionShareImage, mAddToCalenderImage;
    private View mTagsColor;
    private Button mJoinDiscussionButton;
    private int mPosition;
    private FloatingActionButton mAskQuestionsFab;
    private TextView mQueriesShowMoreText;
    /**
     * Host activity, cast in onAttach and cleared in onDetach, so a call through it after detach
     * would hit null.
     */
    private FragmentCallbacks mFragmentCallbacks;

    public SessionDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Stores every value in the argument bundle so it survives fragment re-creation. The keys must
     * match those read back in extractArguments.
     */
    public static SessionDetailFragment newInstance(String sessionId, String cardColor, String withBrandingColor, String appId, int position) {
        Bundle args = new Bundle();
        SessionDetailFragment fragment = new SessionDetailFragment();
        args.putString(SESSION_ID_KEY, sessionId);
        args.putString("card_color", cardColor);
        args.putString("withBrandingColor", withBrandingColor);
        args.putString("appid", appId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the views are wired, and the fetch waits until
        // onActivityCreated, so displayData finds the views already bound.
        View view = inflater.inflate(R.layout.session_detail_list_fragment, container, false);
        extractArguments();
        initViews(view);
        return view;
    }

    /**
     * Each cast must match the view type in the layout, or a ClassCastException is thrown.
     * Listeners are attached only after all lookups, so no handler sees an unbound view field.
     */
    private void initViews(View view) {
        mTagsTextView = (TextView) view.findViewById(R.id.session_detail_topic_name);
        mTagsColor = view.findViewById(R.id.session_detail_topic_color);
        mErrorText = (TextView) view.findViewById(R.id.session_details_error_text);
        mSessionStatDate = (TextView) view.findViewById(R.id.session_detail_session_date);
        mCardViewSessionDetails = (CardView) view.findViewById(R.id.details_card_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progresssbar_session_detail);
        mJoinSessionBtn = (Button) view.findViewById(R.id.join_this_session_button);
        mSessionDetailCustomView = (SessionDetailCustomView) view.findViewById(R.id.session_detail_customview);
        mSessionDetailSessionEndTime = (TextView) view.findViewById(R.id.session_detail_session_time);
        mSessionDetailSessionName = (TextView) view.findViewById(R.id.session_detail_session_title);
        mSessionDetailSessionDescription = (TextView) view.findViewById(R.id.session_detail_session_description);
        mSessionDetailSessionLocation = (TextView) view.findViewById(R.id.session_detail_session_location);
        mSessionShareImage = (ImageView) view.findViewById(R.id.share_session);
        mAddToCalenderImage = (ImageView) view.findViewById(R.id.add_to_calender);
        mJoinDiscussionButton = (Button) view.findViewById(R.id.join_this_discussion_button);
        mSurveyImage = (TextView) view.findViewById(R.id.survey_icon);
        mAskQuestionsFab = (FloatingActionButton) view.findViewById(R.id.ask_questions_fab);
        mQueriesViewPager = (CustomViewpager) view.findViewById(R.id.session_queries_viewpager);
        mQueriesShowMoreText = (TextView) view.findViewById(R.id.questions_show_more_text);
        mFavorite = (ImageView) view.findViewById(R.id.favorite);
        mSessionContentImage = (ImageView) view.findViewById(R.id.sessionContent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setupClickListeners();
    }

    /**
     * Attaches the handlers that need no session data. Handlers that need the response (favourite,
     * calendar, survey, show-more) are attached later in displayData, which also re-attaches the
     * join handler.
     */
    private void setupClickListeners() {
        joinSession();
        shareSession();
        addSessionNotesOrImages();
        joinDiscussion();
        showAskQuestionsDialog();
    }

    /**
     * Both choices open SessionNotesActivity for this session and differ only in the value of the
     * source extra.
     */
    private void addSessionNotesOrImages() {
        mSessionContentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setTitle("Select options below")
                        .setPositiveButton("Notes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(getContext(), SessionNotesActivity.class);
                                intent.putExtra("source", "launch_notes_screen");
                                intent.putExtra(SESSION_ID_KEY, mSessionId);
                                startActivity(intent);
                            }
                        }).setNegativeButton("Images", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), SessionNotesActivity.class);
                        intent.putExtra("source", "launch_image_screen");
                        intent.putExtra(SESSION_ID_KEY, mSessionId);
                        startActivity(intent);
                    }
                }).show();
            }
        });
    }

    /**
     * Shows the button at setup. A tap needs a network connection and a stored access token;
     * without them it shows a toast or asks the host to open the login screen.
     */
    private void showAskQuestionsDialog() {
        mAskQuestionsFab.setVisibility(View.VISIBLE);
        mAskQuestionsFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isNetworkAvailable(getContext())) {
                    // An empty or missing token is treated as logged out.
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getContext()).getAccessToken())) {
                        SessionQuesstionareDialogFragment sessionQuesstionareDialogFragment = SessionQuesstionareDialogFragment.newInstance(mSessionId, "from_session_detail_screen");
                        // The result target depends on what fills the container. For the pager, it
                        // is the pager's first page, and the dialog joins that page's manager, the
                        // pager's child manager. Otherwise it is the container fragment itself.
                        // Request code 101 identifies this dialog's result.
                        Fragment fragById = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                        if (fragById instanceof SessionsListPagerFragment) {
                            sessionQuesstionareDialogFragment.setTargetFragment(((SessionsListPagerFragment) fragById).mSessionsListPagerAdapter.getFragment(0), 101);
                            sessionQuesstionareDialogFragment.show(getFragmentManager(), "Dialog");
                        } else {
                            sessionQuesstionareDialogFragment.setTargetFragment(fragById, 101);
                            sessionQuesstionareDialogFragment.show(getActivity().getSupportFragmentManager(), "Dialog");
                        }
                    } else {
                        mFragmentCallbacks.launchLoginScreen();
                    }
                } else {
                    Toast.makeText(getContext(), "" + getActivity().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs on every displayData, so after a refresh the icon state is read again and the click
     * handler is re-attached against the newly stored response.
     */
    private void handleFavoritedItem() {
        //initial settings on favorite icon - color ,border etc.
        handleFavoriteState();
        //set click listener where in use case for database operations are taking place
        setupFavClick();
    }

    /**
     * Posts its work to the UI thread so it can be called from the database callbacks below.
     * getActivity is checked again inside the Runnable because the fragment can detach between
     * posting and running.
     */
    private void handleFavoriteState() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                // The state is read fresh from the database each time rather than cached; a filled
                // icon means the session is stored as a favourite.
                boolean isItemFavorited = EventConnectDatabaseManager.getInstance(getContext()).isItemFavorited(mSessionDetailResponseDto.sessions);
                mFavorite.setVisibility(View.VISIBLE);
                mFavorite.setImageResource(isItemFavorited ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_border_black_24dp);
                // Falls back to the default when the configured heading colour is absent or empty.
                // A present but malformed colour string makes Color.parseColor throw
                // IllegalArgumentException.
                String headingTextColor = "#212121";
                if (UIDataManager.getInstance().uiColors != null && UIDataManager.getInstance().uiColors.headingTextColour != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.headingTextColour)) {
                    headingTextColor = UIDataManager.getInstance().uiColors.headingTextColour;
                }
                mFavorite.setColorFilter(Color.parseColor(headingTextColor), PorterDuff.Mode.SRC_ATOP);
            }
        });
    }

    /**
     * Toggles the stored favourite: a favourited session is removed, otherwise it is saved. Both
     * outcomes of each call re-render the icon, so it shows what the database holds after the
     * attempt.
     */
    private void setupFavClick() {
        mFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EventConnectDatabaseManager.getInstance(getContext()).isItemFavorited(mSessionDetailResponseDto.sessions)) {
                    EventConnectDatabaseManager.getInstance(getContext()).removeFavSession(mSessionDetailResponseDto.sessions, new Callback<String>() {
                        @Override
                        public void onSuccess(String status) {
                            handleFavoriteState();
                        }

                        @Override
                        public void onError(MeldatroError error) {
                            handleFavoriteState();
                        }
                    });
                } else {
                    // Saving is the only path that schedules an alarm, and it does so only after
                    // the save succeeds.
                    EventConnectDatabaseManager.getInstance(getContext()).saveSessionAsFav(mSessionDetailResponseDto.sessions, new Callback<String>() {
                        @Override
                        public void onSuccess(String status) {
                            handleFavoriteState();
                            // Passing null means the alarm time comes only from parsing the
                            // session's start date and time.
                            setUpAlarm(null);
                        }

                        @Override
                        public void onError(MeldatroError error) {
                            handleFavoriteState();
                        }
                    });
                }
            }
        });

    }

    /**
     * Schedules one wake-up broadcast at the session start. The start is parsed from startDate and
     * startTime joined by a space in the yyyy-MM-dd HH:mm:ss format. On a parse failure
     * alarmStartTime keeps the argument, so with null no alarm is set. The formatter uses the
     * device's default time zone, so a start time of 09:00:00 fires at nine o'clock local time.
     */
    private void setUpAlarm(Date startTime) {
        Date alarmStartTime = startTime;
        Log.d(TAG, "session id from DB" + mSessionDetailResponseDto.sessions.id);
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        intent.putExtra(SESSION_ID_KEY, mSessionDetailResponseDto.sessions.id);
        intent.putExtra("appid", String.valueOf(1601));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The request code comes from the session id, so each favourited session keeps its own
        // reminder. The app id extra is the fixed value 1601, not mAppId.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), mSessionDetailResponseDto.sessions.id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            String dateTime = mSessionDetailResponseDto.sessions.startDate + " " + mSessionDetailResponseDto.sessions.startTime;
            Log.d(TAG, dateTime);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            alarmStartTime = formatter.parse(dateTime);
            Log.d(TAG, alarmStartTime.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (alarmStartTime != null) {
            // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; a start time that has
            // already passed makes the alarm fire at once.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmStartTime.getTime(), pendingIntent);
        }
    }

    /**
     * Hides the button at setup. A tap on it starts a topic-based chat for this session.
     */
    private void joinDiscussion() {
        mJoinDiscussionButton.setVisibility(View.GONE);
        mJoinDiscussionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeContextBasedChat();
            }
        });
    }

    /**
     * Creates the conversation asynchronously. On success the listener receives the conversation
     * id and opens the chat screen with it, using the listener's context. onFailure has an empty
     * body, so a failed creation leaves the screen unchanged.
     */
    private void initializeContextBasedChat() {
        ApplozicConversationCreateTask.ConversationCreateListener conversationCreateListener = new ApplozicConversationCreateTask.ConversationCreateListener() {
            @Override
            public void onSuccess(Integer integer, Context context) {
                Intent intent = new Intent(context, ConversationActivity.class);
                intent.putExtra("takeOrder", true);
                intent.putExtra("userId", EcPreferencesManager.getInstance(getContext()).getUserProfileId());
                intent.putExtra("defaultText", "Hello I am interested to join this course, Can we chat?");
                intent.putExtra("displayName", EcPreferencesManager.getInstance(getContext()).getUserName());
                intent.putExtra("contextBasedChat", true);
                intent.putExtra("CONVERSATION_ID", integer);

                startActivity(intent);
            }

            @Override
            public void onFailure(Exception e, Context context) {

            }
        };
        Conversation conversation = buildTopicBasedChat();
        ApplozicConversationCreateTask conversationCreateTask = new ApplozicConversationCreateTask(getContext(), conversationCreateListener, conversation);
        // Casting null to Void passes one null element to the varargs execute rather than a null
        // array.
        conversationCreateTask.execute((Void) null);
    }

    /**
     * Pairs the fixed topic details with a conversation whose topic id is this session's id.
     */
    private Conversation buildTopicBasedChat() {
        TopicDetail topicDetail = new TopicDetail(); // Optional: customize it as per your needs
        topicDetail.setTitle("Android");
        topicDetail.setSubtitle("beginners guide");
        topicDetail.setLink("https://developer.android.com/reference/android/os/AsyncTask.html");
        topicDetail.setKey1("Lesson1");
        topicDetail.setValue1("Intro Course");
        Conversation conversation = new Conversation();
        conversation.setTopicId(mSessionId); // Pass different topic id for each chat (example: "course_chat", "sales_chat").
        conversation.setUserId("13");  //ID of the person with whom you want to chat, do not set for group chat.
        conversation.setTopicDetail(topicDetail.getJson()); // Optional: As per your requirement.
        return conversation;
    }

    /**
     * The start date is parsed when displayData runs, not on click. If startDate does not match
     * yyyy-MM-dd, the Calendar keeps the current time. The listener captures this response's
     * sessions object, and each refresh attaches a new listener with the new data.
     */
    private void addSessionToCalender(final SessionDetailResponseDto.Sessions sessions) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final Calendar startTime = Calendar.getInstance();
        try {
            startTime.setTime(formatter.parse(sessions.startDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        mAddToCalenderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the calendar app's insert screen prefilled as an all-day event whose begin
                // and end are both the parsed date at local midnight. P2W is an RFC 5545 duration
                // of two weeks. The calendar app writes the event only if the user saves it there.
                Intent intent = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTimeInMillis())
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, startTime.getTimeInMillis())
                        .putExtra(CalendarContract.Events.DURATION, "P2W")
                        .putExtra(CalendarContract.Events.RDATE, sessions.startDate)
                        .putExtra(CalendarContract.Events.TITLE, sessions.sessionName)
                        .putExtra(CalendarContract.Events.DESCRIPTION, sessions.description)
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, sessions.location);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends a plain-text ACTION_SEND with the session name, the raw start and end times held in
     * mSessionDate, the app name and a store link built from the package name. Both fields are set
     * only by displayData; before that, string concatenation writes them as null.
     */
    private void shareSession() {
        mSessionShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                String appName = getAppName();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey checkout this schedule:- " + mSessionName + ", " + mSessionDate + "For more details, download " + appName + " Android app https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });
    }

    /**
     * Attached at setup, and again by displayData when joining is allowed. Setting a listener
     * replaces the previous one, so one tap runs the handler once.
     */
    private void joinSession() {
        mJoinSessionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isNetworkAvailable(getContext())) {
                    // The request starts before the progress dialog is shown, and each callback
                    // branch dismisses that dialog.
                    fetchJoinSessionResponse();
                    showMaterialDialog();
                } else {
                    EcConstants.ShowToastMessage(getContext(), getResources().getString(R.string.no_internet_connection));
                }
            }
        });
    }

    private void fetchJoinSessionResponse() {
        SessionManager.getInstance().joinSessionResponse(getContext(), mSessionId, TAG, new Callback<JoinSessionResponseDto>() {
            @Override
            public void onSuccess(JoinSessionResponseDto joinSessionResponseDto) {
                // getActivity is null once the fragment is detached, so each callback then skips
                // all view work.
                if (getActivity() != null) {
                    Log.d(TAG, "" + joinSessionResponseDto.message);
                    Log.d(TAG, "" + joinSessionResponseDto.status);
                    // Only status 045 leads to the full update here: it shows the server message,
                    // reloads the details so displayData sets the join button again, and hides the
                    // discussion button. Any other status only closes the dialog.
                    if ("045".equals(joinSessionResponseDto.status)) {
                        Toast.makeText(getContext(), "" + joinSessionResponseDto.message, Toast.LENGTH_LONG).show();
                        SessionDetailFragment.this.refresh();
                        dismissMaterialDialog();
                        mJoinDiscussionButton.setVisibility(View.GONE);
                    } else {
                        dismissMaterialDialog();
                    }
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    Log.d(TAG, "" + error);
                    dismissMaterialDialog();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetching here keeps the request after the view hierarchy exists, and the result is
        // written into those views.
        fetchSessionDetails();
    }

    /**
     * Uses mSessionId and mAppId from the arguments. Results are ignored once the fragment is
     * detached.
     */
    private void fetchSessionDetails() {

        SessionManager.getInstance().fetchSessionDetailsResponse(getContext(), mSessionId, mAppId, TAG, new Callback<SessionDetailResponseDto>() {
            @Override
            public void onSuccess(SessionDetailResponseDto sessionDetailResponseDto) {
                if (getActivity() != null) {
                    displayData(sessionDetailResponseDto);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // The card is hidden, so a failed fetch after an earlier success also hides the
                // details already shown.
                if (getActivity() != null) {
                    Log.d(TAG, "" + error.getMessage());
                    mCardViewSessionDetails.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requires sessions, description and location to be non-null: sessions fields are read
     * directly, and equals is called on description and location.
     */
    private void displayData(SessionDetailResponseDto sessionDetailResponseDto) {
        mSessionDetailResponseDto = sessionDetailResponseDto;
        handleFavoritedItem();
        Log.d(TAG, "dd" + sessionDetailResponseDto.status);
        Log.d(TAG, "" + sessionDetailResponseDto.sessions.sessionName);
        mErrorText.setVisibility(View.GONE);
        if (sessionDetailResponseDto.sessions != null && sessionDetailResponseDto.sessions.tags != null && !sessionDetailResponseDto.sessions.tags.isEmpty()) {
            // Each tag overwrites the same two views, so with tags A then B only B's name and
            // colour stay visible. tagColor must be a string that Color.parseColor accepts.
            for (SessionDetailResponseDto.Tags tags : sessionDetailResponseDto.sessions.tags) {
                mTagsTextView.setText(tags.tagName);
                mTagsColor.setBackgroundColor(Color.parseColor(tags.tagColor));
            }
        }
        mSessionStatDate.setText(Utility.convertDateToString(sessionDetailResponseDto.sessions.startDate));
        // The join button shows only when the server allows joining and owner is exactly the
        // string no. Any other value, including null, hides it.
        if (sessionDetailResponseDto.sessions.canJoinSession && "no".equals(sessionDetailResponseDto.sessions.owner)) {
            Log.d(TAG, "" + sessionDetailResponseDto.sessions.canJoinSession);
            mJoinSessionBtn.setVisibility(View.VISIBLE);
            joinSession();
        } else {
            Log.d(TAG, "" + sessionDetailResponseDto.sessions.canJoinSession);
            mJoinSessionBtn.setVisibility(View.GONE);
        }
        mCardViewSessionDetails.setVisibility(View.VISIBLE);
        // For example, 14:30:00 and 16:00:00 become 02:30 PM  to 04:00 PM in an English locale; an
        // unparseable time becomes an empty string.
        mSessionDetailSessionEndTime.setText(formatData(sessionDetailResponseDto.sessions.startTime) + "  to " + formatData(sessionDetailResponseDto.sessions.endTime));
        // A description of just a single dot is treated as empty, which hides the view below. The
        // response object itself is changed, not only the text shown.
        sessionDetailResponseDto.sessions.description = sessionDetailResponseDto.sessions.description.equals(".") ? "" : sessionDetailResponseDto.sessions.description;
        mSessionDetailSessionDescription.setText(sessionDetailResponseDto.sessions.description);
        // Each refresh sets visibility again, so a field that gets text is shown once more.
        if (TextUtils.isEmpty(sessionDetailResponseDto.sessions.description)) {
            mSessionDetailSessionDescription.setVisibility(View.GONE);
        } else {
            mSessionDetailSessionDescription.setVisibility(View.VISIBLE);
        }

        if (UIDataManager.getInstance().uiColors != null && UIDataManager.getInstance().uiColors.subHeadingTextColour != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.subHeadingTextColour)) {
            mSessionDetailSessionDescription.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.subHeadingTextColour));
        } else {
            mSessionDetailSessionDescription.setTextColor(Color.parseColor("#212121"));
        }
        // Same rule as the description: a lone dot becomes empty and hides the location view.
        sessionDetailResponseDto.sessions.location = sessionDetailResponseDto.sessions.location.equals(".") ? "" : sessionDetailResponseDto.sessions.location;
        mSessionDetailSessionLocation.setText(sessionDetailResponseDto.sessions.location);
        if (TextUtils.isEmpty(sessionDetailResponseDto.sessions.location)) {
            mSessionDetailSessionLocation.setVisibility(View.GONE);
        } else {
            mSessionDetailSessionLocation.setVisibility(View.VISIBLE);
        }

        mSessionDetailSessionName.setText(sessionDetailResponseDto.sessions.sessionName);
        mSessionName = sessionDetailResponseDto.sessions.sessionName;
        // Holds the raw HH:mm:ss strings, unlike the formatted label above, and is used only in
        // the share text.
        mSessionDate = sessionDetailResponseDto.sessions.startTime + "  to " + sessionDetailResponseDto.sessions.endTime;
        addSessionToCalender(sessionDetailResponseDto.sessions);
        mProgressBar.setVisibility(View.GONE);
        // Passes the host callbacks on so the custom view can report participant taps. refresh
        // clears its children before this runs again.
        mSessionDetailCustomView.setupParticipantData(sessionDetailResponseDto.sessions.participants, mFragmentCallbacks);
        if (sessionDetailResponseDto.sessions.surveyList != null && !sessionDetailResponseDto.sessions.surveyList.isEmpty()) {
            mSurveyImage.setVisibility(View.GONE);
            mSurveyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MultipleSurveyListActivity.class);
                    intent.putExtra(SESSION_ID_KEY, mSessionId);
                    intent.putExtra("source", "from_session_detail_screen");
                    startActivity(intent);
                }
            });
        } else {
            mSurveyImage.setVisibility(View.GONE);
        }
        if (sessionDetailResponseDto.sessions.questionList != null && !sessionDetailResponseDto.sessions.questionList.isEmpty()) {
            // Reverses the response's list in place, so the pager shows questions in the opposite
            // order to the server's. Each refresh fetches a new list, so the reversal is never
            // applied twice to the same data.
            Collections.reverse(sessionDetailResponseDto.sessions.questionList);
            mQueriesShowMoreText.setVisibility(View.VISIBLE);
            mQueriesViewPager.setVisibility(View.VISIBLE);
            // sessionQueriesSrollDuration is taken as seconds: a value of 5 becomes the string
            // 5000 in milliseconds. Without the agenda config entry the pager uses 4000. A
            // non-numeric value makes Long.valueOf throw NumberFormatException.
            if (EcConfigManager.getInstance().mEcConfig.eventConfigMap != null && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get("agenda") != null && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get("agenda").sessionQueriesSrollDuration != null) {
                final Long duration = Long.valueOf(EcConfigManager.getInstance().mEcConfig.eventConfigMap.get("agenda").sessionQueriesSrollDuration);
                mQueriesViewPager.setDuration(String.valueOf(duration * 1000));
            } else {
                mQueriesViewPager.setDuration("4000");
            }
            SessionQueriesViewPagerAdapter questionsViewPagerAdapter = new SessionQueriesViewPagerAdapter(sessionDetailResponseDto.sessions.questionList);
            mQueriesViewPager.setAdapter(questionsViewPagerAdapter);
            mQueriesShowMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SessionBasedQuestionsListActivity.class);
                    intent.putExtra("appid", mAppId);
                    intent.putExtra(SESSION_ID_KEY, mSessionId);
                    startActivity(intent);
                }
            });
        } else {
            mQueriesViewPager.setVisibility(View.GONE);
            mQueriesShowMoreText.setVisibility(View.GONE);

        }
    }

    /**
     * With no arguments every field stays null and mPosition stays 0; getInt also returns 0 when
     * the position key is missing.
     */
    private void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mSessionId = args.getString(SESSION_ID_KEY);
            mCardBackgroundColor = args.getString("card_color");
            mAgendaType = args.getString("withBrandingColor");
            mAppId = args.getString("appid");
            mPosition = args.getInt("position");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FragmentCallbacks.
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    @Override
    public void onDetach() {
        // Clears the host reference first, then asks VolleyManager to cancel the requests carrying
        // TAG. The getActivity checks in the callbacks cover any response delivered anyway.
        mFragmentCallbacks = null;
        super.onDetach();
        if (getActivity() != null) {
            VolleyManager.getInstance(getContext()).cancelRequest(TAG);
        }
    }

    @Override
    public void refresh() {
        // Clears the participant view's children before fetching again, since displayData hands it
        // the participants anew.
        mSessionDetailCustomView.removeAllViews();
        fetchSessionDetails();
    }

    public void setSessionTitle() {
        // Passes the session name to the host; before the first load it passes null.
        mFragmentCallbacks.showSessionTitle(mSessionName);
    }

    public void dialogFragmentCallback() {
        // Entry point for a dialog's result; it only reloads the details.
        refresh();
    }

    /**
     * Converts a 24-hour HH:mm:ss time to hh:mm a in the default locale, for example 09:05:00 to
     * 09:05 AM in English. Parse errors are caught and yield an empty string. dateText must be
     * non-null, because parse throws NullPointerException for null.
     */
    private String formatData(String dateText) {
        String format = "";
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            Date date = inputFormat.parse(dateText);
            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
            format = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * Implemented by the host activity. The speaker-click method is handed on to the participant
     * custom view, showSessionTitle is called by setSessionTitle, and launchLoginScreen is called
     * when no access token is stored.
     */
    public interface FragmentCallbacks {
        void onSpeakerProfileClicked(ParticipantsDetailsResponseDto.Attendee attendee, View view, View name);

        void showSessionTitle(String sessionname);

        void launchLoginScreen();
    }
}
