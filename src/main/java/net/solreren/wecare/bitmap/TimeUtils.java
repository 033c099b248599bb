/*
 * Builds local-time millisecond ranges for today and yesterday, and formats chat timestamps by
 * which range they fall in. formatChatTime calls isToday and isYesterday, and each call reads the
 * current clock. When the app language contains "zh", it uses Chinese day-part prefixes and dates;
 * otherwise it uses plain numeric patterns.
 */
package net.solreren.wecare.bitmap;

import com.easemob.util.TimeInfo;

import net.solreren.wecare.easemod.core.EaseSdkHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtils {
    /**
     * 昨天0点到昨天24点的时间范围
     *
     * @return yesterday range
     */
    public static TimeInfo getYesterdayRange() {
        Calendar cal = Calendar.getInstance();
        // Subtracting one DATE rolls the month and year over, so on March 1 the range covers the
        // last day of February.
        cal.add(Calendar.DATE, -1);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        long startTime = cal.getTime().getTime();

        Calendar cal2 = Calendar.getInstance();
        cal2.add(Calendar.DATE, -1);

        cal2.set(Calendar.HOUR_OF_DAY, 23);
        cal2.set(Calendar.MINUTE, 59);
        cal2.set(Calendar.SECOND, 59);
        // The end is the last millisecond of that same day, 23:59:59.999.
        cal2.set(Calendar.MILLISECOND, 999);

        long endTime = cal2.getTime().getTime();

        TimeInfo range = new TimeInfo();
        range.setStartTime(startTime);
        range.setEndTime(endTime);

        return range;
    }

    /**
     * 格式化聊天时间
     *
     * @param time 要格式化的时间
     * @return 格式化后的文本
     */
    public static String formatChatTime(Date time) {
        // The language comes from the Context held by EaseSdkHelper, not from the default Locale,
        // so that helper needs a Context for this to work.
        boolean isChinese = EaseSdkHelper.getInstance().getContext().getResources().getConfiguration().locale.getLanguage().contains("zh");

        String format = "HH:mm";
        long timestamp = time.getTime();

        if (isToday(timestamp)) {
            Calendar now = GregorianCalendar.getInstance();

            now.setTime(time);
            int hour = now.get(Calendar.HOUR_OF_DAY);
            // Today's hours are split into 0–6 凌晨, 7–11 上午, 12–17 下午 and 18–23 晚上, each shown on a
            // 12-hour clock. For example, 19:05 becomes "晚上 07:05". Non-Chinese output keeps
            // "HH:mm", giving "19:05".
            if (hour > 17) {
                if (isChinese) {
                    format = "晚上 hh:mm";
                }
            } else if (hour >= 0 && hour <= 6) {
                if (isChinese) {
                    format = "凌晨 hh:mm";
                }
            } else if (hour > 11 && hour <= 17) {
                if (isChinese) {
                    format = "下午 hh:mm";
                }
            } else {
                if (isChinese) {
                    format = "上午 hh:mm";
                }
            }

        } else if (isYesterday(timestamp)) {
            if (isChinese) {
                format = "昨天 HH:mm";
            } else {
                format = "MM-dd HH:mm";
            }
        } else {
            if (isChinese) {
                format = "M月d日 HH:mm";
            } else {
                format = "MM-dd HH:mm";
            }
        }

        // A fixed locale is used for each language so that the literal prefixes and digits do not
        // depend on the device locale.
        return isChinese ? new SimpleDateFormat(format, Locale.CHINA).format(time) : new SimpleDateFormat(format, Locale.US).format(time);
    }

    /**
     * 是否为今天
     *
     * @param time
     * @return true/false today
     */
    private static boolean isToday(long time) {
        //today start todayStartTime
        TimeInfo todayRange = getTodayRange();

        // The strict comparisons leave out the exact bounds 00:00:00.000 and 23:59:59.999. A
        // message at exactly midnight is therefore not today and falls to the yesterday or older
        // branch.
        if (time > todayRange.getStartTime() && time < todayRange.getEndTime()) {
            return true;
        }

        return false;
    }

    /**
     * 是否在半分钟内
     *
     * @param nowLongTime
     * @param lastLongTime
     * @return
     */
    public static boolean isWithinThirtySeconds(long nowLongTime, long lastLongTime) {
        long subTime = nowLongTime - lastLongTime;
        subTime = subTime > 0 ? subTime : -subTime;
        // Uses the absolute difference, so the order of the arguments does not matter. 29999 ms
        // gives true and 30000 ms gives false.
        return subTime < 30 * 1000;
    }

    /**
     * 今天的开始和结束的时间范围
     *
     * @return today range
     */
    public static TimeInfo getTodayRange() {
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        long startTime = cal.getTime().getTime();

        Calendar cal2 = Calendar.getInstance();

        cal2.set(Calendar.HOUR_OF_DAY, 23);
        cal2.set(Calendar.MINUTE, 59);
        cal2.set(Calendar.SECOND, 59);
        cal2.set(Calendar.MILLISECOND, 999);

        long endTime = cal2.getTime().getTime();

        TimeInfo range = new TimeInfo();
        range.setStartTime(startTime);
        range.setEndTime(endTime);

        return range;
    }

    /**
     * 是否为昨天内
     *
     * @param time
     * @return
     */
    private static boolean isYesterday(long time) {
        // 昨天 yesterday start yesterdayStartTime
        TimeInfo yesterdayRange = getYesterdayRange();

        // The same strict bounds apply here, so a time of exactly 00:00:00.000 yesterday falls
        // through to the dated format.
        if (time > yesterdayRange.getStartTime() && time < yesterdayRange.getEndTime()) {
            return true;
        }

        return false;
    }
}
