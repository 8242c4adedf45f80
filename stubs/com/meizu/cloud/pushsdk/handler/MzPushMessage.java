// Stand-in for the Meizu push SDK's MzPushMessage (com.meizu.cloud.pushsdk.handler), not served here.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
