/*
 * Stand-in for RongCloud IM's RongCoreClient (the IM SDK is not served): it keeps the message types
 * registered, as the client does before it can decode them.
 */
package io.rong.imlib;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class RongCoreClient {
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            if (!messageTypes.contains(type)) {
                messageTypes.add(type);
            }
        }
    }

    public static List<Class<? extends MessageContent>> getRegisteredMessageTypes() {
        return messageTypes;
    }
}
