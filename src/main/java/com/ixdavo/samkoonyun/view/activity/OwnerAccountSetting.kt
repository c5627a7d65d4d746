package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.PersonalAccountBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper.Companion.ContentValue
import com.ixdavo.samkoonyun.view.BaseActivity
import org.greenrobot.eventbus.EventBus

class OwnerAccountSetting : BaseActivity() {

    private lateinit var binding: PersonalAccountBinding
    private val userPresenter = UserPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PersonalAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        userPresenter.attachView(this)

        // Prefilled from the same "userNickName" key that handleReturnData writes.
        binding.userNickname.setText(
            SharePreferencesHelper.sharePreferencesHelper.getString("userNickName")
        )

        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)

        // action 1 and 2 are the left and right buttons, 3 is the confirm action
        binding.titlebar.setListener { _, type: Int, _ ->
            when (type) {
                1, 2 ->
                    finish()
                // Sends the trimmed text with no check for empty input.
                3 ->
                    userPresenter.updateUserNickname(binding.userNickname.text.toString().trim())
            }
        }

    }


    override fun handleReturnData(data: String) {
        // Re-reads the field instead of keeping the value sent, so edits made after confirming are
        // what gets stored.
        SharePreferencesHelper.sharePreferencesHelper.putValues(
            ContentValue("userNickName", binding.userNickname.text.toString().trim())
        )
        // The event carries no data; the new nickname is only in preferences.
        EventBus.getDefault().post(MessageEvent())
        finish()
    }

    override fun onDestroy() {
        // Detached before super so the presenter lets go of this activity before teardown.
        userPresenter.detachView()
        super.onDestroy()
    }

    class MessageEvent()
}
