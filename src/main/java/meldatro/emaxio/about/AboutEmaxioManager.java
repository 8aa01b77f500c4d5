/*
 * Posts the About enquiry form as a JSON body to the enquiry endpoint through the shared Volley
 * queue, then hands the raw reply text, or the Volley error, to the caller's listener. The
 * singleton keeps no per-request state, so each call stands alone. The listener is called back
 * later on Volley's delivery thread, which for the default queue is the main thread.
 */
package meldatro.emaxio.about;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.util.EmaxioUrlUtility;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Sends the About enquiry form (name, mobile, city, e-mail, message) to the enquiry endpoint and
 * hands its raw reply to the listener.
 */
public class AboutEmaxioManager {

    private static final String TAG = AboutEmaxioManager.class.getSimpleName();
    private static AboutEmaxioManager sAboutEmaxioManager;

    /**
     * One of these receives the outcome: the success callback gets the reply body as a string, and
     * the error callback gets the failure.
     */
    public interface SendDataToPipeDriveSuccessListener {
        void onPipeDriveDataSentSuccessListener(String string);

        void onPipeDriveDataSentErrorListener(VolleyError e);
    }

    public static synchronized AboutEmaxioManager getInstance() {
        if (sAboutEmaxioManager == null) {
            sAboutEmaxioManager = new AboutEmaxioManager();
        }
        return sAboutEmaxioManager;
    }

    /**
     * Any argument may be null; JSONObject.put with a null value removes the key, so that field is
     * left out of the body.
     */
    public void fetchSaveDataToPipeDriveResponse(Context context, String name, String mobileNo, String cityCountry,
                                                 String emailId, String message,
                                                 final SendDataToPipeDriveSuccessListener listener) {
        final JSONObject body = new JSONObject();
        try {
            body.put("name", name);
            body.put("mobileNo", mobileNo);
            body.put("cityCountry", cityCountry);
            body.put("emailId", emailId);
            body.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.save_enquiry));
        Log.d(TAG, url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onPipeDriveDataSentSuccessListener(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onPipeDriveDataSentErrorListener(error);
            }
        }) {
            // Overriding both methods makes Volley send the JSON text, UTF-8 encoded, in place of
            // the form-encoded params StringRequest would send.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body.toString().getBytes(Charset.forName("UTF-8"));
            }
        };
        // The shared queue runs the request off the main thread.
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
}
