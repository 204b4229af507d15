package com.scrb.baselib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Patterns;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MyUtil {
    /** The app's version name. */
    public static String getPackageName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A number with two decimals; text that is no number stays as it is. */
    public static String getFormatNumber(String number) {
        try {
            return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }

    public static boolean checkUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }
}
