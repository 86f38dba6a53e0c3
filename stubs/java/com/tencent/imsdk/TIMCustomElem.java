// Stand-in for Tencent IM's TIMCustomElem (the SDK is not served): an element with the app's own data.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
