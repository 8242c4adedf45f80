/*
 * Holds the SDK version string as a compile-time constant.
 */
package com.lorvelia.tianeye;

class TianEyeSdkVersion {

    public static final String VERSION = "1.5.34";

}
