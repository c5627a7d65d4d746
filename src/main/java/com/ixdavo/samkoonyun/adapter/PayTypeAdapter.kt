/*
 * Shows one row per PayTypeBean with its name, its price formatted through the cny string, and its
 * detail, and handles each row's pay button. When a serial is known, type 1 opens a
 * DeviceFeeDialog and any other type opens PayCheckActivity with the plan id, serial and name.
 */
package com.ixdavo.samkoonyun.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import android.widget.TextView

import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.PayTypeBean
import com.ixdavo.samkoonyun.view.activity.PayCheckActivity
import com.ixdavo.samkoonyun.view.dialog.DeviceFeeDialog

import java.util.ArrayList

class PayTypeAdapter(
    private val context: Context, data: ArrayList<PayTypeBean>, private val sn: String?
) : BaseListViewAdapter<PayTypeBean>(
    context, data, R.layout.listview_pay_type
) {

    override fun convert(holder: ViewHolder, bean: PayTypeBean) {
        (holder.getView(R.id.txtName) as TextView).text = bean.name
        (holder.getView(R.id.txtPrice) as TextView).text = mContext.getString(R.string.cny, bean.price)
        (holder.getView(R.id.txtDetail) as TextView).text = bean.detail
        (holder.getView(R.id.btnPay) as Button).setOnClickListener {
            // With a null sn the button does nothing.
            if (sn != null) {
                // Type 1 is paid inside a DeviceFeeDialog on the current screen; every other type
                // moves on to PayCheckActivity.
                if (bean.type == 1) {
                    val deviceFeeDialog = DeviceFeeDialog(context, bean.id, sn, bean.name)
                    deviceFeeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    if (deviceFeeDialog.getWindow() != null) {
                        // A transparent background, so only the dialog's layout shows.
                        deviceFeeDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
                    }
                    deviceFeeDialog.setCanceledOnTouchOutside(true)
                    deviceFeeDialog.setCancelable(true)
                    deviceFeeDialog.show()
                } else {
                    val intent = Intent(
                        mContext, PayCheckActivity::class.java
                    ).putExtra("ID", bean.id).putExtra("SN", sn)
                        .putExtra("NAME", bean.name)
                    mContext.startActivity(intent)
                }
            }
        }
    }
}
