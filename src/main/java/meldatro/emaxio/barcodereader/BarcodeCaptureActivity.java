package meldatro.emaxio.barcodereader;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * The code scanner screen, started for a result with the "AutoFocus" and "UseFlash" extras. Its
 * camera preview and barcode detector belong to the vision library, which is outside this build; a
 * code they read is handed to onBarcodeDetected, which returns it to the caller as the "Barcode"
 * extra of a CommonStatusCodes.SUCCESS result.
 */
public class BarcodeCaptureActivity extends AppCompatActivity {

    public void onBarcodeDetected(Barcode barcode) {
        Intent data = new Intent();
        data.putExtra("Barcode", barcode);
        setResult(CommonStatusCodes.SUCCESS, data);
        finish();
    }
}
