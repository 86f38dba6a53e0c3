// Stand-in for Tencent IM's TIMElem (the SDK is not served): one element of a message.
package com.tencent.imsdk;

public class TIMElem {
}
