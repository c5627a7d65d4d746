package com.ixdavo.samkoonyun.adapter.bean

/**
 * Payment option. id is local only, and price is an Int.
 */
class PayTypeBean(
    var id: Int,//本地ID
    var name: String,
    var detail: String,
    var price: Int,
    var type: Int//序列号->20000 6项月,20000 12项月
)
