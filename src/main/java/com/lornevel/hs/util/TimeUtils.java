/*
 * Formats timestamps given in whole seconds since the epoch, multiplied by 1000 for Date, into
 * absolute patterns or relative labels from string resources, using the device's default time
 * zone. The relative formatters bucket the age into now, seconds, minutes and hours, and fall back
 * to an absolute pattern past 24 hours. Each call builds its own SimpleDateFormat, so no formatter
 * is shared between threads.
 */
package com.lornevel.hs.util;

import android.content.Context;

import com.lornevel.hs.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static long nowSeconds() {
        // Truncates, so 1500 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    public static String formatDate(long time) {
        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(time * 1000));
    }

    /**
     * For an age d in seconds the buckets are 0 to 9 now, 10 to 59 seconds, 60 to 3599 minutes,
     * 3600 to 86399 hours, else yyyy-MM-dd HH:mm; for d = 125, 125 / 60 = 2 selects minutes and
     * (125 % 3600) / 60 prints 2. A future timestamp gives a negative d, fails every bucket and
     * gets the absolute date.
     */
    public static String formatRelativeTime(long timeStamp, Context ctx) {
        timeStamp = timeStamp * 1000;
        long dis = (System.currentTimeMillis() - timeStamp) / 1000;//除以1000是为了转换成秒
        if (dis < 10 && dis >= 0) {
            return ctx.getString(R.string.label_now);
        } else if (dis < 60 && dis >= 10) {
            return (dis % (60)) + ctx.getString(R.string.label_second_ago);
        } else if (dis / 60 < 60 && (dis / 60) > 0) {
            return ((dis % (3600)) / 60) + ctx.getString(R.string.label_minute_ago);
        } else if (dis / 3600 < 24 && dis >= 0) {
            return (dis / 3600) + ctx.getString(R.string.label_hour_ago);
        } else {
            java.text.SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(timeStamp);
            String weibocreatedAt = simpleDateFormat.format(date);
            return weibocreatedAt;
        }
    }

    public static String formatRelativeNow(Context ctx) {
        return formatRelativeTime(nowSeconds(), ctx);
    }

    /**
     * The input should match yyyy-MM-dd HH:mm:ss; other input comes back unchanged. The output
     * keeps only month/day and time, separated by two spaces.
     */
    public static String formatMonthDayTimeString(String dateformat) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(dateformat);
        } catch (ParseException e1) {
            e1.printStackTrace();
            return dateformat;
        }
        return new SimpleDateFormat("MM/dd  HH:mm").format(date);
    }

    /**
     * Always the absolute MM/dd HH:mm with one space, whereas formatMonthDayTime uses two.
     */
    public static String formatMonthDay(long timeStamp, Context ctx) {
        timeStamp = timeStamp * 1000;
        long dis = (System.currentTimeMillis() - timeStamp) / 1000;//除以1000是为了转换成秒

        java.text.SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm");
        Date date = new Date(timeStamp);
        String weibocreatedAt = simpleDateFormat.format(date);
        return weibocreatedAt;
    }

    public static String formatRelativeOrMonthDay(long timeStamp, Context ctx) {
        timeStamp = timeStamp * 1000;
        long dis = (System.currentTimeMillis() - timeStamp) / 1000;//除以1000是为了转换成秒
        if (dis < 10 && dis >= 0) {
            return ctx.getString(R.string.label_now);
        } else if (dis < 60 && dis >= 10) {
            return (dis % (60)) + ctx.getString(R.string.label_second_ago);
        } else if (dis / 60 < 60 && (dis / 60) > 0) {
            return ((dis % (3600)) / 60) + ctx.getString(R.string.label_minute_ago);
        } else if (dis / 3600 < 24 && (dis / 3600) >= 0) {
            return (dis / 3600) + ctx.getString(R.string.label_hour_ago);
        } else {
            java.text.SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd  HH:mm");
            Date date = new Date(timeStamp);
            String weibocreatedAt = simpleDateFormat.format(date);
            return weibocreatedAt;
        }
    }

    public static String formatMonthDayTime(long timeStamp, Context ctx) {
        timeStamp = timeStamp * 1000;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd  HH:mm");
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }
}
