package meldatro.emaxio.eventconnectsdk.io;

import com.android.volley.VolleyError;

public class MeldatroError extends VolleyError {

    private VolleyError mError;

    public MeldatroError(VolleyError error) {
        // The wrapped error's message is kept, and the error itself is the cause, which also
        // carries its network response.
        super(error.getMessage(), error);
        this.mError = error;
    }
}
