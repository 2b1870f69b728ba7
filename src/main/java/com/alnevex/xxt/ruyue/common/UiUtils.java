/*
 * Static helpers for the app's screens: regex-based text checks and cleanup, date formatting and
 * parsing with SimpleDateFormat in the China locale, device, package and SIM queries, loading
 * dialogs, and pixel and view measurements. The methods keep no state. Two of them delegate:
 * showDefaultLoadingDialog to showLoadingDialog, and reformatDate to formatDate.
 */
package com.alnevex.xxt.ruyue.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.EmptyTipBinding;

import android.databinding.DataBindingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiUtils {

    /**
     * 判断是否为数字
     */
    public static boolean isDigits(String text) {
        // 判断是否为数字
        Pattern pattern = Pattern.compile("[0-9]*");
        // The pattern allows zero digits, so an empty string returns true. Only ASCII 0 to 9 pass,
        // and a null text throws.
        Matcher isNum = pattern.matcher(text);
        return isNum.matches();
    }

    /**
     * 将文本中字面的\\n转换为换行符
     */
    public static String unescapeNewlines(String text) {
        String er = "";
        // Splits on the two-character sequence backslash, n and rejoins the pieces with real
        // newlines, so a, backslash, n, b becomes a, newline, b. split drops trailing empty
        // pieces, so a trailing sequence disappears. Text made only of such sequences yields no
        // pieces and is returned unchanged.
        String[] arr = text.split("\\\\n");
        if (arr.length > 0) {
            for (int i = 0; i < arr.length; i++)
                er += arr[i] + (i == arr.length - 1 ? "" : "\n");
            return er;
        }
        return text;
    }


    /**
     * 判断是否含有特殊字符
     */
    public static boolean containsSpecialChars(String word) {
        // True as soon as any one of these appears anywhere in the word: a square bracket, a
        // double or single quote, a backslash, <, /, >, % or a semicolon.
        Pattern pattern = Pattern.compile("[\\[\"'\\\\</>%;\\]]");
        Matcher matcher = pattern.matcher(word);
        if (matcher.find())
            return true;
        return false;
    }

    /**
     * 判断名字是否合法<br>
     */
    public static boolean isValidName(String name) {
        // Needs one or more characters, each from the CJK range U+4E00 to U+9FA5, ASCII letters,
        // digits, underscore or round brackets. An empty name, a space or a full-width bracket
        // fails.
        return name.matches("^[\u4E00-\u9FA5_a-zA-Z0-9()]+$");
    }

    /**
     * Format a date with the given pattern
     *
     * @param date          Date object for format
     * @param formatPattern Output date format in string
     */
    public static String formatDate(Date date, String formatPattern) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe; an
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(formatPattern, Locale.CHINA).format(date);
    }

    /**
     * @param dateTime date to parse
     * @param pattern  pattern of dateTime
     * @return date time in milliseconds for dateTime
     */
    public static long parseTimeMillis(String dateTime, String pattern) {
        long time = 0;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // Empty input and unparsable text both return 0. A null dateTime passes the empty
            // check, and parse then throws a NullPointerException, which is not caught.
            if (!"".equals(dateTime))
                time = format.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * @param dateTime             date to reformat
     * @param inputDateTimePattern pattern of dateTime
     * @param newPattern           new pattern to formatting dateTime
     * @return reformatted string
     */
    public static String reformatDate(String dateTime, String inputDateTimePattern,
                                      String newPattern) {

        SimpleDateFormat format = new SimpleDateFormat(inputDateTimePattern, Locale.CHINA);
        String newDatStr = "";
        try {
            // A parse error, a null dateTime or a bad newPattern yields an empty string. A bad
            // inputDateTimePattern still throws, because that format is built before the try.
            Date date = format.parse(dateTime);
            newDatStr = formatDate(date, newPattern);
        } catch (Exception e) {
        }
        return newDatStr;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕密度
     */
    public static int getScreenDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    /**
     * 获取设备系统版本号
     */
    public static String getSystemInfo(Context context) {
        return "系统版本:" +
                Build.VERSION.RELEASE +
                ",SDK版本:" +
                Build.VERSION.SDK_INT;
    }

    /**
     * 获取app的版本名字
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            // The name stays empty if the lookup fails; LineNavigator compares this result with a
            // server version, so an empty result counts there as different.
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取app的版本号
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            // Stays 0 if the package lookup fails.
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 获得移动运营商类型
     * 0-未知，1-联通，2-电信，3-移动
     */
    public static int getSimOperatorType(Context context) {
        TelephonyManager tel =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = tel.getSimOperator();
        // Only the listed operator codes are mapped; any other string, including an empty one, and
        // null all give 0.
        if (null != simOperator) {
            if (simOperator.equals("46000") ||
                    simOperator.equals("46002") ||
                    simOperator.equals("46007")) {
                return 3;
            }
            if (simOperator.equals("46001")) {
                return 1;
            }
            if (simOperator.equals("46003")) {
                return 2;
            }
        }
        return 0;
    }

    public static AlertDialog showDefaultLoadingDialog(Context context, boolean cancellable) {
        return showLoadingDialog(context, cancellable, "加载中");
    }

    /**
     * Builds, shows and returns the dialog, which the caller must keep and dismiss. cancellable
     * controls both back-button and outside-touch cancelling. onCancelListener runs when the
     * dialog is cancelled, not when it is dismissed.
     */
    public static AlertDialog showLoadingDialog(Context context, boolean cancellable, String message, DialogInterface.OnCancelListener onCancelListener) {
        EmptyTipBinding binding;
        binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.dialog_loading_progress, null, false);
        binding.messageText.setText(message);
        AlertDialog loadingDialog = new AlertDialog.Builder(context, R.style.TransparentDialog)
                .setView(binding.getRoot())
                .setOnCancelListener(onCancelListener)
                .create();

        loadingDialog.setCanceledOnTouchOutside(cancellable);
        loadingDialog.setCancelable(cancellable);
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Same as the overload above, but without a cancel listener.
     */
    public static AlertDialog showLoadingDialog(Context context, boolean cancellable, String message) {
        EmptyTipBinding binding;
        binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.dialog_loading_progress, null, false);
        binding.messageText.setText(message);
        AlertDialog loadingDialog = new AlertDialog.Builder(context, R.style.TransparentDialog)
                .setView(binding.getRoot())
                .create();

        loadingDialog.setCanceledOnTouchOutside(cancellable);
        loadingDialog.setCancelable(cancellable);
        loadingDialog.show();
        return loadingDialog;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }


    public static String stripTrailingBrackets(String text) {
        String stringRegex =
                "(\\([^()]+?|\\([^()]+?\\([^()]+?\\)|\\([^()]+?\\([^()]+?\\)[^()]+?)--([^()]+?\\)|[^()]+?\\([^()]+?\\)[^()]+?\\)|[^()]+?\\([^()]+?\\)\\))$";
        Pattern pattern;
        Matcher matcher;
        pattern = Pattern.compile(stringRegex);
        matcher = pattern.matcher(text);
        if (matcher.find()) {
            String group = matcher.group(0);
            // replace removes every occurrence of the matched segment, not just the trailing one;
            // text with no match is returned as is.
            text = text.replace(group, "");
        }
        return text;
    }

    public static String extractTrailingBrackets(String text) {
        String stringRegex =
                "(\\([^()]+?|\\([^()]+?\\([^()]+?\\)|\\([^()]+?\\([^()]+?\\)[^()]+?)--([^()]+?\\)|[^()]+?\\([^()]+?\\)[^()]+?\\)|[^()]+?\\([^()]+?\\)\\))$";
        Pattern pattern;
        Matcher matcher;
        pattern = Pattern.compile(stringRegex);
        matcher = pattern.matcher(text);
        if (matcher.find()) {
            String group = matcher.group(0);
            return group;
        }
        // An empty string when there is no trailing (X--Y) segment.
        return "";

    }

    public static String simplifyStationName(String text) {
        // Greedy: it removes everything from the first ( to the last ), so A(x)B(y) keeps only A.
        String stringRegex = "\\(.+\\)";
        Pattern pattern;
        Matcher matcher;
        pattern = Pattern.compile(stringRegex);
        matcher = pattern.matcher(text);
        if (matcher.find()) {
            text = matcher.replaceAll("");
        }
        // Then 线 becomes 路, and 总站 is removed before 站, so 东门总站(北) ends as 东门. Removing 站 first
        // would leave 东门总.
        text = text.replace("线", "路");
        text = text.replace("总站", "");
        text = text.replace("站", "");

        return text;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 plus 0.5, so 5 px. Negative results are truncated toward zero
        // instead.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isViewVisible(View view) {
        Rect rect = new Rect();
        // True when any part of the view is on screen; the rectangle it fills is discarded.
        return view.getGlobalVisibleRect(rect);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the system has no such dimension, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }
}
