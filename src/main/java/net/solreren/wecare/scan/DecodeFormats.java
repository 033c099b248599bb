package net.solreren.wecare.scan;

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
		// One-dimensional formats. allFormats copies these first, so this block must run before
		// the next one.
		oneDFormats = new Vector(5);
		oneDFormats.add(com.google.a.a_2.d);
		oneDFormats.add(com.google.a.a_2.c);
		oneDFormats.add(com.google.a.a_2.f);
		oneDFormats.add(com.google.a.a_2.e);
		oneDFormats.add(com.google.a.a_2.m);
		
		// Capacity is 5 + 4 = 9, matching the entries added below.
		allFormats = new Vector(oneDFormats.size() + 4);
		allFormats.addAll(oneDFormats);
		allFormats.add(com.google.a.a_2.i);
		allFormats.add(com.google.a.a_2.j);
		allFormats.add(com.google.a.a_2.h);
		allFormats.add(com.google.a.a_2.l);
		
		qrFormat	= new Vector(1);
		qrFormat.add(com.google.a.a_2.a);
		
		dataMatrixFormat = new Vector(1);
		dataMatrixFormat.add(com.google.a.a_2.b);
	}
}
