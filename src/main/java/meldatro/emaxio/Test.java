/*
 * Minimal activity whose onCreate only looks up a WebView by its id and keeps it in a local
 * variable.
 */
package meldatro.emaxio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class Test extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webview = (WebView)findViewById(R.id.webview);
    }
}
