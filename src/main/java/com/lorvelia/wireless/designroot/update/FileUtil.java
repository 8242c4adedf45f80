package com.lorvelia.wireless.designroot.update;

import android.content.Intent;
import android.net.Uri;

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
        execCommand("chmod 644 ", file);//设置权限
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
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
                command += file.getAbsolutePath();
                Runtime runtime = Runtime.getRuntime();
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
        if (fileS < 1024) {
            df.applyPattern("###,###,##0.00B");
        } else if (fileS >= 1024 && fileS < 1024 * 1024) {
            fileS = (float) fileS / 1024;
            df.applyPattern("###,###,##0.00KB");
        } else if (fileS >= 1024 * 1024 && fileS < 1024 * 1024 * 1024) {
            fileS = (float) fileS / (1024 * 1024);
            df.applyPattern("###,###,##0.00MB");
        } else if (fileS >= 1024 * 1024 * 1024
                && fileS < 1024 * 1024 * 1024 * 1024) {
            fileS = (float) fileS / (1024 * 1024 * 1024);
            df.applyPattern("###,###,##0.00GB");
        } else if (fileS >= 1024 * 1024 * 1024 * 1024
                && fileS < 1024 * 1024 * 1024 * 1024) {
            fileS = (float) fileS / (1024 * 1024 * 1024 * 1024);
            df.applyPattern("###,###,##0.00GB");
        }
        fileSizeString = df.format(fileS);
        return fileSizeString;
    }
}
