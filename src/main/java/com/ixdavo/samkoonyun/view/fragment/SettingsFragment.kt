/*
 * Settings screen that shows the stored nickname and account and opens a separate activity for
 * each entry row. It subscribes to EventBus for the lifetime of its view, so an
 * OwnerAccountSetting.MessageEvent reloads the nickname from preferences while the view exists.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package com.ixdavo.samkoonyun.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdavo.samkoonyun.databinding.FragmentSettingsBinding
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.view.activity.OwnerAboutUs
import com.ixdavo.samkoonyun.view.activity.OwnerAboutVersion
import com.ixdavo.samkoonyun.view.activity.OwnerAccountSetting
import com.ixdavo.samkoonyun.view.activity.OwnerPersonal
import com.ixdavo.samkoonyun.view.activity.TransactionRecord
import com.ixdavo.samkoonyun.view.activity.UserLoginRecord
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * <pre>
 *     note    : 设置界面
 * </pre>
 */
class SettingsFragment : BaseFragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so each created view must be destroyed before the next register.
        EventBus.getDefault().register(this)
        binding.userName.text = SharePreferencesHelper.sharePreferencesHelper.getString("userNickName")
        binding.userId.text = SharePreferencesHelper.sharePreferencesHelper.getString("account")

        //个人信息
        binding.ownerPersonalSelected.setOnClickListener {
            startActivity(Intent(activity,OwnerPersonal::class.java))
        }
        //用户消费记录
        binding.transaction.setOnClickListener {
            startActivity(Intent(activity,TransactionRecord::class.java))
        }
        //登入记录
        binding.loginRecord.setOnClickListener {
            startActivity(Intent(activity,UserLoginRecord::class.java))
        }
        //关于我们
        binding.ownerUsSelected.setOnClickListener {
            startActivity(Intent(activity,OwnerAboutUs::class.java))
        }
        //版本信息
        binding.ownerUsVersion.setOnClickListener {
            startActivity(Intent(activity,OwnerAboutVersion::class.java))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree the fragment would otherwise hold after its
        // view is gone.
        _binding = null
        EventBus.getDefault().unregister(this)
    }
    override fun handleReturnData(data: String) {
    }

    /**
     * The default thread mode runs this on the posting thread, and it touches the binding, so it
     * only works while the view exists.
     */
    @Subscribe
    fun onMessageEvent(event: OwnerAccountSetting.MessageEvent) {
        binding.userName.text = SharePreferencesHelper.sharePreferencesHelper.getString("userNickName")
    }


}
