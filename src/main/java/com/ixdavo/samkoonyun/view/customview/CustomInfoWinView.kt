/*
 * Inflates its layout into itself and fills in a device's nickname, its serial number and an icon
 * chosen from the serial and status. The public constructor delegates to the private one, so the
 * binding exists before any field is set.
 */
package com.ixdavo.samkoonyun.view.customview

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.ixdavo.samkoonyun.adapter.BaseDeviceListAdapter
import com.ixdavo.samkoonyun.databinding.CustomInfoWindowBinding

class CustomInfoWinView private constructor(context: Context?) : RelativeLayout(context) {
    private var binding:CustomInfoWindowBinding;

    init{
        binding = CustomInfoWindowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context?, sn: String?, deviceNickName: CharSequence?, status: Boolean) : this(context) {
        binding.lvDeviceTitle.text = deviceNickName;
        binding.lvDeviceSubtitle.text = sn;
        binding.lvDeviceLeftImg.setImageResource(BaseDeviceListAdapter.getDeviceTypeResource(sn, status));
    }
}
