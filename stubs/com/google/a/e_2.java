// Stand-in for the obfuscated barcode library's decode hint types: the real ZXing DecodeHintType
// keys, under the short names the app uses as keys of its hints table.
package com.google.a;

import com.google.zxing.DecodeHintType;

public final class e_2 {
    /** the formats to look for (a collection of formats) */
    public static final DecodeHintType c = DecodeHintType.POSSIBLE_FORMATS;
    /** the character set of the encoded text (a String) */
    public static final DecodeHintType e = DecodeHintType.CHARACTER_SET;
    /** the callback told of possible result points (an {@link o}) */
    public static final DecodeHintType h = DecodeHintType.NEED_RESULT_POINT_CALLBACK;

    private e_2() {
    }
}
