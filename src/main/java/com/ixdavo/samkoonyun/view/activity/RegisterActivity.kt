/*
 * Runs the sign-up screen, where the user picks phone or email verification, asks for a code,
 * fills in the account and passwords, and submits them through UserPresenter. The radio group, the
 * two contact fields and the two code buttons share the phoneChose flag and two 60-second
 * countdown timers. Whenever the contact changes, the matching timer and code field are reset. The
 * presenter is attached in onCreate and detached in onDestroy, and it reports back through
 * registerSuccess and the code success and failure callbacks.
 */
package com.ixdavo.samkoonyun.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.ActivityRegistBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.CountDownTimerUtils
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper.Companion.ContentValue
import com.ixdavo.samkoonyun.view.BaseActivity
import java.io.IOException
import java.nio.charset.StandardCharsets

class RegisterActivity : BaseActivity() {
    private val userPresenter = UserPresenter()
    private lateinit var binding: ActivityRegistBinding
    /**
     * True while phone verification is selected. It decides which contact and code fields
     * registration reads and which contact registerSuccess saves as the account.
     */
    private var phoneChose = true
    private lateinit var phoneCodeCountDownTimer: CountDownTimerUtils
    private lateinit var emailCodeCountDownTimer: CountDownTimerUtils

    companion object{
        /**
         * Returns true when the number does not match PHONE_PATTERN, after showing the error
         * toast, so callers return early on true. A matching number gives false and shows no
         * toast.
         */
        private fun checkPhoneNum(phoneNum: CharSequence): Boolean {
            if(UserPresenter.PHONE_PATTERN.matcher(phoneNum).matches()) {
                return false
            }else{
                ToastUtils.showLong(R.string.phoneError)
                return true
            }
        }
        /**
         * Same inverted result as checkPhoneNum, using EMAIL_PATTERN and the email error toast.
         */
        private fun checkEmail(email: CharSequence): Boolean {
            if(UserPresenter.EMAIL_PATTERN.matcher(email).matches()) {
                return false
            }else{
                ToastUtils.showLong(R.string.emailError)
                return true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        // Title bar actions 1 and 2 both close the screen, and any other action is ignored.
        binding.titlebar.setListener { _, action, _ ->
            if (action == 1 || action == 2) {
                finish()
            }
        }
        // Switching method empties the contact and code fields of the newly shown tab and disables
        // its code field until a code is requested. It also cancels that tab's timer so its button
        // can be pressed at once.
        binding.radioGroupRegValidType.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rdo_reg_valid_phone -> {
                    binding.tabRegPhone.visibility = View.VISIBLE
                    binding.tabRegEmail.visibility = View.GONE
                    binding.edtRegTelCaptcha.isEnabled = false
                    binding.edtRegPhone.setText("")
                    binding.edtRegTelCaptcha.setText("")
                    // The timers are assigned further down in onCreate, so this only works because
                    // the listener runs on a later user change.
                    phoneCodeCountDownTimer.cancel()
                    binding.btnRegGetPhoneCode.setText(R.string.getTelCode)
                    binding.btnRegGetPhoneCode.isClickable = true
                    phoneChose = true
                }

                R.id.rdo_reg_valid_email -> {
                    binding.tabRegPhone.visibility = View.GONE
                    binding.tabRegEmail.visibility = View.VISIBLE
                    binding.edtRegEmailCaptcha.isEnabled = false
                    binding.edtRegEmail.setText("")
                    binding.edtRegEmailCaptcha.setText("")
                    emailCodeCountDownTimer.cancel()
                    binding.btnRegGetEmailCode.setText(R.string.getTelCode)
                    binding.btnRegGetEmailCode.isClickable = true
                    phoneChose = false
                }
            }
        }
        //倒计时管理对象
        phoneCodeCountDownTimer = CountDownTimerUtils(binding.btnRegGetPhoneCode, 60*1000L, 1000L)
        // Both timers run for 60,000 ms with a tick every 1,000 ms, which is 60 ticks per code
        // request.
        emailCodeCountDownTimer = CountDownTimerUtils(binding.btnRegGetEmailCode, 60*1000L, 1000L)
        // Tapping the phone field drops any pending code: the code field is emptied and disabled,
        // and the countdown is stopped so a code can be requested for the edited number.
        binding.edtRegPhone.setOnClickListener {
            binding.edtRegTelCaptcha.isEnabled = false
            binding.edtRegTelCaptcha.setText("")
            phoneCodeCountDownTimer.cancel()
            binding.btnRegGetPhoneCode.setText(R.string.getTelCode)
            binding.btnRegGetPhoneCode.isClickable = true
        }
        binding.edtRegEmail.setOnClickListener {
            binding.edtRegEmailCaptcha.isEnabled = false
            binding.edtRegEmailCaptcha.setText("")
            emailCodeCountDownTimer.cancel()
            binding.btnRegGetEmailCode.setText(R.string.getTelCode)
            binding.btnRegGetEmailCode.isClickable = true
        }
        userPresenter.attachView(this)
        // The box is unchecked before its listener is attached, so this line does not fire the
        // listener. Registering is blocked separately further down.
        binding.cbxProtocol.isChecked = false
        binding.cbxProtocol.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            binding.btnRegist.isClickable = isChecked
        }
        // The number is checked before the timer starts, so a bad number neither starts the
        // countdown nor reaches the presenter. The phone text is not trimmed here, unlike in the
        // register handler.
        binding.btnRegGetPhoneCode.setOnClickListener {
            val phoneNum = binding.edtRegPhone.text.toString()
            if (checkPhoneNum(phoneNum)) {
                return@setOnClickListener
            }
            phoneCodeCountDownTimer.start()
            // The second argument is 1 on the phone path and 2 on the email path.
            userPresenter.getVerifyCode(phoneNum, 1)
            // The code field is enabled only once a request has been sent.
            if (!binding.edtRegTelCaptcha.isEnabled) {
                binding.edtRegTelCaptcha.isEnabled = true
            }
        }
        binding.btnRegGetEmailCode.setOnClickListener {
            val email = binding.edtRegEmail.text.toString().trim()
            if (checkEmail(email)) {
                return@setOnClickListener
            }
            emailCodeCountDownTimer.start()
            userPresenter.getVerifyCode(email, 2)
            if (!binding.edtRegEmailCaptcha.isEnabled) {
                binding.edtRegEmailCaptcha.isEnabled = true
            }
        }
        // Checks run in order and stop at the first failure with a toast: account over 20
        // characters, password against PWD_PATTERN, confirmation equality, the contact for the
        // selected method, then the code against VERIFY_PATTERN. For example, a 21-character
        // account is rejected before the password is read, while an empty account passes because 0
        // is not over 20.
        binding.btnRegist.setOnClickListener {
            val account = binding.edtRegAccount.text.toString().trim()
            val pwd = binding.edtRegPwd.text.toString().trim()
            if(account.length > 20){
                ToastUtils.showLong(R.string.nicknameTooLong)
                return@setOnClickListener
            }
            if (!UserPresenter.PWD_PATTERN.matcher(pwd).matches()) {
                ToastUtils.showLong(R.string.pwdError)
                return@setOnClickListener
            }
            val confirmPwd = binding.edtRegConfirmPwd.text.toString().trim()
            if (pwd != confirmPwd) {
                ToastUtils.showLong(R.string.pwdDifferent)
                return@setOnClickListener
            }
            val checkNum: String
            val validWay: String
            if(phoneChose){
                validWay = binding.edtRegPhone.text.toString().trim()
                if (checkPhoneNum(validWay)) {
                    return@setOnClickListener
                }
                checkNum = binding.edtRegTelCaptcha.text.toString().trim()
            }else{
                validWay = binding.edtRegEmail.text.toString().trim()
                if(checkEmail(validWay)){
                    return@setOnClickListener
                }
                checkNum = binding.edtRegEmailCaptcha.text.toString().trim()
            }
            if (!UserPresenter.VERIFY_PATTERN.matcher(checkNum).matches()) {
                ToastUtils.showLong(R.string.validCodeError)
                return@setOnClickListener
            }
            userPresenter.doRegister(account, validWay, pwd, checkNum)
        }
        // This must come after setOnClickListener, because View.setOnClickListener makes the view
        // clickable again. Registering stays blocked until the protocol box is checked.
        binding.btnRegist.isClickable = false
        binding.txtProtocol.setOnClickListener {
            var content = ""
            try {
                // The buffer is sized from available(). The content stays empty, and an empty
                // dialog is shown, if nothing is read or an IOException is thrown.
                resources.openRawResource(R.raw.protocol).use { inputStream ->
                    val buffer = ByteArray(inputStream.available())
                    val readNum = inputStream.read(buffer)
                    if (readNum > 0) {
                        content = String(buffer, StandardCharsets.UTF_8)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                }
                .create()
                .show()
        }
    }

    override fun handleReturnData(data: String) {

    }

    fun registerSuccess() {
        // Saves the contact of the currently selected method as the account, along with the
        // trimmed password. Both are taken from the fields as they stand when the presenter
        // reports success.
        SharePreferencesHelper.sharePreferencesHelper.putValues(
            ContentValue("account", (if(phoneChose) binding.edtRegPhone else binding.edtRegEmail).text.toString().trim()),
            ContentValue("password", binding.edtRegPwd.text.toString().trim())
        )
        startActivity(Intent(this, RegisterSuccessActivity::class.java))
        this@RegisterActivity.finish()
    }

    fun getPhoneCodeSuccess() {
        phoneChose = true
    }

    /**
     * On failure the countdown is stopped, and the button is relabelled and made clickable so the
     * user can ask again at once.
     */
    fun getPhoneCodeFail(msg: CharSequence) {
        ToastUtils.showLong(msg)
        phoneCodeCountDownTimer.cancel()
        binding.btnRegGetPhoneCode.setText(R.string.retrieve)
        binding.btnRegGetPhoneCode.isClickable = true
    }

    fun getEmailCodeSuccess() {
        phoneChose = false
    }

    fun getEmailCodeFail(msg: CharSequence) {
        ToastUtils.showLong(msg)
        emailCodeCountDownTimer.cancel()
        binding.btnRegGetEmailCode.setText(R.string.retrieve)
        binding.btnRegGetEmailCode.isClickable = true
    }

    /**
     * The timers are stopped and the presenter detached before the activity is torn down.
     */
    override fun onDestroy() {
        phoneCodeCountDownTimer.cancel()
        emailCodeCountDownTimer.cancel()
        userPresenter.detachView()
        super.onDestroy()
    }
}
