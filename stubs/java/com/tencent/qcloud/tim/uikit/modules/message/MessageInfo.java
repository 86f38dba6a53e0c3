// Stand-in for the Tencent IM UI kit's MessageInfo (the kit is not served): a message for the chat
// screen, wrapping the IM message.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

public class MessageInfo {

    private final TIMMessage timMessage;
    private int status;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
