/*
 * Chooses its toolbar title from the source extra and places SessionImagesFragment under TAG. When
 * the camera returns a photo, the photo is compressed to a JPEG in the cache directory and
 * uploaded to the explaraimage bucket. Each state of that transfer is passed, with the CDN URL
 * built from the upload key, to the fragment found again by TAG.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.normelor.utils.AmazonFileUploadUtil;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a session's notes and images (extras source and session_id) in SessionImagesFragment. The
 * fragment's camera button comes here: the photo taken is uploaded to S3 and each state of the
 * transfer is handed back to the fragment, which saves a completed upload on the session.
 */
public class SessionNotesActivity extends EmaxioBaseActivityNew implements SessionImagesFragment.FragmentCallbacks {

    private static final String TAG = SessionNotesActivity.class.getSimpleName();
    /**
     * Lets onActivityResult tell the camera's result apart from the results of any other request.
     */
    private static final int CAPTURE_IMAGE_REQUEST = 2002;
    private String mSessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionId = getIntent().getStringExtra("session_id");
        // Any other source, or a missing extra, gets the images title.
        if ("launch_notes_screen".equals(getIntent().getStringExtra("source"))) {
            setToolBarTitle(getString(R.string.session_notes_title));
        } else {
            setToolBarTitle(getString(R.string.session_images_title));
        }
        showBackButton(true);
        // TAG is also the tag the transfer listener uses to find this fragment, so the two must
        // stay the same.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionImagesFragment.newInstance(mSessionId), TAG);
    }

    @Override
    public void onSaveImageButtonClick() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE_IMAGE_REQUEST);
    }

    /**
     * The camera returns a small bitmap, which is written to a file and uploaded under a key made
     * of the time and the file name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes stop here, after super has passed the result
        // on.
        if (requestCode != CAPTURE_IMAGE_REQUEST || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        if (photo == null) {
            return;
        }
        // The session id and the millisecond clock keep successive photos of a session from
        // overwriting one another.
        File file = new File(getCacheDir(), "session_" + mSessionId + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the photo", Toast.LENGTH_LONG).show();
            return;
        }
        // The key uses whole seconds; for example, a clock of 12345678 ms gives 12345.
        final String key = "android_mobile_" + (System.currentTimeMillis() / 1000) + "_" + file.getName();
        TransferObserver observer = AmazonFileUploadUtil.getTransferUtility(this).upload("explaraimage", key, file);
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // The fragment is looked up on each state change because it may have been
                // recreated since the upload began. If it is gone, the update is dropped.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
                if (fragment instanceof SessionImagesFragment) {
                    ((SessionImagesFragment) fragment).updateImage(getString(R.string.cdn_base_url) + "/explaraimage/" + key, state, mSessionId);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                // A failure is only logged; the fragment hears about the transfer only through
                // state changes.
                Log.d(TAG, "" + ex);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
