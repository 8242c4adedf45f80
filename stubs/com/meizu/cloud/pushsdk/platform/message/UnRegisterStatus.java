// Stand-in for the Meizu push SDK's UnRegisterStatus (com.meizu.cloud.pushsdk.platform.message), not served here.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
