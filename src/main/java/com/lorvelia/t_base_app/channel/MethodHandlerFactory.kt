/*
 * Maps each method-name constant to one handler instance. The map is built once, when the
 * companion object is first used, and the same instances serve every call.
 */
package com.lorvelia.t_base_app.channel

import com.lorvelia.t_base_app.channel.handler.AppInitHandler
import com.lorvelia.t_base_app.channel.handler.AppPreInitHandler
import com.lorvelia.t_base_app.channel.handler.GetAndroidSdkHandler
import com.lorvelia.t_base_app.channel.handler.GetChannelHandler
import com.lorvelia.t_base_app.channel.handler.GetNativeInfoHandler
import com.lorvelia.t_base_app.channel.handler.ReportErrorHandler

class MethodHandlerFactory {
    companion object{
        /**
         * Six entries; a repeated key would keep only the last handler.
         */
        private val handleMap = hashMapOf<String, BaseChannelHandler>(
            Constants.methodNameOfAppInit to AppInitHandler(),
            Constants.methodNameOfAppPreInit to AppPreInitHandler(),
            Constants.methodNameOfReportError to ReportErrorHandler(),
            Constants.methodNameOfGetNativeInfo to GetNativeInfoHandler(),
            Constants.methodNameOfGetAndroidSdk to GetAndroidSdkHandler(),
            Constants.methodNameOfGetChannel to GetChannelHandler()
        )
        /**
         * Exact, case-sensitive lookup; an unknown name such as "foo" yields null.
         */
        fun getHandler(method: String): BaseChannelHandler?{
            return handleMap.get(method);
        }
    }
}
