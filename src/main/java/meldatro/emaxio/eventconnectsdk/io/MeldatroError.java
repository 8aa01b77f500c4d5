package meldatro.emaxio.eventconnectsdk.io;

import com.android.volley.VolleyError;

public class MeldatroError extends VolleyError {

    private VolleyError mError;

    public MeldatroError(VolleyError error) {
        super();
        // The wrapped error is kept privately; this instance's own message and network response
        // stay empty because the no-argument constructor is used.
        this.mError = error;
    }
}
