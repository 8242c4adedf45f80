/*
 * Holds the channel name and the method-name strings as compile-time constants. Dart callers must
 * send exactly these strings, and MethodHandlerFactory uses them as lookup keys.
 */
package com.lorvelia.t_base_app.channel

class Constants {
    companion object{
        const val channelName = "methodChannel_main"
        const val methodNameOfReportError = "channelMethodName_reportError" // report error log

        //基础信息
        const val methodNameOfAppInit = "channelMethodName_appInit"
        const val methodNameOfAppPreInit = "channelMethodName_appPreInit"
        const val methodNameOfGetAndroidSdk = "channelMethodName_getAndroidSdk"
        const val methodNameOfGetChannel = "channelMethodName_getChannel"
        const val methodNameOfGetNativeInfo = "channelMethodName_getNativeInfo"
    }
}
