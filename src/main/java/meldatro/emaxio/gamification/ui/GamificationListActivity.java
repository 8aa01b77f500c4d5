/*
 * Hosts the gamification list fragment and turns taps on list items into actions. The toolbar
 * title comes from the alias of the event config's "gamification" entry. The fragment reports a
 * tapped position, and the item is looked up in the list held by GamificationManager. A "qrCode"
 * item opens the barcode scanner, whose result returns through onActivityResult; the scanned value
 * is then sent to the manager, and a toast is shown when the reply status is "success". An
 * "appReward" item opens a session detail or a profile screen, depending on its triggerType.
 */
package meldatro.emaxio.gamification.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.normelor.utils.FragmentHelper;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.gamification.GamificationManager;
import meldatro.emaxio.gamification.io.dto.GamificationListResponseDto;
import meldatro.emaxio.gamification.io.dto.SaveGamificationResponseDto;
import meldatro.emaxio.util.EmaxioConstants;

import java.util.List;

public class GamificationListActivity extends EmaxioBaseActivityNew implements GamificationListFragment.FragmentCallbacks {

    private static final String TAG = GamificationListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event config must contain a "gamification" entry; if its alias is empty or null, the
        // toolbar keeps its default title.
        String title = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("gamification").alias;
        if (!TextUtils.isEmpty(title)) {
            setToolBarTitle(title);
        }
        showBackButton(true);
        // The fragment is placed in fragment_container, and it attaches to this activity as its
        // FragmentCallbacks.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, GamificationListFragment.newInstance());
    }

    /**
     * The position comes from the adapter, and it is used as an index into GamificationManager's
     * gamificationListResponseDto. That list must therefore match the list the adapter shows, in
     * the same order. An item of any other type, or an appReward item with any other triggerType,
     * does nothing.
     */
    @Override
    public void onGamificationListClick(int position) {
        List<GamificationListResponseDto.Gamification> gamificationList =
                GamificationManager.getInstance().gamificationListResponseDto.gamification;

        // A "qrCode" item opens the scanner; the reply comes back in onActivityResult under
        // request code RC_BARCODE_CAPTURE.
        if ("qrCode".equals(gamificationList.get(position).type)) {
            // The scanner options are passed as extras, and RC_BARCODE_CAPTURE marks the result so
            // that onActivityResult can pick it out.
            Intent barCodeIntent = new Intent(GamificationListActivity.this, BarcodeCaptureActivity.class);
            barCodeIntent.putExtra("AutoFocus", true);
            barCodeIntent.putExtra("UseFlash", false);
            startActivityForResult(barCodeIntent, EmaxioConstants.AppConstantKeys.RC_BARCODE_CAPTURE);
        } else if ("appReward".equals(gamificationList.get(position).type)) {
            if ("session".equals(gamificationList.get(position).triggerType)) {
                Intent intent = new Intent(getApplicationContext(), SessionDetailActivity.class);
                // For a session trigger, triggerTarget is passed on as the session id.
                intent.putExtra("session_id", gamificationList.get(position).triggerTarget);
                intent.putExtra("appid", String.valueOf(1601));
                startActivity(intent);
            } else if ("participant".equals(gamificationList.get(position).triggerType)) {
                // Only the third constructor argument is filled, with triggerTarget, and the other
                // five are empty strings. The Attendee is then passed whole as the "account_id"
                // extra.
                ParticipantsDetailsResponseDto.Attendee accountInfo = new ParticipantsDetailsResponseDto.Attendee(
                        "", "",
                        gamificationList.get(position).triggerTarget,
                        "", "", "");

                Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
                intent.putExtra("account_id", accountInfo);
                intent.putExtra("appid", String.valueOf(1601));
                startActivity(intent);
            }

        }
    }

    /**
     * Handles only the scanner's request code; every other result is passed to the superclass. A
     * successful scan that comes with data is forwarded, while a failed one shows the status
     * code's name formatted into the barcode_error message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == EmaxioConstants.AppConstantKeys.RC_BARCODE_CAPTURE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The "Barcode" key must match the extra key that the scanner activity sets on
                    // its result.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    Log.d(TAG, "" + "======= barcode ====== " + barcode.displayValue);

                    // The scanned displayValue is sent as the payload, and TAG is used as the
                    // request tag. The callback runs later: only a "success" status shows a toast,
                    // while any other status or error is just logged.
                    GamificationManager.getInstance().fetchGamificationResponse(getApplicationContext(), barcode.displayValue, new Callback<SaveGamificationResponseDto>() {
                        @Override
                        public void onSuccess(SaveGamificationResponseDto responseDto) {
                            Log.d(TAG, "" + responseDto.errorType);
                            Log.d(TAG, "" + responseDto.message);
                            Log.d(TAG, "" + responseDto.status);
                            if ("success".equals(responseDto.status)) {
                                Toast.makeText(getApplicationContext(), "Code Read Successfully, Do more to get reward points", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(MeldatroError error) {
                            Log.d(TAG, "" + error);
                        }
                    }, TAG);

                    // This runs right after the request is queued, before any reply has arrived.
                    Log.d(TAG, "Barcode read: " + barcode.displayValue);
                } else {
                    Log.d(TAG, "No barcode captured, intent data is null");
                }
            } else {
                String errorMessage = String.format(getString(R.string.barcode_error),
                        CommonStatusCodes.getStatusCodeString(resultCode));
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by showBackButton behaves the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
