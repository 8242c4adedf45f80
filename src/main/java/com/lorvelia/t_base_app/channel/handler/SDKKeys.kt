package com.lorvelia.t_base_app.channel.handler

/**
 *@Desc: Dart 传来的三方 SDK key，如 {"umeng": {"androidKey": "...", "iosKey": "..."}}
 */
class SDKKeys(private val keys: Map<String, SDKKey>) {

    fun getUmengKey(): SDKKey? = keys[KEY_UMENG]

    companion object {
        const val KEY_UMENG = "umeng"

        // Anything that is not a map gives null; entries that are not maps are skipped.
        fun fromMap(arguments: Any?): SDKKeys? {
            val map = arguments as? Map<*, *> ?: return null
            val keys = HashMap<String, SDKKey>()
            for ((name, value) in map) {
                val entry = value as? Map<*, *> ?: continue
                keys[name.toString()] = SDKKey(entry["androidKey"] as? String, entry["iosKey"] as? String)
            }
            return SDKKeys(keys)
        }
    }
}

class SDKKey(private val androidKey: String?, private val iosKey: String?) {
    fun getAndroidKey(): String? = androidKey

    fun getIosKey(): String? = iosKey
}
