/*
 * Lets the user request a verification code and set a new password, in a mode chosen by whether a
 * password is already stored: modify mode hides the account field and uses the stored account,
 * otherwise the typed account is used. The code button validates the account, starts the countdown
 * and asks for a code; the modify button validates account, password, confirmation and code before
 * calling resetPassword. resetSuccess saves the credentials and opens the success screen, while
 * getPhoneCodeFail shows the message and posts FAIL so the handler stops the countdown and
 * re-enables the code button.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.ActivityFindPwdBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.CountDownTimerUtils
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper.Companion.ContentValue
import com.ixdavo.samkoonyun.view.BaseActivity

class ForgetPasswordActivity : BaseActivity() {
    /**
     * 找回密码界面包括重置密码
     */
    private val userPresenter = UserPresenter()
    private lateinit var binding: ActivityFindPwdBinding
    private var login = false
    private lateinit var countDownTimer: CountDownTimerUtils
    private lateinit var handler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFindPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Bound to the main looper, so the button reset for FAIL runs on the UI thread whatever
        // thread getPhoneCodeFail is called from; other message codes are consumed with no effect.
        handler = Handler(mainLooper) { msg ->
            when (msg.what) {
                FAIL -> {
                    countDownTimer.cancel()
                    binding.btnRegGetPhoneCode.setText(R.string.retrieve)
                    binding.btnRegGetPhoneCode.isClickable = true
                }
            }
            true
        }
        // A non-empty stored password selects modify mode; resetSuccess stores one, so a later
        // visit opens in this mode.
        login = SharePreferencesHelper.sharePreferencesHelper.getString("password").isNotEmpty()
        if (login) {
            binding.titlebar.centerTextView?.setText(R.string.passwordModify)
            binding.layoutAccount.visibility = View.GONE
        } else {
            binding.titlebar.centerTextView?.setText(R.string.title_findPwd)
            binding.layoutAccount.visibility = View.VISIBLE
        }
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        // 点击标题栏左侧返回
        binding.titlebar.setListener { _, action, _ ->
            if (action == 1 || action == 2) {
                finish()
            }
        }
        // Cancelled on each path that resets the code button: a click on the phone field, the FAIL
        // message and onDestroy.
        countDownTimer = CountDownTimerUtils(binding.btnRegGetPhoneCode, 60000, 1000)
        userPresenter.attachView(this)
        // Clicking the phone field invalidates any pending code: the code field is cleared and
        // disabled and the button gets the getTelCode text, whereas the FAIL path shows the
        // retrieve text.
        binding.edtRegPhone.setOnClickListener(View.OnClickListener {
            binding.edtRegTelCaptcha.isEnabled = false
            binding.edtRegTelCaptcha.setText("")
            countDownTimer.cancel()
            binding.btnRegGetPhoneCode.setText(R.string.getTelCode)
            binding.btnRegGetPhoneCode.isClickable = true
        })
        binding.btnRegGetPhoneCode.setOnClickListener(View.OnClickListener {
            val account: String = if (login) SharePreferencesHelper.sharePreferencesHelper.getString(
                "account"
            ) else binding.edtRegPhone.text.toString().trim()
            // checkAccount returns true for an invalid account and has already shown the toast.
            if (checkAccount(account)) return@OnClickListener
            countDownTimer.start()
            userPresenter.getVerifyCode(account, 0)
            // The code field becomes usable only once a code has been requested.
            if (!binding.edtRegTelCaptcha.isEnabled) binding.edtRegTelCaptcha.isEnabled = true
        })
        binding.modifyPwd.setOnClickListener(View.OnClickListener {
            val account: String = if (login) SharePreferencesHelper.sharePreferencesHelper.getString(
                "account"
            ) else binding.edtRegPhone.text.toString().trim()
            if (checkAccount(account)) return@OnClickListener
            val pwd = binding.edtRegPassword.text.toString().trim()
            // Checks run in this order and stop at the first failure, each with its own toast:
            // password pattern, matching confirmation, code pattern.
            if (!UserPresenter.PWD_PATTERN.matcher(pwd).matches()) {
                ToastUtils.showLong(R.string.pwdError)
                return@OnClickListener
            }
            if (pwd != binding.edtRegConfirmPwd.text.toString().trim()) {
                ToastUtils.showLong(R.string.pwdDifferent)
                return@OnClickListener
            }
            val code = binding.edtRegTelCaptcha.text.toString().trim()
            if (!UserPresenter.VERIFY_PATTERN.matcher(code).matches()) {
                ToastUtils.showLong(R.string.validCodeError)
                return@OnClickListener
            }
            userPresenter.resetPassword(account, pwd, code)
        })
    }

    override fun handleReturnData(data: String) {
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        userPresenter.detachView()
        super.onDestroy()
    }

    fun resetSuccess() {
        if (!login) {
            // The typed account is stored only outside modify mode; in modify mode the account
            // used was already the stored one.
            SharePreferencesHelper.sharePreferencesHelper.putValues(
                ContentValue(
                    "account",
                    binding.edtRegPhone.text.toString().trim())
            )
        }
        SharePreferencesHelper.sharePreferencesHelper.putValues(
            ContentValue(
                "password",
                binding.edtRegPassword.text.toString().trim())
        )
        startActivity(
            Intent(
                this@ForgetPasswordActivity,
                ResetPasswordSuccessActivity::class.java
            )
        )
        finish()

    }


    fun getPhoneCodeFail(s: CharSequence) {
        ToastUtils.showLong(s)
        handler.sendEmptyMessage(FAIL)
    }

    companion object {
        private const val FAIL = 1

        /**
         * 检查手机号或邮箱是否合法
         * @param account 手机号或邮箱
         * @return 不合法时返回true
         */
        private fun checkAccount(account: CharSequence): Boolean {
            if (!UserPresenter.PHONE_PATTERN.matcher(account)
                    .matches() && !UserPresenter.EMAIL_PATTERN.matcher(account).matches()
            ) {
                ToastUtils.showLong(R.string.accountError)
                return true
            }
            return false
        }
    }
}
