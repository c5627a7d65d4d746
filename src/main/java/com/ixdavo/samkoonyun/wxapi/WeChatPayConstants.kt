/*
 * Holds the WeChat app id that WXAPIFactory uses, plus a key constant.
 */
package com.ixdavo.samkoonyun.wxapi

object WeChatPayConstants {
    //appid
    const val APP_ID: String = "YOUR_WECHAT_APP_ID"
    //API密钥
    const val KEY: String = "YOUR_API_KEY"
}
