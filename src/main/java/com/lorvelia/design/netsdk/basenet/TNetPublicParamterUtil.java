/*
 * Shared static map of parameters that createParam and createCustomRequest copy into outgoing
 * requests. Entries added here reach every request built afterwards.
 */
package com.lorvelia.design.netsdk.basenet;

import java.util.HashMap;
import java.util.Map;

public class TNetPublicParamterUtil {
    public static Map<String, String> publicParamter = new HashMap<>();
    public static String KEY_UID = "uid";
    public static String KEY_TOKEN = "to8to_token";

    public static void addPublicParamter(String key, String value) {
        // Removing before putting gives the same result as a plain put: the old value is replaced.
        if (publicParamter.containsKey(key)) {
            publicParamter.remove(key);
        }
        publicParamter.put(key, value);
    }

    /**
     * Remove the public paramters about the user:<br/>
     * the token and the uid.
     */
    public static void removeAboutUserParam() {
        // Both keys are removed separately, so either one can be missing.
        if (publicParamter.containsKey(KEY_TOKEN)) {
            publicParamter.remove(KEY_TOKEN);
        }
        if (publicParamter.containsKey(KEY_UID)) {
            publicParamter.remove(KEY_UID);
        }
    }
}
