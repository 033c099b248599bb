// Stand-in for the obfuscated request library's request queue: hands on to a real Volley RequestQueue.
package com.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class u {
    private final RequestQueue queue;

    public u(RequestQueue queue) {
        this.queue = queue;
    }

    /** Adds a request to the queue (RequestQueue.add). */
    public <T> Request<T> a(Request<T> request) {
        return queue.add(request);
    }
}
