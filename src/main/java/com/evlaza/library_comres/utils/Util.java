package com.evlaza.library_comres.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the pages: status bar height, price text, HTML for the web views,
 * installed-app check and time text.
 */
public class Util {

    public static final String DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The status bar height in pixels (the system dimen; 25dp when it is missing).
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = context.getResources().getDimensionPixelSize(resourceId);
            if (height > 0) {
                return height;
            }
        }
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A price such as "12.90": the fraction after the point is drawn smaller than the integer part.
     * null gives "".
     */
    public static CharSequence changTVsize(String price) {
        if (price == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(price);
        int dot = price.indexOf('.');
        if (dot >= 0) {
            spannable.setSpan(new RelativeSizeSpan(0.7f), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Wraps an HTML fragment into a page for a WebView: images fit the width and keep their ratio.
     */
    public static String getNewContent(String htmlText) {
        if (htmlText == null) {
            htmlText = "";
        }
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;width:100% !important;height:auto !important;display:block;}"
                + "body{margin:0;padding:0;}</style></head><body>" + htmlText + "</body></html>";
    }

    /**
     * The src of every img tag of the HTML, in order; "//" links get "https:".
     */
    public static List<String> getHtmlImg(String htmlText) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(htmlText)) {
            return list;
        }
        Matcher img = Pattern.compile("<img[^>]*?>", Pattern.CASE_INSENSITIVE).matcher(htmlText);
        Pattern srcPattern = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);
        while (img.find()) {
            Matcher src = srcPattern.matcher(img.group());
            if (src.find()) {
                String url = src.group(1);
                if (url.startsWith("//")) {
                    url = "https:" + url;
                }
                list.add(url);
            }
        }
        return list;
    }

    /**
     * True when the app with this package name is installed.
     */
    public static boolean isAppInstallen(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The time in milliseconds as text in the format (null: "yyyy-MM-dd HH:mm:ss").
     */
    public static String convert2String(long time, String format) {
        if (TextUtils.isEmpty(format)) {
            format = DEFAULT_TIME_FORMAT;
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }
}
