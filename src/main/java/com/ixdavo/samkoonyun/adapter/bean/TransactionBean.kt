package com.ixdavo.samkoonyun.adapter.bean

/**
 * One payment. time is yyyyMMddHHmmss text, price is in cents, and status 1 means paid.
 */
class TransactionBean(
    val id: Long,
    val time: String,//年月日时分秒
    val type: String,
    val status: Int,//1,已支付
    val price: Int//分
)
