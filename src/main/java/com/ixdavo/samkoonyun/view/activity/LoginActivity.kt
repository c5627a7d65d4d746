/*
 * The app's login screen: it restores the saved account and password, checks typed input against
 * the UserPresenter patterns, and passes the login to UserPresenter, which reports back through
 * ILogin callbacks such as loginFail. On Android 6.0 and above it may first ask for phone-state
 * and storage permissions. While that request is open, needPermission stops onResume from logging
 * in by itself. login() starts background work on a three-thread executor at most once per
 * instance: tunnel setup, and a network check that starts an automatic login on the UI thread.
 * onDestroy resets those once-only flags, stops the executor and drops pending LOGIN messages.
 */
package com.ixdavo.samkoonyun.view.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.ActivityLoginBinding
import com.ixdavo.samkoonyun.info.AkSystemInfo
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.Constants
import com.ixdavo.samkoonyun.utils.HttpTools
import com.ixdavo.samkoonyun.utils.LogUtil
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.view.BaseActivity
import com.ixdavo.samkoonyun.view.dialog.DialogUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity(), ILogin {

    /**
     * init and handler live in the companion, so every instance shares them. Nothing in this class
     * ever sets init back to false, so once any instance has run login() it stays true.
     */
    companion object {
        private var init = false
        private lateinit var handler: Handler
        private const val LOGIN = 123
        private const val DEBUG = false
        private const val TAG = "IxdavoYun"
        /**
         * Goes through every network that ConnectivityManager knows and returns true at the first
         * one whose state is CONNECTED. If there are no networks, or each one has null info or is
         * not connected, it returns false. It uses the application context, so it needs no
         * activity.
         */
        private fun isNetworkAvailable(): Boolean {
            val cm =
                BaseApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networks = cm.allNetworks
            var netInfo: NetworkInfo?
            for (net in networks) {
                netInfo = cm.getNetworkInfo(net)
                // getNetworkInfo can return null for a network that has gone away, so null entries
                // are skipped.
                if (netInfo != null && netInfo.state == NetworkInfo.State.CONNECTED) {
                    LogUtil.i("NetWorkState", "Available $netInfo, name = ${netInfo.typeName}")
                    return true
                }
            }
            return false
        }
    }

    lateinit var permissionLauncher: ActivityResultLauncher<String>
    private lateinit var binding: ActivityLoginBinding

    private val userPresenter = UserPresenter()
    override fun handleReturnData(data: String) {

    }

    private lateinit var helper: SharePreferencesHelper
    /**
     * True only while the multiple-permission request from onCreate is open. onResume skips the
     * automatic login during that time, and the result callback sets it back to false.
     */
    private var needPermission = false
    /**
     * initTunnelServer and getDomainIpAddress let login() start each background task only once per
     * instance. onDestroy sets both back to true.
     */
    private var initTunnelServer = true
    private var getDomainIpAddress = true
    /**
     * A fixed pool of three threads with an unbounded queue. onDestroy sets it to null, so any
     * later executor?.execute call does nothing.
     */
    private var executor: ExecutorService? = ThreadPoolExecutor(
        3, 3, 0L, TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(), Executors.defaultThreadFactory()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE) //禁止截屏
        // Finishing here returns before binding is inflated, which is why onDestroy checks
        // ::binding.isInitialized.
        if (!isTaskRoot) {
            finish()
            return
        }
        intent.getStringExtra("deviceSn")

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上需要申请的权限
            permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()){isSuccess ->
                if (!isSuccess) {
                    needPermission = false
                    PushServiceFactory.getCloudPushService().turnOffPushChannel(ClosePushCallback())
                }
                login(true)
            }
            //先确认有没有权限，只收集未授予且需要向用户说明理由的权限
            val permissionsList = ArrayList<String>()
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)){
                    permissionsList.add(Manifest.permission.READ_PHONE_STATE)
                }

            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                    permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            val permissions = permissionsList.toTypedArray()
            if (permissions.isNotEmpty()){
                needPermission = true
                // Registered and launched in one step. Only the READ_PHONE_STATE result is
                // checked. If that key was not part of the request, login(true) is not called from
                // here, but needPermission is still cleared. When the key is present, login runs
                // whether the permission was granted or not.
                registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){
                    val isGranted = it[Manifest.permission.READ_PHONE_STATE]
                    if (isGranted != null){
                        if (!isGranted){
                            PushServiceFactory.getCloudPushService()
                                .checkPushChannelStatus(object : CommonCallback {
                                    override fun onSuccess(response: String?) {
                                        // A refusal only leads to the retry-or-disable dialog when
                                        // push is currently on.
                                        if ("on" == response) {
                                            // 用户已经开启了应用推送通道

                                            AlertDialog.Builder(this@LoginActivity)
                                                .setMessage(R.string.pushPermission)
                                                .setPositiveButton(android.R.string.ok) { _, _ -> permissionLauncher.launch(
                                                    Manifest.permission.READ_PHONE_STATE) }
                                                .setNegativeButton(android.R.string.cancel) { _, _ ->
                                                    PushServiceFactory.getCloudPushService()
                                                        .turnOffPushChannel(ClosePushCallback()) }
                                                .show()
                                        }
                                    }
                                    override fun onFailed(errorCode: String?, errorMessage: String?) {
                                        // DEBUG is the constant false, so this error is always
                                        // logged.
                                        if (!DEBUG) {
                                            LogUtil.e(TAG, "checkPushChannelStatus error, errorCode: $errorCode, errorMessage: $errorMessage") }
                                    }
                                })
                        }
                        login(true)
                    }
                    needPermission = false
                }.launch(permissions)
            }
        }

        helper = SharePreferencesHelper.getSharePreferencesHelper()
        userPresenter.attachView(this)

        // The fields are filled from saved values, and the automatic login later reads the
        // credentials from these fields.
        binding.edtLoginAccount.setText(helper.getString("account"))
        binding.edtLoginPwd.setText(helper.getString("password"))

        binding.btnLogin.setOnClickListener {
            val account: String = binding.edtLoginAccount.text.toString().trim()
            val pwd: String = binding.edtLoginPwd.text.toString().trim()
            // The account must match either the phone pattern or the email pattern, and the
            // password must match PWD_PATTERN. If not, a toast is shown and nothing is saved.
            if (!(UserPresenter.PHONE_PATTERN.matcher(account).matches() || UserPresenter.EMAIL_PATTERN.matcher(
                    account
                ).matches()) || !UserPresenter.PWD_PATTERN.matcher(pwd).matches()) {
                ToastUtils.showLong(R.string.loginError)
                return@setOnClickListener
            }
            // The credentials are saved before the network check, so they are kept even when the
            // device is offline or the login fails.
            helper.putValues(
                SharePreferencesHelper.Companion.ContentValue("account", account),
                SharePreferencesHelper.Companion.ContentValue("password", pwd)
            )
            if (isNetworkAvailable()) {
                // The button is disabled to block repeat taps until loginFail turns it back on.
                binding.btnLogin.setClickable(false)
                userPresenter.doLogin(account, pwd)
            } else {
                DialogUtils.ob.showDialog(this, getString(R.string.networkUnused), 1
                )
            }

        }
        binding.txtNoAccount.setOnClickListener {
            val intent = Intent(this, RegisterActivity::class.java)
            startActivity(intent)
        }
        binding.txtForgetPwd.setOnClickListener {
            val intent1 = Intent(this, ForgetPasswordActivity::class.java)
            startActivity(intent1)
        }

        // handler is only assigned when Constants.useMainLoopOrThreadLoop is set. The LOGIN
        // message reads the fields when it is handled, not when it is sent.
        if (Constants.useMainLoopOrThreadLoop) {
            handler = Handler(mainLooper) {
                when (it.what) {
                    LOGIN -> {
                        val account: String = binding.edtLoginAccount.text.toString().trim()
                        val pwd: String = binding.edtLoginPwd.text.toString().trim()
                        userPresenter.doLogin(account, pwd)
                    }
                }
                true
            }
        }
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the activity. On
     * success it shows a toast, and on failure it logs the error.
     */
    class ClosePushCallback : CommonCallback {
        override fun onSuccess(response: String?) {
            ToastUtils.showLong(R.string.closePush)
        }

        override fun onFailed(errorCode: String?, errorMessage: String?) {
            if (!DEBUG) {
                LogUtil.e(TAG, "turnOffPushChannel error, errorCode: $errorCode, errorMessage: $errorMessage")
            }
        }

    }

    /**
     * Called by the presenter when a login fails. It shows the message and turns the login button
     * back on.
     */
    override fun loginFail(s: String) {
        ToastUtils.showLong(s)
        binding.btnLogin.setClickable(true)
    }

    /**
     * Reads the current fields and logs in without the pattern checks that the button click uses.
     */
    fun startLoginApp() {
        val account: String = binding.edtLoginAccount.text.toString().trim()
        val pwd: String = binding.edtLoginPwd.text.toString().trim()
        userPresenter.doLogin(account, pwd)
    }

    override fun onResume() {
        super.onResume()
        AkSystemInfo.showModel(this, 0)
        val bundle = intent.extras
        // The automatic login is skipped while permissions are pending, or when the intent carries
        // "Manual" set to true. Example: the first launch with no pending permissions runs
        // login(true), which sets init, so the login(false) below is skipped.
        if (!needPermission) {
            if (bundle == null || !bundle.getBoolean("Manual")) {
                login(true)
            }
        }
        // With "Manual" set and init still false, login(false) only starts the tunnel setup.
        if (!init) {
            login(false)
        }
    }

    private fun login(autoLogin: Boolean) {
        // Tunnel setup does not depend on autoLogin. The first call to login() on this instance
        // starts it.
        if (initTunnelServer) {
            initTunnelServer = false
            executor?.execute {
                Thread.currentThread().name = "initTunnelServer"
                // The result of the domain check picks the config path, and only then is the
                // tunnel started on this worker thread.
                val domainWebIp = "www.cloud-portal.example"
                HttpTools.getConfigPath(HttpTools.checkDomainUnable(domainWebIp))
                HttpTools.startTunnel(null)
            }
        }
        // The credentials are read here on the calling thread, and the worker only checks whether
        // they are empty.
        val account: String = binding.edtLoginAccount.text.toString().trim()
        val pwd: String = binding.edtLoginPwd.text.toString().trim()
        // getDomainIpAddress is only cleared when autoLogin is true, so an earlier login(false)
        // does not block a later automatic login.
        if (getDomainIpAddress && autoLogin) {
            getDomainIpAddress = false
            executor?.execute(kotlinx.coroutines.Runnable {
                Thread.currentThread().name = "chooseServer"
                if (autoLogin){
                    val isConnect = isNetworkAvailable()
                    if (isConnect){
                        // If either field is empty, nothing happens and no dialog is shown.
                        if (account.isNotEmpty() && pwd.isNotEmpty()){
                            Looper.prepare()
                            // Changes to views and to the handler path are posted back to the UI
                            // thread.
                            runOnUiThread {
                                binding.btnLogin.setClickable(false)
                                if (Constants.useMainLoopOrThreadLoop) handler.sendEmptyMessage(LOGIN)
                                else startLoginApp()
                            }
                        }
                    }else{
                        runOnUiThread { DialogUtils.ob.showDialog(this, getString(R.string.networkUnused), 1
                        ) }
                    }
                }
            })
        }
        // init is set even when the executor is already null and no task was started.
        init = true
    }

    /**
     * Runs the same steps as the tunnel task in login(), but on the calling thread.
     */
    private fun checkNetwork() {
        Thread.currentThread().name = "checkNetwork"
        val domainWebIp = "www.cloud-portal.example"
        HttpTools.getConfigPath(HttpTools.checkDomainUnable(domainWebIp))
        HttpTools.startTunnel(null)
    }
    /**
     * Makes the same decision as the chooseServer task in login(), but acts on the calling thread
     * and always uses the LOGIN message. handler must already be assigned.
     */
    private fun chooseServerNoLoop(autoLogin: Boolean, account: String, pwd: String) {
        Thread.currentThread().name = "chooseServer"
        if (autoLogin){
            val isConnect = isNetworkAvailable()
            if (isConnect){
                if (account.isNotEmpty() && pwd.isNotEmpty()){
                    Looper.prepare()
                    binding.btnLogin.setClickable(false)
                    handler.sendEmptyMessage(LOGIN)
                }
            }else{
                Looper.prepare()
                DialogUtils.ob.showDialog(this, getString(R.string.networkUnused), 1
                )
            }
        }
    }

    /**
     * shutdownNow interrupts running tasks and throws away queued ones. The LOGIN messages are
     * only removed when the activity was fully created and handler was assigned.
     */
    override fun onDestroy() {
        userPresenter.detachView()
        initTunnelServer = true
        getDomainIpAddress = true
        executor?.shutdownNow()
        executor = null
        if (::binding.isInitialized && Constants.useMainLoopOrThreadLoop) handler.removeMessages(LOGIN)
        super.onDestroy()
    }
    /**
     * super is not called, so pressing back shows the exit confirmation dialog instead of closing
     * the screen.
     */
    override fun onBackPressed() {
        DialogUtils.ob.showDialog(this, getString(R.string.isSureExit), 0
        )
    }

}
