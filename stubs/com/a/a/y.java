// Stand-in for the obfuscated request library's response listener (Volley's Response.Listener);
// a request hands its parsed reply to it on the main thread.
package com.a.a;

public interface y {
    void a(Object response);
}
