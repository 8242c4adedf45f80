// Stand-in for the Meizu push SDK's PushNotificationBuilder (com.meizu.cloud.pushsdk.notification), not served here.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
