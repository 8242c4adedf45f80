/*
 * Builds a single "appOpen" analytics event whose launch source and widget value come from
 * process-wide companion fields. Callers set the companion values, then report copies them into
 * the instance, delegates to AppEvent.report and sets the shared isEventSent flag. After that,
 * further reports in the process do nothing until resetUploadFields clears the flag. getJSONObject
 * adds both fields to the bundle before wrapping it.
 */
package com.lorvelia.tianeye.event

import org.json.JSONException
import org.json.JSONObject

class AppOpenEvent(// 统一的App事件名
        private val eventNameStr: String = "appOpen") : AppEvent(eventNameStr) {
    private val launchFromKey = "launch_from"
    private val widgetValueKey = "widget_value"
    private var eventLaunchFrom: String? = "desktop"
    private var eventWidgetValue: String? = null
    val launchFrom: String?
        get() = eventLaunchFrom

    val widgetValue: String?
        get() = eventWidgetValue

    fun setLaunchFrom(launchFrom: String?): AppOpenEvent {
        eventLaunchFrom = launchFrom
        return this
    }

    fun setWidgetValue(widgetValue: String?): AppOpenEvent {
        eventWidgetValue = widgetValue
        return this
    }

    override fun report() {
        if (isEventSent) {
            return
        }
        // Overwrites anything passed earlier to setLaunchFrom or setWidgetValue with the companion
        // values.
        setLaunchFrom(Companion.launchFrom)
        setWidgetValue(Companion.widgetValue)
        super.report()
        isEventSent = true
    }

    /**
     * Returns null when a JSONException occurs.
     */
    override fun getJSONObject(): JSONObject? {
        try {
            putString(launchFromKey, eventLaunchFrom)
            putString(widgetValueKey, eventWidgetValue)
            return getJSONObjectForAppEvent(eventNameStr, bundle)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        // from：桌面
        const val LAUNCH_FROM_DESKTOP = "desktop"

        // from：AppLink拉端
        const val LAUNCH_FROM_APPLINK = "appLink"

        // from：推送启动
        const val LAUNCH_FROM_PUSH = "push"

        // from：其他平台拉端
        const val LAUNCH_FROM_THIRD_PARTY = "third_party"

        // from：OpenInstall拉端
        const val LAUNCH_FROM_OPENINSTALL = "openinstall"
        /**
         * Shared across instances, so only the first report per reset is sent.
         */
        var isEventSent = false
        var launchFrom: String? = LAUNCH_FROM_DESKTOP
        var widgetValue: String? = null
        fun build(): AppOpenEvent {
            return AppOpenEvent("appOpen")
        }

        /**
         * Restores "desktop" and null and allows the next report to go out.
         */
        fun resetUploadFields() {
            launchFrom = LAUNCH_FROM_DESKTOP
            widgetValue = null
            isEventSent = false
        }
    }
}
