// Stand-in for Tencent IM's TIMManager (the SDK is not served): hands out the in-memory
// conversations, one per type and peer.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new HashMap<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation();
            conversations.put(key, conversation);
        }
        return conversation;
    }
}
