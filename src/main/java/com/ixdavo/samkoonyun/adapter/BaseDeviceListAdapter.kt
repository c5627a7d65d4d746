package com.ixdavo.samkoonyun.adapter

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.DeviceInfoBean
import java.util.ArrayList

/**
 * Base of the device lists. The device type follows from the serial number: "SK" is an HMI panel
 * (type 2, P2P and VNC), "RG" a gateway without a screen (type 3, P2P but no VNC), and anything else
 * a device reached only through the cloud (type 1).
 */
abstract class BaseDeviceListAdapter(
    context: Context,
    devices: ArrayList<DeviceInfoBean>,
    @LayoutRes layoutId: Int
) : BaseListViewAdapter<DeviceInfoBean>(context, devices, layoutId) {

    companion object {
        @JvmStatic
        fun getDeviceType(sn: String?): Int = when {
            sn == null -> 1
            sn.startsWith("SK", true) -> 2
            sn.startsWith("RG", true) -> 3
            else -> 1
        }

        /**
         * The icon of the device's type, lit when online.
         */
        @JvmStatic
        @DrawableRes
        fun getDeviceTypeResource(sn: String?, online: Boolean): Int = when (getDeviceType(sn)) {
            2 -> if (online) R.drawable.device_type2_online else R.drawable.device_type2_offline
            3 -> if (online) R.drawable.device_type3_online else R.drawable.device_type3_offline
            else -> if (online) R.drawable.device_type1_online else R.drawable.device_type1_offline
        }
    }
}
