// Stand-in for the obfuscated request library's error listener (Volley's Response.ErrorListener).
package com.a.a;

public interface x {
    void a(ad error);
}
