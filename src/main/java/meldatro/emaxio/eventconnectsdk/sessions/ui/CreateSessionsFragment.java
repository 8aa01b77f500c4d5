/*
 * Lets a user enter a new session's name, description, location, start and end dates and start and
 * end times, then posts it. Each picker callback writes its choice twice: as a display string into
 * a field such as mEndDate, which validation only tests for emptiness, and as numbers into the
 * startDate or endDate object of the shared sessionCreationDto through
 * setSessionCreationDtoString. The post button checks the network, runs
 * validateSessionInputFields, shows the progress dialog and calls createSession. createSession
 * copies the text fields into the dto, compares start and end, and hands the dto to
 * SessionManager. The dto has to exist before initViews runs, because initViews already writes the
 * event start date into it.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionCreateResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionCreationDto;
import meldatro.emaxio.util.DateUtil;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.Calendar;
import java.util.Locale;

public class CreateSessionsFragment extends BaseFragment {
    private static final String TAG = CreateSessionsFragment.class.getSimpleName();

    /**
     * Built afresh in each onCreateView call, then changed in place by the pickers and
     * createSession; its startDate and endDate objects are edited through setDate and setTime
     * rather than reassigned here.
     */
    private SessionCreationDto sessionCreationDto;

    private TextInputLayout mTextInputLayoutSessionName;
    private TextInputLayout mTextInputLayoutSessionLocation;
    private TextInputLayout mTextInputLayoutSessionDescription;
    private TextView mDescriptionCountText;
    private TextView mStartDateErrorText;
    private TextView mEndDateErrorText;
    private TextView mDateCommonErrorText;
    private TextView mStartDateTimeErrorText;
    private TextView mEndDateTimeErrorText;

    /**
     * Display strings from the date pickers, empty until a date is chosen; validation tests
     * mEndDate for emptiness, while mStatDate is written but validation checks the stored event
     * start date instead.
     */
    private String mStatDate = "";
    private String mEndDate = "";

    /**
     * Filled by the time picker callback from convertTime; an empty value makes validation show
     * the matching time error.
     */
    private String mStartDateTime = "";
    private String mEndDateTime = "";

    /**
     * Option codes carried from the click listeners through the picker callbacks to
     * setSessionCreationDtoString; each code picks both the string field to fill and the dto date
     * object to edit.
     */
    public static final int SET_START_DATE = 1;
    public static final int SET_END_DATE = 2;
    public static final int SET_START_TIME = 3;
    public static final int SET_END_TIME = 4;

    public static CreateSessionsFragment newInstance() {

        CreateSessionsFragment fragment = new CreateSessionsFragment();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_session, container, false);
        // A new dto for each view, so a recreated view starts with no picked values; it must exist
        // before initViews, which writes the event start date into it.
        sessionCreationDto = new SessionCreationDto();

        initViews(view);
        Log.d(TAG, "session start Date" + EcPreferencesManager.getInstance(getContext()).getStartDateOfEvent());
        return view;
    }

    private void initViews(View view) {
        // Both time fields open the same picker; only the option code tells the callback whether
        // to update the start or the end time.
        final TextView startTimeButton = (TextView) view.findViewById(R.id.starttime);
        final TextView endTimeButton = (TextView) view.findViewById(R.id.endtime);
        startTimeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectTime(startTimeButton, SET_START_TIME);
            }
        });

        endTimeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectTime(endTimeButton, SET_END_TIME);
            }
        });

        Button postButton = (Button) view.findViewById(R.id.post_btn);
        final EditText sessionTitle = (EditText) view.findViewById(R.id.session_name);
        final EditText sessionDesc = (EditText) view.findViewById(R.id.session_description);
        final EditText sessionLocation = (EditText) view.findViewById(R.id.session_location);
        mTextInputLayoutSessionName = (TextInputLayout) view.findViewById(R.id.txt_input_layout_session_name);
        mTextInputLayoutSessionLocation = (TextInputLayout) view.findViewById(R.id.txt_input_layout_session_location);
        mTextInputLayoutSessionDescription = (TextInputLayout) view.findViewById(R.id.txt_input_layout_session_description);
        mEndDateErrorText = (TextView) view.findViewById(R.id.end_date_error_text);
        mStartDateErrorText = (TextView) view.findViewById(R.id.start_date_error_text);
        mDateCommonErrorText = (TextView) view.findViewById(R.id.date_common_error_text);
        mStartDateTimeErrorText = (TextView) view.findViewById(R.id.start_date_time_error_text);
        mEndDateTimeErrorText = (TextView) view.findViewById(R.id.end_date_time_error_text);
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs only when a network is available, and it checks every input
                // before returning. The progress dialog shown next is dismissed inside
                // createSession on every path except a success whose message differs from the
                // expected text.
                if (Utility.isNetworkAvailable(getContext())) {
                    if (validateSessionInputFields(sessionTitle, sessionDesc, sessionLocation)) {
                        showMaterialDialog();
                        createSession(sessionTitle, sessionDesc, sessionLocation);
                    }
                } else
                    Toast.makeText(getContext(), "" + getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();


            }
        });


        final TextView startDate = (TextView) view.findViewById(R.id.start_date_edt_txt);

        // The start date is preset from the stored event start date, both as visible text and in
        // the dto's startDate, so the dto holds a start date even if the start picker is never
        // opened; picking a date later overwrites both.
        String startDateOfEvent = DateUtil.getEventStartDate(EcPreferencesManager.getInstance(getContext()).getStartDateOfEvent());
        setSessionCreationDtoString(SET_START_DATE, DateUtil.getDateFromString(EcPreferencesManager.getInstance(getContext()).getStartDateOfEvent()));
        startDate.setText(startDateOfEvent);
        startDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectDate(startDate, SET_START_DATE);
            }
        });
        // No end date is preset, so mEndDate stays empty until the picker is used, and validation
        // reports that as an error.
        final TextView endDate = (TextView) view.findViewById(R.id.enddate);

        endDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectDate(endDate, SET_END_DATE);
            }
        });
        // The counter shows the title's length out of 50, starting from any text already in the
        // title field.
        mDescriptionCountText = (TextView) view.findViewById(R.id.session_description_text_count);
        String countText = String.format(Locale.US, "%d/50", sessionTitle.getText().toString().length());
        mDescriptionCountText.setText(countText);
        sessionTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Here count is the number of characters about to be replaced, not the title
                // length; afterTextChanged overwrites this value whenever the new length is 50 or
                // less.
                String countText = String.format(Locale.US, "%d/50", count);
                mDescriptionCountText.setText(countText);

                Log.d(TAG, count + "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, count + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Up to 50 characters the counter shows the real length, e.g. typing a 12th
                // character shows 12/50. Past 50 the counter keeps what beforeTextChanged set and
                // the cursor is moved to index 50; no characters are removed here.
                if (editable.toString().length() <= 50) {
                    String countText = String.format(Locale.US, "%d/50", editable.toString().length());
                    mDescriptionCountText.setText(countText);
                } else {
                    Selection.setSelection(sessionTitle.getText(), 50);
                }
            }

        });


    }

    /**
     * Checks every field without stopping at the first failure, so all errors appear together.
     * Each check sets or clears its own error, so a message disappears once its field is fixed.
     * Text is trimmed first, so a field holding only spaces counts as empty. Returns true only if
     * all seven checks pass.
     */
    private boolean validateSessionInputFields(EditText sessionName, EditText sessionDesc, EditText sessionLoction) {
        boolean validCheck = true;
        if (TextUtils.isEmpty(sessionName.getText().toString().trim())) {

            mTextInputLayoutSessionName.setError(getActivity().getResources().getString(R.string.session_title_empty_error_text));
            validCheck = false;


        } else
            mTextInputLayoutSessionName.setError(null);



        if (TextUtils.isEmpty(sessionDesc.getText().toString().trim())) {
            mTextInputLayoutSessionDescription.setError(getActivity().getResources().getString(R.string.session_desc_empty_error_text));
            validCheck = false;

        } else
            mTextInputLayoutSessionDescription.setError(null);


        if (TextUtils.isEmpty(sessionLoction.getText().toString().trim())) {
            mTextInputLayoutSessionLocation.setError(getActivity().getResources().getString(R.string.session_location_empty_error_text));
            validCheck = false;

        } else
            mTextInputLayoutSessionLocation.setError(null);

        // The start date is judged by the stored event start date, not by mStatDate, so choosing a
        // date in the start picker does not change this result; null and empty both fail.
        if (EcPreferencesManager.getInstance(getContext()).getStartDateOfEvent() == null || EcPreferencesManager.getInstance(getContext()).getStartDateOfEvent().isEmpty()) {

            mStartDateErrorText.setVisibility(View.VISIBLE);
            mStartDateErrorText.setText(getActivity().getResources().getString(R.string.start_date_empty_error_text));
            validCheck = false;

        } else {
            Log.d(TAG, "Start Date is set now");
            mStartDateErrorText.setVisibility(View.GONE);

        }
        // The end date and both times come only from the picker callbacks; their fields start as
        // empty strings, so a value never picked fails here.
        if (TextUtils.isEmpty(mEndDate)) {
            Log.d(TAG, "EndDate:- empty");
            mEndDateErrorText.setVisibility(View.VISIBLE);
            mEndDateErrorText.setText(getActivity().getResources().getString(R.string.end_date_empty_error_text));
            validCheck = false;

        } else {
            mEndDateErrorText.setVisibility(View.GONE);

            Log.d(TAG, "EndDate is :- " + mEndDate);
        }
        if (TextUtils.isEmpty(mStartDateTime)) {
            Log.d(TAG, "StartDateTimeempty");

            mStartDateTimeErrorText.setVisibility(View.VISIBLE);
            mStartDateTimeErrorText.setText(getActivity().getResources().getString(R.string.start_time_error_text));
            validCheck = false;

        } else {
            mStartDateTimeErrorText.setVisibility(View.GONE);

            Log.d(TAG, "StartDateTime" + mStartDateTime);
        }
        if (TextUtils.isEmpty(mEndDateTime)) {

            Log.d(TAG, "EndDateTimeempty");
            mEndDateTimeErrorText.setVisibility(View.VISIBLE);
            mEndDateTimeErrorText.setText(getActivity().getResources().getString(R.string.end_date_time_empty_error_text));

            validCheck = false;

        } else {
            mEndDateTimeErrorText.setVisibility(View.GONE);
            Log.d(TAG, "EndDateTime" + mEndDateTime);
        }

        return validCheck;
    }

    /**
     * Text values are trimmed here; validation also checks the trimmed text, so input made only
     * of spaces is rejected before this point.
     */
    private void createSession(EditText sessionName, EditText sessionDesc, EditText sessionLocation) {

        // Text goes into the dto only now, after validation; the picked dates and times are
        // already in it.
        sessionCreationDto.sessionName = sessionName.getText().toString().trim();
        sessionCreationDto.description = sessionDesc.getText().toString().trim();
        sessionCreationDto.location = sessionLocation.getText().toString().trim();
        // isDateAfter below reads startdate and enddate, which are fields distinct from the
        // startDate and endDate objects the pickers fill; this call comes before that comparison.
        sessionCreationDto.addServerDate();

        // The request is sent only when isDateAfter returns true for start and end; otherwise the
        // dialog is closed and the shared date error is shown.
        if (DateUtil.isDateAfter(sessionCreationDto.startdate, sessionCreationDto.enddate)) {
            mDateCommonErrorText.setVisibility(View.GONE);

            SessionManager.getInstance().createSession(getContext(), sessionCreationDto, TAG, new Callback<SessionCreateResponseDto>() {
                @Override
                public void onSuccess(SessionCreateResponseDto sessionCreateResponseDto) {

                    Toast.makeText(getContext(), sessionCreateResponseDto.message, Toast.LENGTH_LONG).show();
                    Log.d(TAG, "message:=" + sessionCreateResponseDto.message);
                    // Any other message, even on success, only appears as a toast: the dialog
                    // stays up and the activity stays open.
                    if ("Session created successfully".equals(sessionCreateResponseDto.message)) {
                        dismissMaterialDialog();
                        getActivity().finish();
                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    error.printStackTrace();
                    // The dialog is closed before any message is shown; an error with an empty
                    // message closes it without a toast.
                    dismissMaterialDialog();
                    if (error != null) {

                        if (!TextUtils.isEmpty(error.getMessage())) {
                            Toast.makeText(getContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }

                }
            });
        } else {
            // Closes the dialog that the post click opened, since no request is made on this path.
            dismissMaterialDialog();
            mDateCommonErrorText.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Opens a 12-hour time picker preset to the current time; the month and day read here are only
     * logged.
     */
    private void selectTime(final TextView txtView, final int option) {
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentday_of_month = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.YEAR);
        Log.d(TAG, "hour : " + currentHour + " minute : " + currentMinute + " monthOfYear" + currentMonth + " dayofMonth" + currentday_of_month);
        TimePickerDialog timePicker = new TimePickerDialog(new ContextThemeWrapper(getActivity(), R.style.MyTimePickerDialogTheme),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        Log.d(TAG, selectedHour + "" + selectedMinute);

                        // The value -999 marks year, month and day as unset, so convertTime works
                        // on the time alone. The result is both the visible text and the value
                        // validation checks.
                        String sessionDate = new SessionCreationDto.SessionDate(-999, -999, -999, selectedHour, selectedMinute, 0).convertTime();

                        if (SET_START_TIME == option)
                            mStartDateTime = sessionDate;
                        else if (SET_END_TIME == option)
                            mEndDateTime = sessionDate;

                        txtView.setText(sessionDate);
                        // A separate object carries only hour and minute to the dto; setTime reads
                        // nothing else from it, so the dto's date fields are kept and date and
                        // time can be picked in either order.
                        SessionCreationDto.SessionDate sessionDateNew = new SessionCreationDto.SessionDate();
                        sessionDateNew.hour = selectedHour;
                        sessionDateNew.minute = selectedMinute;
                        setSessionCreationDtoString(option, sessionDateNew);
                        Log.d(TAG, sessionDate);

                    }
                }, currentHour, currentMinute, false);
        timePicker.show();

    }

    /**
     * Opens a date picker preset to today; the hour and minute read here are only logged.
     */
    private void selectDate(final TextView txtView, final int option) {
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentday_of_month = calendar.get(Calendar.DAY_OF_MONTH);
        int currentYear = calendar.get(Calendar.YEAR);
        Log.d(TAG, "hour : " + currentHour + " minute : " + currentMinute + " monthOfYear" + currentMonth + " dayofMonth" + currentday_of_month);
        DatePickerDialog datePicker = new DatePickerDialog(new ContextThemeWrapper(getActivity(), R.style.DatePickerDialogTheme),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        Log.d(TAG, "Year : " + selectedYear + " monthOfYear" + selectedMonth + " DayOfMonth" + selectedDay);
                        // DatePicker gives a zero-based month (0 for January), which is passed on
                        // unchanged to convertDate and to the dto. Hour and minute are -999, so
                        // convertDate sees no time.
                        SessionCreationDto.SessionDate sessionDate = new SessionCreationDto.SessionDate(selectedYear, selectedMonth, selectedDay, -999, -999, 0);
                        String sessionDateStr = sessionDate.convertDate();
                        if (SET_END_DATE == option) {
                            mEndDate = sessionDate.convertDate();
                            Log.d(TAG, "End:- " + mEndDate);
                        } else if (SET_START_DATE == option) {
                            mStatDate = sessionDate.convertDate();
                            Log.d(TAG, "Start:- " + mStatDate);
                        }
                        txtView.setText(sessionDateStr);
                        // setDate also copies hour and minute from this object unless they are
                        // -999, so whatever the no-argument constructor puts in those fields
                        // reaches the dto.
                        SessionCreationDto.SessionDate sessionDateNew = new SessionCreationDto.SessionDate();
                        sessionDateNew.year = selectedYear;
                        sessionDateNew.month = selectedMonth;
                        sessionDateNew.date = selectedDay;
                        setSessionCreationDtoString(option, sessionDateNew);
                    }
                }, currentYear, currentMonth, currentday_of_month);
        datePicker.show();


    }

    /**
     * Routes a value to the dto's startDate or endDate, using setDate for the date codes and
     * setTime for the time codes, and edits the target in place. Any other option value does
     * nothing.
     */
    public void setSessionCreationDtoString(int option, SessionCreationDto.SessionDate sessionDate) {

        switch (option) {

            case SET_START_DATE:
                setDate(sessionDate, sessionCreationDto.startDate);
                break;
            case SET_END_DATE:
                setDate(sessionDate, sessionCreationDto.endDate);
                break;
            case SET_START_TIME:
                setTime(sessionDate, sessionCreationDto.startDate);

                break;
            case SET_END_TIME:
                setTime(sessionDate, sessionCreationDto.endDate);

                break;
        }

    }

    /**
     * Copies set fields from sessionDate into the dto's date; fields equal to -999 are skipped.
     * Second is always reset to 0.
     */
    private void setDate(SessionCreationDto.SessionDate sessionDate, SessionCreationDto.SessionDate sessionDateNew) {

        // Example: a source with year, month and date set and hour and minute at -999 changes only
        // those three fields of the target, keeping the hour and minute setTime already wrote.
        if (sessionDate.hour != -999)
            sessionDateNew.hour = sessionDate.hour;
        if (sessionDate.minute != -999)
            sessionDateNew.minute = sessionDate.minute;
        if (sessionDate.date != -999)
            sessionDateNew.date = sessionDate.date;
        if (sessionDate.year != -999)
            sessionDateNew.year = sessionDate.year;
        sessionDateNew.second = 0;
        if (sessionDate.month != -999)
            sessionDateNew.month = sessionDate.month;


        Log.d(TAG, "Session Date : " + sessionDate.toString());
        Log.d(TAG, "Session Obj :" + sessionDateNew);
    }

    /**
     * Copies only hour and minute, each skipped if -999, and zeroes second; year, month and date
     * of the target stay as they were. Example: hour 14 and minute 5 give 14:05:00 on whatever
     * date the target already holds.
     */
    private void setTime(SessionCreationDto.SessionDate sessionDate, SessionCreationDto.SessionDate sessionDateNew) {
        if (sessionDate.hour != -999)
            sessionDateNew.hour = sessionDate.hour;

        if (sessionDate.minute != -999)
            sessionDateNew.minute = sessionDate.minute;

        sessionDateNew.second = 0;

        Log.d(TAG, "Session Date : " + sessionDate.toString());
        Log.d(TAG, "Session Obj :" + sessionDateNew);


    }


    /**
     * Empty: nothing on this screen is reloaded when refresh is called.
     */
    @Override
    public void refresh() {

    }

}
