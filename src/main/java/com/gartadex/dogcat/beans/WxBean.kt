package com.gartadex.dogcat.beans

/**
 * A WeChat order from the server, copied field by field into a PayReq.
 */
data class WxBean (
    val appid:String?,
    val partnerid:String?,
    val prepayid:String?,
    val noncestr:String?,
    val timestamp:String?,
    val sign:String?
)
