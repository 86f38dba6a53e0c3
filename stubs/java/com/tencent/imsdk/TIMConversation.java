// Stand-in for Tencent IM's TIMConversation (the SDK is not served): a conversation kept in memory;
// sent messages are stored and reported as sent.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation() {
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        messages.add(msg);
        callback.onSuccess(msg);
    }

    /**
     * The stored messages older than lastMsg (all when lastMsg is null), at most count, oldest first.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
        callback.onSuccess(new ArrayList<>(messages.subList(Math.max(0, end - count), end)));
    }
}
