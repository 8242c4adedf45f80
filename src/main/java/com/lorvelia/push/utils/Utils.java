package com.lorvelia.push.utils;

import android.os.Bundle;

public class Utils {

    /**
     * Return whether the given bundle is not empty
     **/
    public static boolean isBundleNotEmpty(Bundle bundle) {
        // Null and an empty bundle both count as empty.
        return bundle != null  && !bundle.isEmpty();
    }
}
