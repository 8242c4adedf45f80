/*
 * Static helpers used across the app, most of which take their context from the application
 * through getContext, so they work without an Activity. The only shared mutable state is
 * lastClickTime, which is read and written under the class lock in isFastDoubleClick.
 * downloadImage is the only method here that does its work on a new thread; it reports back to the
 * main looper. The package lookups turn NameNotFoundException into empty defaults rather than
 * throwing.
 */
package com.lorvelia.wireless.designroot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lorvelia.wireless.designroot.application.TApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 常用工具方法
 */
public class ToolUtil {
    /** 两次点击间隔小于此值视为连击 */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Time in milliseconds of the previous isFastDoubleClick call, shared by every caller; it
     * starts at 0, so the first call is never counted as fast.
     */
    private static long lastClickTime;

    public static Context getContext() {
        return TApplication.getAppContext();
    }

    public static View inflate(int layoutRes) {
        // Inflated with a null parent, so the root's layout_* attributes take no effect until the
        // view is added to a parent.
        return LayoutInflater.from(getContext()).inflate(layoutRes, null);
    }

    public static void show(String message) {
        // Uses the application context, so an Activity is not needed, but the call must run on a
        // thread with a looper, normally the main thread.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * @return 0 无网络(TConstant.NO_NETWORK), 1 wifi, 2 移动网络
     */
    public static int checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TConstant.NO_NETWORK;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TConstant.NETWORK_WIFI : TConstant.NETWORK_MOBILE;
    }

    /** 打开拨号界面拨打电话 */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static float clamp(float value, float min, float max) {
        // If min is greater than max, the result is always min; for example, clamp(5, 10, 0) gives
        // 10.
        return Math.max(min, Math.min(max, value));
    }

    /** 下载图片保存到相册目录(TConstant.SAVE_PIC), 完成后提示 */
    public static void downloadImage(String url, String fileName) {
        downloadImage(getContext(), url, fileName);
    }

    public static void downloadImage(Context context, final String url, final String fileName) {
        // Only the application context is held, so the worker thread does not keep the caller,
        // such as an Activity, alive.
        final Context appContext = context.getApplicationContext();
        // The toast is posted to the main looper because the worker thread has no looper of its
        // own.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    File dir = new File(TConstant.SAVE_PIC);
                    // A directory that is missing and cannot be created leads to the failure toast
                    // through the catch.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new java.io.IOException("cannot create " + dir);
                    }
                    // ".jpg" is always appended whatever the server sends, and an existing file
                    // with that name is overwritten.
                    File file = new File(dir, fileName + ".jpg");
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // try-with-resources closes both streams before the finally block disconnects,
                    // even when the copy stops partway.
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        conn.disconnect();
                    }
                    // Asks the media scanner to index the new file so that it appears in gallery
                    // apps.
                    MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, null, null);
                    message = "图片已保存到" + dir.getAbsolutePath();
                } catch (Exception e) {
                    // Any exception, whether from the network or from the file, leads to this one
                    // message.
                    message = "图片保存失败";
                }
                final String text = message;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /** 在图标右上角画一个红底白字的数量 */
    public static Drawable generatorCountIcon(Context context, int iconRes, String count) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
        // The icon is copied onto a new ARGB_8888 bitmap of the same size, and the canvas draws on
        // that copy.
        Bitmap bitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(icon, 0, 0, null);
        // The badge radius is a quarter of the shorter side, and the badge touches the top and
        // right edges. For example, a 96x96 icon gives radius 24, center (72, 24) and text size
        // 28.8.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 4f;
        float cx = bitmap.getWidth() - radius;
        float cy = radius;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(radius * 1.2f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting half of (ascent + descent) centers the text vertically on cy, since ascent
        // is negative; for example, ascent -20 and descent 5 put the baseline 7.5 below cy.
        canvas.drawText(count, cx, cy - (fm.ascent + fm.descent) / 2, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** {宽, 高} */
    public static int[] getScreenWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; the result is 0 when no
        // such resource exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** versionName */
    public static String getVersion() {
        PackageInfo info = packageInfo();
        // Returns an empty string, not null, when the package info cannot be read.
        return info == null ? "" : info.versionName;
    }

    /** versionCode */
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Returns null on NameNotFoundException, which getVersion and getVersionCode turn into "" or
     * 0.
     */
    private static PackageInfo packageInfo() {
        Context context = getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 应用 meta-data 中的字符串值 */
    public static String getApplicationMete(String key) {
        Context context = getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A value of any type comes back through toString; for example, an integer 5 is
            // returned as "5". A missing key or a missing meta-data bundle gives null.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void hideSoftInput(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** 距上次点击不到 500ms 返回 true */
    public static synchronized boolean isFastDoubleClick() {
        // Every call updates lastClickTime, even a fast one. For example, calls at 1000 and 1400
        // return true for the second call, and a third call at 2000 returns false.
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /** 字符串的 MD5 (32位小写十六进制) */
    public static String MD5(String text) {
        try {
            // Hashes the UTF-8 bytes. A null text throws inside the try block and comes out as
            // IllegalStateException.
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte non-negative so it prints as exactly two hex
                // digits; for example, byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isMobileNO(String mobile) {
        // A null input is rejected before matching, and matches requires the whole string to fit
        // the pattern.
        return mobile != null && mobile.matches(TConstant.FORM_VALIDATE_PHONE);
    }
}
