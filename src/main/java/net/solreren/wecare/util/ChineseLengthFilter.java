package net.solreren.wecare.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.solreren.wecare.R;

public class ChineseLengthFilter implements InputFilter {
	private Context context;
	// 判断中文字符的正则表达式
	private String chinesePattern = "[\\u4e00-\\u9fa5]";
	private int maxLength = 0;
	public ChineseLengthFilter(Context context, int maxLength) {
		this.context = context;
		this.maxLength = maxLength; 
	}
	
	/**
	 * The pattern has no groups, so groupCount() is 0 and each matched character adds exactly 1.
	 */
	private int countChineseChars(String text) {
		Pattern pattern = Pattern.compile(chinesePattern);
		Matcher matcher = pattern.matcher(text);
		int count = 0;
		while (matcher.find()) {
			for (int i = 0; i <= matcher.groupCount(); i++) {
				count++;
			}
		}
		return count;
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// The whole of source and of dest is measured, but for the selected range dstart..dend
		// that source replaces.
		String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
		int chineseCount = countChineseChars(kept)
				+ countChineseChars(source.toString());
		// A character in the range is counted twice: once here and once in chineseCount. For
		// example, dest "ab" plus source "中" gives 3 + 1 = 4.
		int length = kept.length() + source.toString().length();
		if (length + chineseCount>maxLength) {
			Toast.makeText(context, String.format(
					context.getResources().getConfiguration().locale,
					context.getString(R.string.input_info_max_number), maxLength),
					Toast.LENGTH_SHORT).show();
			// Returning an empty string drops the whole insertion, not only the part that
			// overflows.
			source = "";
		}
		return source;
	}

}
