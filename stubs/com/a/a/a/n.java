// Stand-in for the obfuscated request library's JSON object request: the real Volley
// JsonObjectRequest, with the tag and retry-policy setters under the names the app calls.
package com.a.a.a;

import com.a.a.f;
import com.a.a.x;
import com.a.a.y;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class n extends JsonObjectRequest {

    public n(int method, String url, JSONObject body, y listener, x errorListener) {
        super(method, url, body, r.listener(listener), r.errorListener(errorListener));
    }

    /** Request.setTag */
    public n a(Object tag) {
        setTag(tag);
        return this;
    }

    /** Request.setRetryPolicy */
    public n a(f policy) {
        setRetryPolicy(policy);
        return this;
    }
}
