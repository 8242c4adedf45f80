package com.lorvelia.wireless.designroot.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.lorvelia.wireless.designroot.application.TApplication;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileUtil {
    /**
     * 安装apk
     * @param file
     */
    public static void installApk(File file) {
        Intent intent = new Intent();
        // 644 gives the owner read and write and everyone else read, so another process can open
        // the file.
        execCommand("chmod 644 ", file);//设置权限
        // Required because the activity is started from the application context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0起 file:// 不能交给安装器
            Context context = TApplication.getAppContext();
            // The authority must match a FileProvider declared under the package name plus
            // '.update.fileprovider'.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.fileprovider", file);
            // Lets the installer read the content URI carried by this intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        TApplication.getAppContext().startActivity(intent);
    }

    /**
     * 赋予文件权限
     * @param command
     * @param file
     */
    public static void execCommand(String command, File file) {
        if (file != null)
            try {
                // exec splits the joined string on whitespace, so a path containing spaces becomes
                // separate arguments.
                command += file.getAbsolutePath();
                Runtime runtime = Runtime.getRuntime();
                // The process is not waited on and its result is ignored, so any failure goes
                // unnoticed.
                runtime.exec(command);
            } catch (IOException e) {
            }
    }

    /**
     * 格式化文件大小
     * @param fileS
     * @return
     */
    public static String formatSize(float fileS) {
        DecimalFormat df = new DecimalFormat("###,###,##0.00");
        String fileSizeString = "";
        // Chooses the unit by range, divides, and puts the unit letters into the pattern. Example:
        // 1536 becomes 1.5 and formats as '1.50KB'.
        if (fileS < 1024) {
            df.applyPattern("###,###,##0.00B");
        } else if (fileS >= 1024 && fileS < 1024 * 1024) {
            fileS = fileS / 1024;
            df.applyPattern("###,###,##0.00KB");
        } else if (fileS >= 1024 * 1024 && fileS < 1024 * 1024 * 1024) {
            fileS = fileS / (1024 * 1024);
            df.applyPattern("###,###,##0.00MB");
        } else if (fileS >= 1024 * 1024 * 1024
                && fileS < 1024L * 1024 * 1024 * 1024) {
            fileS = fileS / (1024 * 1024 * 1024);
            df.applyPattern("###,###,##0.00GB");
        } else if (fileS >= 1024 * 1024 * 1024 * 1024
                && fileS < 1024 * 1024 * 1024 * 1024) {
            fileS = fileS / (1024 * 1024 * 1024 * 1024);
            df.applyPattern("###,###,##0.00GB");
        }
        fileSizeString = df.format(fileS);
        return fileSizeString;
    }
}
