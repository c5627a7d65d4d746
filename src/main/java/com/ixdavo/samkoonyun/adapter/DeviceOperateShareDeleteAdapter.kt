package com.ixdavo.samkoonyun.adapter

import android.content.Context
import android.widget.TextView

import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.SharePersonInfoBean
import com.ixdavo.samkoonyun.presenter.UserPresenter

import java.util.ArrayList

/**
 * The people a device is shared with; the delete icon ends one person's share.
 */
class DeviceOperateShareDeleteAdapter(context: Context,
                                      sharePersons: ArrayList<SharePersonInfoBean>,
                                      private val userPresenter: UserPresenter) :
        BaseListViewAdapter<SharePersonInfoBean>(context, sharePersons, R.layout.delete_share_device) {
    override fun convert(holder: ViewHolder, bean: SharePersonInfoBean) {
        (holder.getView(R.id.user_name) as TextView).text = bean.nickname
        // Each bind replaces the listener, so a recycled row acts on its current person.
        holder.getView(R.id.user_delete).setOnClickListener {
            userPresenter.deviceUnbind(bean)
        }
    }
}
