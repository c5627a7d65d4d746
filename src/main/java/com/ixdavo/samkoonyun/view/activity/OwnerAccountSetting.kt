/*
 * Lets the user edit their nickname. The field is prefilled from shared preferences. The title
 * bar's confirm action sends the trimmed text through UserPresenter. handleReturnData then saves
 * that value locally, posts a MessageEvent and closes the screen. The presenter is attached in
 * onCreate and detached in onDestroy.
 */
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
    /**
     * Holds the last trimmed nickname that was sent, so handleReturnData saves that value even if
     * the field was edited afterwards. It stays empty until the first confirm.
     */
    private var sentNickname = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PersonalAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        userPresenter.attachView(this)

        binding.userNickname.setText(
            SharePreferencesHelper.sharePreferencesHelper.getString("userNickName")
        )

        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)

        // action 1 and 2 are the left and right buttons, 3 is the confirm action
        binding.titlebar.setListener { _, type: Int, _ ->
            when (type) {
                1, 2 ->
                    finish()
                3 -> {
                    sentNickname = binding.userNickname.text.toString().trim()
                    // The trimmed text is sent as it is; an empty string is not filtered out here.
                    userPresenter.updateUserNickname(sentNickname)
                }
            }
        }

    }


    override fun handleReturnData(data: String) {
        // Stores the nickname that was sent to the server, not the current field text.
        SharePreferencesHelper.sharePreferencesHelper.putValues(
            ContentValue("userNickName", sentNickname)
        )
        // Tells EventBus subscribers to MessageEvent that the nickname changed; the event itself
        // carries no data.
        EventBus.getDefault().post(MessageEvent())
        finish()
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from holding on to this destroyed
        // activity.
        userPresenter.detachView()
        super.onDestroy()
    }

    class MessageEvent()
}
