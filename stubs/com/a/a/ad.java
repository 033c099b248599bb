// Stand-in for the obfuscated request library's error (Volley's VolleyError): wraps the error that
// the real Volley reports, keeping its cause and the server's reply, if any.
package com.a.a;

import com.android.volley.VolleyError;

public class ad extends VolleyError {

    public ad(VolleyError cause) {
        super(cause.networkResponse);
        initCause(cause);
    }
}
