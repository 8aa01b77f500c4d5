/*
 * Lets the user choose an app, either by typing an app id or by scanning a QR code, and then
 * starts the splash screen with it. On the typed path, the proceed button checks that the text is
 * not empty and launches with a null event id. On the scan path, the scan button starts the
 * barcode capture activity under RC_BARCODE_CAPTURE. onActivityResult then reads the scanned JSON
 * into an app id and an event id and launches with both, or shows a toast. Both paths end in
 * launchSplashScreen, which tags the intent as coming from the setting page.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.utils.Log;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import meldatro.emaxio.R;
import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.feed.io.dto.ScanAppIdDataDto;
import meldatro.emaxio.ui.SplashScreenActivity;

public class SettingFragment extends EcBaseFragment {

    //==============================================================================================
    // variable
    //==============================================================================================

    private static final String TAG = "SettingFragment";
    private EditText mAppIdEditText;
    private TextView mErrorTextView;
    private Button mProceedBtn;
    private Button mScanBtn;

    /**
     * Matched in onActivityResult to pick out the scan result; results with any other request code
     * go to the base class.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;


    public SettingFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.setting_layout, container, false);
        // Must run before the view is returned, since it looks up the child views that validation
        // and the click handlers use later.
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mErrorTextView = view.findViewById(R.id.app_id_error_text);
        mAppIdEditText = view.findViewById(R.id.app_id_edt_txt);

        mProceedBtn = view.findViewById(R.id.proceed_button);
        mProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any text with length above zero passes; it is not trimmed, so "  " is accepted
                // as an app id.
                if (validateAppId()) {
                    String appIdInString = mAppIdEditText.getText().toString();
                    // The typed path has no event id, so null is sent as the event_id extra.
                    launchSplashScreen(appIdInString, null);
                }
            }
        });
        mScanBtn = view.findViewById(R.id.scan_button);
        mScanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), BarcodeCaptureActivity.class);
                // Tells the capture screen to use autofocus and leave the flash off.
                intent.putExtra("AutoFocus", true);
                intent.putExtra("UseFlash", false);
                startActivityForResult(intent, RC_BARCODE_CAPTURE);
            }
        });
    }

    private boolean validateAppId() {
        // On empty text the error is shown and false is returned; on valid text it is hidden and
        // cleared, so a message from an earlier try does not stay on screen.
        if (TextUtils.isEmpty(mAppIdEditText.getText().toString())) {
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText("Enter valid App id");
            return false;
        }
        mErrorTextView.setVisibility(View.GONE);
        mErrorTextView.setText("");
        return true;
    }

    private void launchSplashScreen(String appIdInString, String eventIdInString) {
        Log.d(TAG, "EventId"+ eventIdInString);
        Intent splashScreenIntent = new Intent(getContext(),
                SplashScreenActivity.class);
        splashScreenIntent.putExtra("source", "setting_page");
        // event_id is null on the typed path and is whatever the scan held on the scan path, which
        // may also be null.
        splashScreenIntent.putExtra("app_id", appIdInString);
        splashScreenIntent.putExtra("event_id", eventIdInString);

        startActivitySafely(splashScreenIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_BARCODE_CAPTURE) {
            // Only a success code leads to reading the barcode; any other code shows the
            // barcode_error string filled in with the name of that status code.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // Read under the "Barcode" key, which is the key the capture activity's result
                    // must use.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    android.util.Log.d(TAG, "======= barcode ====== " + barcode.displayValue);
                    android.util.Log.d(TAG, "Barcode read: " + barcode.displayValue);
                    // The scanned text is read as JSON into appId and eventId; text that is not
                    // JSON, or empty text, shows a toast, and missing fields arrive as null.
                    ScanAppIdDataDto scanAppIdDataDto = null;
                    try {
                        scanAppIdDataDto = new Gson().fromJson(barcode.displayValue, ScanAppIdDataDto.class);
                    } catch (JsonSyntaxException e) {
                        android.util.Log.d(TAG, "Barcode text is not valid JSON", e);
                    }
                    if (scanAppIdDataDto != null) {
                        launchSplashScreen(scanAppIdDataDto.appId, scanAppIdDataDto.eventId);
                    } else {
                        Toast.makeText(getContext(), "Invalid QR code", Toast.LENGTH_LONG).show();
                    }
                } else {
                    android.util.Log.d(TAG, "No barcode captured, intent data is null");
                }
            } else {
                // The status name from CommonStatusCodes fills the format slot in the
                // barcode_error resource.
                String error = String.format(getString(R.string.barcode_error),
                        CommonStatusCodes.getStatusCodeString(resultCode));
                Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
            }
        } else {
            // Lets the base class handle results this fragment did not request.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void refresh() {

    }
}
