// Stand-in for the obfuscated barcode library's barcode formats: the real ZXing BarcodeFormat
// values, under the short names the app puts into its format lists.
package com.google.a;

import com.google.zxing.BarcodeFormat;

public final class a_2 {
    public static final BarcodeFormat a = BarcodeFormat.QR_CODE;
    public static final BarcodeFormat b = BarcodeFormat.DATA_MATRIX;
    public static final BarcodeFormat c = BarcodeFormat.UPC_E;
    public static final BarcodeFormat d = BarcodeFormat.UPC_A;
    public static final BarcodeFormat e = BarcodeFormat.EAN_8;
    public static final BarcodeFormat f = BarcodeFormat.EAN_13;
    public static final BarcodeFormat h = BarcodeFormat.CODE_128;
    public static final BarcodeFormat i = BarcodeFormat.CODE_39;
    public static final BarcodeFormat j = BarcodeFormat.CODE_93;
    public static final BarcodeFormat l = BarcodeFormat.ITF;
    public static final BarcodeFormat m = BarcodeFormat.RSS_14;

    private a_2() {
    }
}
