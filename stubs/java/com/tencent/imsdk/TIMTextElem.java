// Stand-in for Tencent IM's TIMTextElem (the SDK is not served): a text element. The app sends no
// text messages; ChatActivity tells the element kinds apart, so the type is here.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {

    private String text;

    public String getText() {
        return text;
    }
}
