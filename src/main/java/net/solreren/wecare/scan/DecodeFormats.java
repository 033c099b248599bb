/*
 * Static lists of zxing barcode formats that are built once when the class loads. The decoder
 * combines them to choose which symbologies to try. allFormats holds the five retail 1D formats
 * plus four more linear formats, while QR and Data Matrix are kept in lists of their own.
 */
package net.solreren.wecare.scan;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

/**
 * 解析的格式
 *
 */
final class DecodeFormats {

	private static final Pattern commaPattern = Pattern.compile(",");
	static final Vector oneDFormats;
	static final Vector allFormats;
	static final Vector qrFormat;
	static final Vector dataMatrixFormat;

	static {
		oneDFormats = new Vector(5);
		oneDFormats.add(BarcodeFormat.UPC_A);
		oneDFormats.add(BarcodeFormat.UPC_E);
		oneDFormats.add(BarcodeFormat.EAN_13);
		oneDFormats.add(BarcodeFormat.EAN_8);
		oneDFormats.add(BarcodeFormat.RSS_14);
		
		// The capacity is 5 + 4 = 9, matching the formats added below.
		allFormats = new Vector(oneDFormats.size() + 4);
		allFormats.addAll(oneDFormats);
		allFormats.add(BarcodeFormat.CODE_39);
		allFormats.add(BarcodeFormat.CODE_93);
		allFormats.add(BarcodeFormat.CODE_128);
		allFormats.add(BarcodeFormat.ITF);
		
		qrFormat	= new Vector(1);
		qrFormat.add(BarcodeFormat.QR_CODE);
		
		dataMatrixFormat = new Vector(1);
		dataMatrixFormat.add(BarcodeFormat.DATA_MATRIX);
	}
}
