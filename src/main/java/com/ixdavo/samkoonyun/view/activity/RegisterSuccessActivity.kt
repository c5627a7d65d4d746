/*
 * Shows the post-registration screen, whose login button sends the stored account and password
 * values to a UserPresenter. Login failures appear as a long toast. The presenter is attached at
 * the end of onCreate and detached in onDestroy before the superclass teardown.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.ActivityRegistSuccBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.view.BaseActivity

/**
 * 注册成功界面
 */
class RegisterSuccessActivity : BaseActivity(),ILogin {
    private lateinit var binding: ActivityRegistSuccBinding
    private var userPresenter: UserPresenter? = UserPresenter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistSuccBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titlebar?.setBackgroundResource(R.drawable.shape_gradient)
        binding.btnToLogin.setOnClickListener{
            // The credentials are read from preferences when the button is pressed, not when the
            // screen is created, so the values current at that moment are the ones sent.
            userPresenter!!.doLogin(SharePreferencesHelper.sharePreferencesHelper.getString("account"), SharePreferencesHelper.sharePreferencesHelper.getString("password"))
        }
        userPresenter!!.attachView(this)
    }
    /**
     * Left empty, so any data passed here is ignored.
     */
    override fun handleReturnData(data: String) {

    }

    override fun onDestroy() {
        userPresenter!!.detachView()
        super.onDestroy()
    }

    override fun loginFail(s: String) {
        ToastUtils.showLong(s)
    }
}
