// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (a plain stand-in, not the library).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only the two WeChat targets exist here, while Umeng's enum lists many more platforms, such
     * as QQ and SINA.
     */
    WEIXIN, WEIXIN_CIRCLE
}
