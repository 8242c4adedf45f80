/*
 * Declares one JNI function taking a path and returning a String; its native library must be
 * loaded first, or the call throws UnsatisfiedLinkError.
 */
package com.lorvelia.logdecode

object LogDecodeInterface {

    external fun readLogJNI(path: String): String
}
