/*
 * An input filter that caps a text field's length and blocks a few separator characters, showing a
 * Toast when it rejects input. It counts each character in the range U+4E00–U+9FA5 as two units
 * and every other character as one.
 */
package net.solreren.wecare.bitmap;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import net.solreren.wecare.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LengthFilter implements InputFilter {

    private Context context;

    private int maxLength;

    /**
     * The pattern has no capture groups, so each find() matches exactly one character in the
     * range.
     */
    private String chineseCharPattern = "[\\u4e00-\\u9fa5]";

    public LengthFilter(Context context, int length) {
        this.context = context;
        maxLength = length;
    }

    /*
     * 重写这个方法，设置限制规则。
     */
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // The selected range dstart..dend is replaced, so it is not counted.
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int oldLength = kept.length();
        int oldChineseCharCount = 0;

        int newChineseCharCount = 0;

        oldChineseCharCount = countChineseChars(kept);

        newChineseCharCount = countChineseChars(source.toString());

        // Each Chinese character already appears once in length(), so adding the count makes it
        // weigh two. For example, "ab中" weighs 3 + 1 = 4.
        oldLength += oldChineseCharCount;

        int newLength = source.toString().length();
        newLength += newChineseCharCount;

        // The whole insertion is rejected even when part of it would fit. With maxLength 10 and
        // kept text "中文ab" (weight 6), typing "中国" (4) gives 10 and is allowed, while "中国人" (6)
        // gives 12 and is dropped.
        if (oldLength + newLength > maxLength) {
            Toast.makeText(context, String.format(context.getResources().getConfiguration().locale, context.getString(R.string.message_max_chars_hint), maxLength), Toast.LENGTH_SHORT).show();
            source = "";
        } else if (source.toString().equals("#") || source.toString().equals(",") || source.toString().equals("，")) {
            Toast.makeText(context, R.string.message_char_not_allow, Toast.LENGTH_SHORT).show();
            source = "";
        }
        return source;
    }

    private int countChineseChars(String text) {
        // 创建一个匹配模式的对象
        Pattern pattern = Pattern.compile(chineseCharPattern);
        // 创建给定输入模式的匹配器
        Matcher matcher = pattern.matcher(text);
        // 表示字有几个数量
        int charCount = 0;
        // 查找下一个与该模式匹配的输入序列的子序列
        while (matcher.find()) {
            // groupCount() is 0 for this pattern, so the loop runs once per match and adds 1.
            for (int i = 0; i <= matcher.groupCount(); i++) {
                charCount++;
            }
        }

        return charCount;
    }

}
