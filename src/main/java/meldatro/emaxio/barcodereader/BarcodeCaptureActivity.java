/*
 * Stand-in for the code scanner screen, started for a result with the "AutoFocus" and "UseFlash"
 * extras. The camera preview and the barcode detector belong to the vision library, which is
 * outside this build, so the code is typed into a field and "Read" hands it to onBarcodeDetected
 * as the Barcode's displayValue (an empty field reads nothing); onBarcodeDetected returns it to the
 * caller as the "Barcode" extra of a CommonStatusCodes.SUCCESS result.
 */
package meldatro.emaxio.barcodereader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import meldatro.emaxio.R;

public class BarcodeCaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_capture);
        final EditText valueEditText = findViewById(R.id.barcode_value_edt_txt);
        findViewById(R.id.barcode_read_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(valueEditText.getText().toString())) {
                    onBarcodeDetected(new Barcode(valueEditText.getText().toString()));
                }
            }
        });
    }

    public void onBarcodeDetected(Barcode barcode) {
        Intent data = new Intent();
        data.putExtra("Barcode", barcode);
        setResult(CommonStatusCodes.SUCCESS, data);
        finish();
    }
}
