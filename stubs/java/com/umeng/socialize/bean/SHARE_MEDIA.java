// Stand-in for the Umeng share SDK's SHARE_MEDIA (the SDK is not served): the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
