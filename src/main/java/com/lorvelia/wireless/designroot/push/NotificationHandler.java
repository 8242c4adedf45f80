/*
 * Contract for acting on a push broadcast's extras bundle with a context.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.Context;
import android.os.Bundle;

public interface NotificationHandler {
    void handle(Bundle bundle,Context context);
}
