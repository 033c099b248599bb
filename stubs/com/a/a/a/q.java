// Stand-in for the obfuscated request library's string request: the real Volley StringRequest.
package com.a.a.a;

import com.a.a.x;
import com.a.a.y;
import com.android.volley.toolbox.StringRequest;

public class q extends StringRequest {

    public q(int method, String url, y listener, x errorListener) {
        super(method, url, r.listener(listener), r.errorListener(errorListener));
    }
}
