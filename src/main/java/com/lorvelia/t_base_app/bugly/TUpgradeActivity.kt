/*
 * Shows the pending upgrade returned by Beta.getUpgradeInfo() and lets the user download it.
 * onCreate binds the views, fills the labels from the upgrade info and registers a
 * DownloadListener. A click on tvOk calls update, which starts the download and passes the
 * returned task to showStatus for the first progress and button state. Later progress, completion
 * and failure arrive through the listener, which changes the same tvOk, seekBar and isDownloading
 * fields. The listener is removed in onDestroy.
 */
package com.lorvelia.t_base_app.bugly

import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask

import com.lorvelia.t_base_app.R

import java.text.DecimalFormat

import kotlin.math.log10
import kotlin.math.pow

class TUpgradeActivity : FragmentActivity() {
    companion object {
        const val PARAM_APPSIZE: String = "appSize"
        const val PARAM_MESSAGE: String = "message"
        const val PARAM_TITLE: String = "title"
        const val PARAM_UPDATETIME: String = "updateTime"
        const val PARAM_VERSIONCODE: String = "versionCode"
    }

    var tvOk: TextView? = null
    /**
     * True from update until the listener reports completion or failure; onBackPressed returns
     * early while it is set.
     */
    var isDownloading: Boolean = false
    var seekBar: ProgressBar? = null

    /**
     * Picks the power of 1024 from the base-10 logarithm, e.g. 1536 gives 1.06, truncated to 1, so
     * 1536 / 1024 = 1.5 and the result is "1.5 KB"; sizes of zero or below give "0" with no unit.
     */
    private fun readableFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units: Array<String> = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    /**
     * Called once, with the task that Beta.startDownload returned; later updates come from the
     * listener. Status 5 only shows a toast and leaves tvOk as it was.
     */
    private fun showStatus(task: DownloadTask) {
        val progress = getProgress(task)
        seekBar!!.progress = progress
        seekBar!!.visibility = View.VISIBLE
        when (task.status) {
            // 下载完成
            1 -> {
                isDownloading = false
                tvOk!!.isEnabled = true
                tvOk!!.text = "点击安装"
            }

            // 下载中
            2 -> {
                Toast.makeText(this, "正在下载，请稍等...", Toast.LENGTH_SHORT).show()
                tvOk!!.text = "正在下载"
                tvOk!!.isEnabled = false
            }

            // 已暂停
            3 -> {
                tvOk!!.text = "继续下载"
                tvOk!!.isEnabled = true
            }

            // 下载失败
            5 -> {
                Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }

    //更新操作，开始下载
    private fun update() {
        isDownloading = true
        val task = Beta.startDownload()
        showStatus(task)
    }

    /**
     * Example: 512 of 2048 bytes gives 0.25 * 100 = 25; the float division keeps the fraction that
     * integer division would drop.
     */
    fun getProgress(task: DownloadTask): Int {
        val savedLength = task.savedLength //当前下载的长度
        val totalLength = task.totalLength //文件总长度
        return (savedLength.toFloat() / totalLength * 100).toInt() //百分比
    }

    override fun onBackPressed() {
        if (isDownloading) {
            return  //下载中不允许返回
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade)

        // The views are assigned here, before any listener is set, because the click and download
        // callbacks use them.
        seekBar = findViewById<ProgressBar>(R.id.sb_progress)

        tvOk = findViewById<TextView>(R.id.tv_ok)
        tvOk?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                update()
            }
        })

        val tvTitle = findViewById<TextView>(R.id.tv_title)!!
        val tvVersionCode = findViewById<TextView>(R.id.tv_versioncode)!!
        val tvUpdateTime = findViewById<TextView>(R.id.tv_updatetime)!!
        val tvMessage = findViewById<TextView>(R.id.tv_message)!!
        val tvAppSize = findViewById<TextView>(R.id.tv_appsize)!!

        val tvVersion = findViewById<TextView>(R.id.tv_version)!!
        // When this is null, the labels keep their layout text and no DownloadListener is
        // registered.
        val upgradeInfo: UpgradeInfo? = Beta.getUpgradeInfo()
        // Cancels the download through Beta, then closes the activity; this view is hidden when
        // upgradeType is 2.
        tvVersion.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                Beta.cancelDownload()
                this@TUpgradeActivity.finish()
            }
        })
        if (upgradeInfo != null) {
            // 强制更新时隐藏该按钮
            if (upgradeInfo.upgradeType == 2) {
                tvVersion.visibility = View.GONE
            }
            tvTitle.text = if (upgradeInfo.title == null) "" else upgradeInfo.title
            tvVersionCode.text = "版本：" + if (upgradeInfo.versionName == null) "" else upgradeInfo.versionName
            tvAppSize.text = "包大小：" + readableFileSize(upgradeInfo.fileSize)
            // publishTime is passed to DateFormat.format as epoch milliseconds.
            tvUpdateTime.text = "更新时间：" + DateFormat.format("yyyy-MM-dd HH:mm:ss", upgradeInfo.publishTime)
            tvMessage.text = if (upgradeInfo.newFeature == null) "" else upgradeInfo.newFeature

            Beta.registerDownloadListener(object : DownloadListener {
                override fun onCompleted(task: DownloadTask) {
                    // Mirrors status 1 in showStatus, so the button becomes an install prompt.
                    isDownloading = false
                    if (tvOk != null) {
                        tvOk!!.isEnabled = true
                    }
                    if (tvOk != null) {
                        tvOk!!.text = "点击安装"
                    }
                }

                override fun onReceive(task: DownloadTask) {
                    if (seekBar != null) {
                        seekBar!!.progress = getProgress(task)
                    }
                }

                override fun onFailed(
                    task: DownloadTask,
                    code: Int,
                    extMsg: String
                ) {
                    // Re-enables tvOk but keeps its current text.
                    isDownloading = false
                    if (tvOk != null) {
                        tvOk!!.isEnabled = true
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the callbacks no longer reach this
        // activity's views.
        Beta.unregisterDownloadListener()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key in every state, not only while downloading.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
