// Stand-in for the obfuscated barcode library's result-point callback: the real ZXing
// ResultPointCallback, told of each possible result point found while decoding.
package com.google.a;

import com.google.zxing.ResultPointCallback;

public interface o extends ResultPointCallback {
}
