// Stand-in for Tencent IM's TIMConversationType (the SDK is not served).
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
