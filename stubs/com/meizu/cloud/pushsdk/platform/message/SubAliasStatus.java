// Stand-in for the Meizu push SDK's SubAliasStatus (com.meizu.cloud.pushsdk.platform.message), not served here.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
