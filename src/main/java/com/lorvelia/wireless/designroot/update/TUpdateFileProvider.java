package com.lorvelia.wireless.designroot.update;

import android.support.v4.content.FileProvider;

/**
 * 把下载好的安装包以 content:// 交给安装器 (FileUtil.installApk)
 */
public class TUpdateFileProvider extends FileProvider {
}
