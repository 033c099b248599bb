// Stand-in for the obfuscated request library's entry point (Volley's toolbox.Volley): makes a new
// started queue, and adapts the app's listeners to the real Volley ones.
package com.a.a.a;

import android.content.Context;

import com.a.a.ad;
import com.a.a.u;
import com.a.a.x;
import com.a.a.y;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

public class r {

    /** A new request queue with Volley's own network stack and disk cache, already started. */
    public static u a(Context context) {
        return new u(Volley.newRequestQueue(context));
    }

    static <T> Response.Listener<T> listener(y listener) {
        return listener::a;
    }

    static Response.ErrorListener errorListener(x listener) {
        return error -> listener.a(new ad(error));
    }
}
