/*
 * Shows a full-screen action menu for one device, identified by its serial, and either launches
 * per-device screens or runs requests through a UserPresenter that gets this dialog as its view.
 * onCreate greys out buttons according to bindStatus and the device type, then wires every button.
 * Replies come back into handleReturnData (group move, unbind) and handleGroupListReturnData
 * (group picker). The remote-configuration flow runs in a fixed order: the yun button calls
 * getConfigRequest, then handleConfiguration downloads and unzips a per-device config folder when
 * needed, then testPassword checks the typed or stored password against that folder's database and
 * opens OperateDeviceYun. The shared state is the heartbeat executor, the cached progress and
 * password dialogs, and the companion flag bChange.
 */
package com.ixdavo.samkoonyun.view.dialog

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.ralmerio.avnc.ui.vnc.VncActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.BaseDeviceListAdapter
import com.ixdavo.samkoonyun.adapter.bean.DeviceInfoBean
import com.ixdavo.samkoonyun.adapter.bean.GroupInfoBean
import com.ixdavo.samkoonyun.databinding.AkAlertDialogBinding
import com.ixdavo.samkoonyun.databinding.DeviceDialogBinding
import com.ixdavo.samkoonyun.info.AkHmiStateInfo
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.AkTunnel
import com.ixdavo.samkoonyun.utils.Constants
import com.ixdavo.samkoonyun.utils.DownloadUtil
import com.ixdavo.samkoonyun.utils.HttpTools
import com.ixdavo.samkoonyun.utils.LogUtil
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.utils.UnZipFile
import com.ixdavo.samkoonyun.view.IView
import com.ixdavo.samkoonyun.view.activity.ChoosePayType
import com.ixdavo.samkoonyun.view.activity.OperateDeviceAlarm
import com.ixdavo.samkoonyun.view.activity.OperateDeviceGive
import com.ixdavo.samkoonyun.view.activity.OperateDeviceHistoryData
import com.ixdavo.samkoonyun.view.activity.OperateDeviceNews
import com.ixdavo.samkoonyun.view.activity.OperateDeviceShare
import com.ixdavo.samkoonyun.view.activity.OperateDeviceSite
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun
import com.ixdavo.samkoonyun.view.activity.SearchActivity
import com.ixdavo.samkoonyun.view.activity.VideoListActivity
import com.xys.libzxing.zxing.activity.CaptureActivity

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.io.use
import kotlin.math.min

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * mContext may be an Activity or a wrapper around one, and findActivity unwraps it for window
 * metrics and message dialogs. bindStatus decides which buttons are greyed out. Characters 2 to 9
 * of firmware are read as a version string for the heartbeat check and passed on to
 * OperateDeviceYun.
 */
class DeviceDialog(
    private val mContext: Context,
    internal val mDeviceSN: String,
    private val name: String,
    private val bindStatus: Int,
    private val deviceState: Boolean,
    private val firmware: String
) : Dialog(mContext, R.style.ak_dialog_style),
    IView {
    /**
     * Empty marker posted on the default EventBus by handleReturnData; subscribers only learn that
     * something about this device changed, with no payload.
     */
    class MessageEvent
    /**
     * Single-thread scheduler for the periodic setHmiVar call started by the yun button. Each
     * click shuts down the previous one before replacing it, and stopSkPrepare tears it down and
     * nulls it.
     */
    private var executor: ScheduledThreadPoolExecutor? = null
    /**
     * Created lazily on the first showProgress and reused afterwards, so hideProgress always acts
     * on the same instance.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Current password prompt; testPassword dismisses any earlier one before building a new one.
     */
    private var alertDialog: AkAlertDialog? = null
    private var commPassView: EditText? = null
    private var mSavePassWdView: CheckBox? = null
    private val userPresenter: UserPresenter = UserPresenter()
    /**
     * Rebuilt from scratch on every group-list reply, so its indices line up with the items shown
     * in the picker.
     */
    private val groupList:ArrayList<GroupInfoBean> = ArrayList()

    /**
     * Expects {"data":{"list":[{"id","isTop","name"},...]}}. getInt and getBoolean throw
     * JSONException when id or isTop is missing, while a missing name becomes an empty title
     * through optString. Each group gets an empty device list because only its id and title are
     * used here.
     */
    fun handleGroupListReturnData(data:String){
        groupList.clear()
        val json = JSONObject(data)
        val dataArr = json.getJSONObject("data").getJSONArray("list")
        val arrLen = dataArr.length()
        for (i in 0 until arrLen){
            val groupItem = dataArr.getJSONObject(i)
            val groupId = groupItem.getInt("id")
            val isTop = groupItem.getBoolean("isTop")
            val groupName = groupItem.optString("name")
            val deviceList:ArrayList<DeviceInfoBean> = ArrayList()
            groupList.add(GroupInfoBean(groupId,isTop,groupName,"",deviceList))
        }
        // Titles keep groupList order, so the picker's "which" index maps straight back to a
        // GroupInfoBean.
        val groupTitle = groupList.map { it.groupTitle }.toTypedArray()
        // Starts at 0, so pressing OK without touching the list picks the first group. With an
        // empty list, getOrNull returns null and OK does nothing.
        var selectIndex = 0;
        MaterialAlertDialogBuilder(mContext).apply {
            setTitle("选择一个分组")
            setSingleChoiceItems(groupTitle,selectIndex
            ) { _, which ->
                selectIndex = which
            }
            setPositiveButton("确定"){ _, _ ->
                val selectGroup = groupList.getOrNull(selectIndex) ?: return@setPositiveButton
                Toast.makeText(mContext,
                    "选择了分组: ${selectGroup.groupTitle}",
                    Toast.LENGTH_SHORT).show()
                // The reply closes the menu and reloads the home list (handleReturnData).
                userPresenter.updateDevice(mDeviceSN, null, selectGroup.groupId.toLong(), null)
            }
            setNegativeButton("取消"){_,_ ->

            }
            show()
        }
    }

    private lateinit var binding : DeviceDialogBinding

    /**
     * Generic presenter replies, such as the group move and the unbind, land here. The menu
     * closes, EventBus subscribers get a MessageEvent, and when the host is SearchActivity its
     * list is refreshed directly. The data string itself is not read.
     */
    override fun handleReturnData(data: String) {
        this@DeviceDialog.dismiss()
        EventBus.getDefault().post(MessageEvent())
        val activity = findActivity(mContext)
        if (activity is SearchActivity) {
            activity.updateList()
        }
    }

    /**
     * getProgressDialog comes from IView. If it yields null, the field stays null and nothing is
     * shown, and the next call tries again.
     */
    override fun showProgress(msg: String) {
        val progressDialog = this.progressDialog ?: getProgressDialog(mContext)
        this.progressDialog = progressDialog
        if (null != progressDialog) {
            showProgress(progressDialog, msg)
        }
    }

    /**
     * Fills point with the default display size only when an Activity can be found; otherwise
     * point is left unchanged.
     */
    override fun getSize(point: Point) {
        val activity = findActivity(mContext)
        if (null != activity) {
            val manager: WindowManager? = activity.windowManager
            if (null != manager) {
                val display = manager.defaultDisplay
                if (null != display) {
                    display.getSize(point)
                }
            }
        }
    }

    override fun hideProgress() {
        hideProgress(progressDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter is attached before any click listener exists, so every request fired from
        // the buttons below has a view to reply to.
        userPresenter.attachView(this)
        setCanceledOnTouchOutside(false)
        val window = window
        if (null != window) {
            // Stretches the dialog window to fill the screen in both directions.
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
        // 2 greys out share, give and replace; 4 also greys out vnc; 5 greys out only give and
        // replace; any other value leaves every button enabled.
        when (bindStatus) {
            2 -> {
                btnDisable(binding.share)
                btnDisable(binding.give)
                btnDisable(binding.replace)
            }
            4 -> {
                btnDisable(binding.vnc)
                btnDisable(binding.share)
                btnDisable(binding.give)
                btnDisable(binding.replace)
            }
            5 -> {
                btnDisable(binding.give)
                btnDisable(binding.replace)
            }
            else -> {

            }
        }
        // Device type 3 loses VNC whatever its bindStatus.
        if (BaseDeviceListAdapter.getDeviceType(mDeviceSN) == 3) {
            btnDisable(binding.vnc)
        }
        binding.pay.setOnClickListener {
            dismiss()
            mContext.startActivity(
                Intent(
                    mContext,
                    ChoosePayType::class.java
                ).putExtra("SN", mDeviceSN)
            )
        }
        binding.imgOperateBtClose.setOnClickListener { dismiss() }
        // Runs on the click thread. It first removes any earlier forward on vncAddr and waits 200
        // ms, then calls AkTunnel.add up to four times, 100 ms apart: nCount reaches 4 after the
        // fourth failure, and 4 > 3 ends the loop with bSuccess false.
        binding.vnc.setOnClickListener {
            var bSuccess = true
            var nCount = 0
            val msg = mContext.getString(R.string.waitLogin)
            showProgress(msg)
            AkTunnel.delete(vncAddr)
            SystemClock.sleep(200)
            // Try a few times to open the tunnel before falling back to starting it
            while (true) {
                if (AkTunnel.add(
                        mDeviceSN, vncAddr,
                        vncAddr
                    )
                ) {
                    break
                }
                SystemClock.sleep(100)
                if (++nCount > 3) {
                    bSuccess = false
                    break
                }
            }
            // Fallback when all four adds failed. HttpTools.startTunnel gets a callback that waits
            // 2 s, records the serial in AkHmiStateInfo, and repeats the delete-and-four-add
            // sequence. When that callback runs relative to the launch below depends on
            // startTunnel.
            if (!bSuccess) {
                HttpTools.startTunnel {
                    SystemClock.sleep(2000)
                    AkHmiStateInfo.SNCode = mDeviceSN
                    AkTunnel.delete(vncAddr)
                    SystemClock.sleep(200)
                    nCount = 0
                    while (true) {
                        if (AkTunnel.add(
                                mDeviceSN, vncAddr,
                                vncAddr
                            )
                        ) {
                            break
                        }
                        SystemClock.sleep(100)
                        if (++nCount > 3) {
                            break
                        }
                    }
                }
            }
            hideProgress()
            // The clipboard is emptied and VncActivity is started whichever branch above was
            // taken.
            clearClipBoard()
            val intent = Intent(mContext, VncActivity::class.java).also {
                it.putExtra("deviceSn", mDeviceSN)
            }
            mContext.startActivity(intent)
        }
        // Two independent steps follow: an optional heartbeat for device types 2 or 3 when
        // bindStatus is not 4, then the storage-permission gate that starts the configuration
        // request.
        binding.yun.setOnClickListener {
            if (bindStatus != 4 && (BaseDeviceListAdapter.getDeviceType(mDeviceSN) == 2 || BaseDeviceListAdapter.getDeviceType(
                    mDeviceSN
                ) == 3)
            ) {
                // The length must be over 10 before substring(2, 10) is taken. For example,
                // "AB12345678X" gives "12345678", which is compared to
                // Constants.p2pStartFirmVersion with String ordering, character by character.
                if (firmware.length > 10) {
                    val version = firmware.substring(2, 10)
                    if (version > Constants.p2pStartFirmVersion) {
                        // Shuts down any timer left from an earlier tap so that repeated taps
                        // never stack heartbeats.
                        executor?.shutdownNow()
                        executor = ScheduledThreadPoolExecutor(
                            1,
                            Executors.defaultThreadFactory()
                        )
                        // First run is immediate, then every 20 s. Each tick writes 0 to variable
                        // 0xFFFF, and only while the presenter is still attached.
                        executor?.scheduleAtFixedRate(
                            {
                                Thread.currentThread().name = "BeforeP2P"
                                if (userPresenter.isAttached) {
                                    val token: String = OperateDeviceYun.getToken()
                                    userPresenter.setHmiVar(mDeviceSN, 0xFFFF, 0, token)
                                }
                            }, 0, 20, TimeUnit.SECONDS
                        )
                    }
                }
            }
            var isLack = false
            // Storage permissions are checked only on API 23 to 28; on any other level isLack
            // stays false and the request goes straight out.
            if (Build.VERSION.SDK_INT in 23..28) {
                if (ContextCompat.checkSelfPermission(
                        mContext, Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    isLack = true
                }
            }
            if (isLack) {
                // OK opens this app's system settings page. Cancel calls stopSkPrepare, which also
                // ends the heartbeat that may have started above.
                AlertDialog.Builder(mContext)
                    .setMessage(R.string.storagePermission)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { _: DialogInterface?, _: Int ->
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        )
                        val uri = Uri.fromParts(
                            "package",
                            BaseApplication.getContext().packageName,
                            null
                        )
                        intent.data = uri
                        mContext.startActivity(intent)
                    }
                    .setNegativeButton(
                        android.R.string.cancel
                    ) { _: DialogInterface?, _: Int -> stopSkPrepare() }
                    .show()
            } else {
                // The serial goes into AkHmiStateInfo before the request so later code that reads
                // SNCode sees this device. bChange is cleared so an earlier edit does not make the
                // prompt read the text field. The button stays unclickable until
                // handleConfiguration re-enables it.
                val nMsg = mContext.getString(R.string.waitRemoteConfiguration)
                showProgress(nMsg)
                AkHmiStateInfo.SNCode = mDeviceSN
                userPresenter.getConfigRequest(mDeviceSN)
                bChange = false
                binding.yun.isClickable = false
            }
        }
        binding.news.setOnClickListener { mContext.startActivity(
            Intent(
                mContext,
                OperateDeviceNews::class.java
            ).putExtra("DeviceSN", mDeviceSN).putExtra(
                "Bind",
                bindStatus
            ).putExtra("State", deviceState).putExtra("Firmware", firmware)
        ) }
        binding.share.setOnClickListener { mContext.startActivity(
            Intent(
                mContext,
                OperateDeviceShare::class.java
            ).putExtra("DeviceSN", mDeviceSN).putExtra("Bind", bindStatus)
        ) }
        // Shows the shared DialogUtils confirmation, mode 4, then puts the unbind action on that
        // dialog's positive button. The unbind reply arrives in handleReturnData, which closes
        // this menu.
        binding.delete.setOnClickListener {
            val activity: Activity? = findActivity(mContext)
            if (null != activity) {
                DialogUtils.getOb().showDialog(
                    activity,
                    mContext.getString(R.string.confirmDelete),
                    4
                )
            }
            DialogUtils.getOb().dialog
                .setOnPositiveListener(View.OnClickListener {
                    DialogUtils.getOb().dismissDialog()
                    userPresenter.deviceUnbind(mDeviceSN)
                })
        }
        binding.give.setOnClickListener { mContext.startActivity(Intent(mContext, OperateDeviceGive::class.java).putExtra("DeviceSN", mDeviceSN)) }
        // On API 23 and above the camera permission is checked. When it is granted the scanner
        // opens with Permission=false. Otherwise a dialog offers settings, and Cancel still opens
        // the scanner, with Permission=true.
        binding.replace.setOnClickListener {
            var permissionDenied = false
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(
                        mContext, Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionDenied = true
                }
            }
            if (!permissionDenied) {
                openReplace(false)
            } else {
                AlertDialog.Builder(mContext)
                    .setMessage(R.string.cameraPermission)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { _: DialogInterface?, _: Int ->
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        )
                        val uri = Uri.fromParts(
                            "package",
                            BaseApplication.getContext().packageName,
                            null
                        )
                        intent.data = uri
                        mContext.startActivity(intent)
                    }
                    .setNegativeButton(
                        android.R.string.cancel
                    ) { _: DialogInterface?, _: Int -> openReplace(true) }
                    .show()
            }
        }
        binding.police.setOnClickListener { mContext.startActivity(Intent(mContext, OperateDeviceAlarm::class.java).putExtra("DeviceSN", mDeviceSN)) }
        binding.site.setOnClickListener { mContext.startActivity(Intent(mContext, OperateDeviceSite::class.java).putExtra("DeviceSN", mDeviceSN).putExtra("Name", name).putExtra("Online", deviceState)) }

        binding.census.setOnClickListener { mContext.startActivity(Intent(mContext, OperateDeviceHistoryData::class.java).putExtra("DeviceSN", mDeviceSN)) }
        binding.video.setOnClickListener {
            // The serial is stored globally before VideoListActivity starts, as the yun and VNC
            // flows also do.
            AkHmiStateInfo.SNCode = mDeviceSN
            mContext.startActivity(
                Intent(
                    mContext, VideoListActivity::class.java
                ).putExtra("SN", mDeviceSN).putExtra("Bind", bindStatus)
            )
        }

        // The picker opens once the group list has arrived (handleGroupListReturnData).
        binding.deviceGroup.setOnClickListener {
            userPresenter.getGroupListInMainFragment()
        }

        // The site button and its label are both removed from layout when Constants.showSite is
        // false.
        if (!Constants.showSite) {
            binding.site.visibility = View.GONE
            binding.siteTextView.visibility = View.GONE
        }
    }

    /**
     * Marks that the user edited the password field, so the OK handler reads the typed text
     * instead of the stored password. It is a nested class, not an inner one, and writes the
     * companion flag, which every DeviceDialog instance shares.
     */
    private class ChangeTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(
            s: CharSequence, start: Int, before: Int, count: Int
        ) {
            bChange = true
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Opens the scanner in "replaceDevice" mode; the boolean goes out as the "Permission" extra.
     */
    private fun openReplace(bReplace: Boolean) {
        mContext.startActivity(Intent(mContext, CaptureActivity::class.java).putExtra("operate", "replaceDevice").putExtra("DeviceSN", mDeviceSN).putExtra("Permission", bReplace))
    }

    /**
     * Only when a heartbeat executor exists and SNCode is set, it writes -200 to variable 0xFFFF
     * before the executor is shut down. Called again with no executor, it only sets the field to
     * null.
     */
    private fun stopSkPrepare() {
        if (null != executor) {
            val snCode = AkHmiStateInfo.SNCode
            if (null != snCode) {
                val token: String = OperateDeviceYun.getToken()
                userPresenter.setHmiVar(snCode, 0xFFFF, -200, token)
            }
        }
        if (null != executor) {
            executor?.shutdownNow()
        }
        executor = null
    }

    /**
     * Cache layout: <external Downloads>/IxdavoYunConfigFile/<serial>/ holds the unzipped files
     * plus currentVersion.txt. A matching stored version skips the download and goes straight to
     * testPassword. When getExternalFilesDir returns null, the whole body is skipped, including
     * the re-enable at its end.
     */
    fun handleConfiguration(data: String) {
        val mExternalFile = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (null != mExternalFile) {
            try {
                val jsonObject = JSONObject(data).optJSONObject("data")
                if (null != jsonObject) {
                    val version = jsonObject.getString("version")
                    // oldVersion stays empty when the file is missing or empty. bExistConfig is
                    // checked separately, so an empty server version never matches a missing file:
                    // version "" with no file still downloads.
                    var oldVersion = ""
                    var bExistConfig = false
                    val fileName = "IxdavoYunConfigFile.zip"
                    val savePath = mExternalFile.path
                    val path_version = "$savePath/IxdavoYunConfigFile/$mDeviceSN/currentVersion.txt"
                    if (java.io.File(path_version).exists()) {
                        bExistConfig = true
                        try {
                            val br = BufferedReader(FileReader(path_version))
                            br.use { oldVersion = br.readLine() ?: "" }
                        } catch (err: IOException) {
                            err.printStackTrace()
                        }
                    }
                    if (version == oldVersion && bExistConfig) {
                        hideProgress()
                        testPassword()
                    } else {
                        // The download is asynchronous, and both callbacks end by hiding the
                        // progress dialog.
                        val downloadUtil = DownloadUtil.get()
                        downloadUtil.download(
                            jsonObject.getString("url"),
                            savePath,
                            fileName,
                            object : DownloadUtil.OnDownloadListener {
                                override fun onDownloadSuccess(file: java.io.File) {
                                    try {
                                        // Extraction comes before the version write, so an
                                        // IOException from unzipping skips the marker and the next
                                        // attempt downloads again.
                                        UnZipFile.unZipFiles(file,"${mExternalFile.path}/IxdavoYunConfigFile/${mDeviceSN}")
                                        val firmwareText =
                                            java.io.File(path_version)
                                        // createNewFile runs only when the file is missing.
                                        // FileOutputStream then truncates it, so it holds just the
                                        // new version string.
                                        if (firmwareText.exists() || firmwareText.createNewFile()) {
                                            try {
                                                FileOutputStream(firmwareText).use { fos ->
                                                    fos.write(version.toByteArray(
                                                        StandardCharsets.UTF_8))
                                                }
                                            } catch (err : IOException) {
                                                err.printStackTrace()
                                            }
                                        }
                                        // After a fresh config, the cached device language for the
                                        // current SNCode is cleared.
                                        SharePreferencesHelper.getSharePreferencesHelper().clearDevLanguage(
                                            AkHmiStateInfo.SNCode)
                                        testPassword()
                                    } catch (err : IOException) {
                                        err.printStackTrace()
                                    }
                                    hideProgress()
                                }

                                override fun onDownloadFailed() {
                                    LogUtil.d("ExampleVendor", "下载异常")
                                    hideProgress()
                                }
                            }
                        )
                    }
                } else {
                    hideProgress()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                hideProgress()
            }
            // Runs as soon as the download has been started, not when it finishes, and also after
            // the JSON error and missing-data paths.
            binding.yun.isClickable = true
        }
    }

    /**
     * Leaving the foreground always stops the heartbeat and sends its closing write.
     */
    override fun onStop() {
        stopSkPrepare()
        super.onStop()
    }

    /**
     * Builds the password prompt. When a password is saved, six asterisks stand in for it, and
     * while bChange is false the OK handler uses the stored password rather than that placeholder.
     */
    private fun testPassword() {
        if (null != alertDialog) {
            alertDialog?.dismiss()
        }
        alertDialog = AkAlertDialog(mContext)
        alertDialog!!.setCanceledOnTouchOutside(false)
        alertDialog?.getCommPassLayout()?.visibility = View.VISIBLE
        commPassView = alertDialog?.getCommPassView() as EditText
        mSavePassWdView = alertDialog?.getSavePassWdView() as CheckBox
        mSavePassWdView?.setOnCheckedChangeListener(CheckBoxChangeListener())
        if (SharePreferencesHelper.getSharePreferencesHelper().isSavedPassword()) {
            commPassView?.setText("******")
        } else {
            commPassView?.setText("")
            var drawable = ContextCompat.getDrawable(mContext, R.drawable.checkbox_unselect)
            if (null != drawable) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            mSavePassWdView?.setCompoundDrawables(drawable, null, null, null)
        }
        commPassView?.addTextChangedListener(ChangeTextWatcher())
        // pwd is the typed text only after an edit; otherwise it is the password stored for this
        // serial, which may be empty.
        alertDialog?.setOnPositiveListener(View.OnClickListener {
            val pwd: String
            if (bChange) {
                pwd = commPassView?.text.toString().trim()
            } else {
                pwd = SharePreferencesHelper.getSharePreferencesHelper().getDevPassWd(mDeviceSN)
            }
            //md5验证
            var md5_pwd = ""
            // Hex MD5 of the UTF-8 bytes. If MD5 is unavailable, md5_pwd stays empty.
            try {
                val digest = MessageDigest.getInstance("MD5")
                val encry_pwd: ByteArray = digest.digest(pwd.toByteArray(StandardCharsets.UTF_8))
                md5_pwd = HttpTools.toHexString(encry_pwd)
            } catch (ignored: NoSuchAlgorithmException) {
            }
            val mExternalDir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            // The read-only database exists only after handleConfiguration has unzipped this
            // device's config folder.
            val mDataBase = SQLiteDatabase.openDatabase(mExternalDir?.path + "/IxdavoYunConfigFile/$mDeviceSN/remote.dat", null, SQLiteDatabase.OPEN_READONLY)
            var mPassword = ""
            // Only the first row of RemoteOption is read. With no rows, mPassword stays empty.
            mDataBase.query("RemoteOption", null, null, null, null, null, null).use { localCursor ->
                if (localCursor.moveToFirst()) {
                    mPassword = localCursor.getString(localCursor.getColumnIndex("ConnectPassword"))
                }
            }
            mDataBase.close()

            // An empty password or one outside 6 to 16 characters gets a toast. Like a wrong
            // password, it clears the field and the stored password for this serial.
            if (pwd.isEmpty()) {
                ToastUtils.showShort(R.string.emptyPwd)
                commPassView?.setText("")
                SharePreferencesHelper.getSharePreferencesHelper().setDevPassWd(mDeviceSN, "")
            } else if ((pwd.length < 6) || (pwd.length > 16)) {
                ToastUtils.showShort(R.string.pwdOver)
                commPassView?.setText("")
                SharePreferencesHelper.getSharePreferencesHelper().setDevPassWd(mDeviceSN, "")
            } else if ((pwd == mPassword) || (md5_pwd.equals(mPassword, ignoreCase = true))) {
                SharePreferencesHelper.getSharePreferencesHelper().setDevPassWd(mDeviceSN, pwd)
                alertDialog?.dismiss()
                mContext.startActivity(
                    Intent(mContext, OperateDeviceYun::class.java).putExtra(
                        "DeviceSN", mDeviceSN
                    ).putExtra("Bind", bindStatus).putExtra(
                        "Firmware",
                        if (firmware.length >= 10) firmware.substring(2, 10) else "0"
                    )
                )
            } else {
                val activity: Activity? = findActivity(mContext)
                if (null != activity) {
                    DialogUtils.getOb().showDialog(activity, mContext.getString(R.string.errorPwd),
                        1)
                }
                commPassView?.setText("")
                SharePreferencesHelper.getSharePreferencesHelper().setDevPassWd(mDeviceSN, "")
            }
            // Reset after every attempt, so the next OK uses the stored password unless the field
            // is edited again.
            bChange = false
        })
        alertDialog?.setOnNegativeListener(View.OnClickListener { alertDialog?.dismiss() })
        val displayMetrics = DisplayMetrics()
        val activity: Activity? = findActivity(mContext)
        if (null != activity) {
            val manager: WindowManager? = activity.windowManager
            if (null != manager) {
                val display = manager.defaultDisplay
                if (null != display) {
                    display.getMetrics(displayMetrics)
                }
            }
        }
        // The width is 80% of the shorter screen side and the height is two fifths of that. For
        // example, 1080x2340 gives 864 and 1728/5 = 345. With no Activity the metrics stay zero,
        // and so does the size.
        val width = (min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.8).toInt()
        alertDialog?.showDialog(width, (width shl 1) / 5)
    }

    /**
     * An inner class so it can reach mSavePassWdView. It stores one saved-password flag that
     * applies to every device and swaps the checkbox drawable to match.
     */
    private inner class CheckBoxChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                SharePreferencesHelper.getSharePreferencesHelper().setSavedPassword(true)
                var drawable =
                    ContextCompat.getDrawable(mContext, R.drawable.checkbox_selected)
                if (null != drawable) {
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                }
                mSavePassWdView?.setCompoundDrawables(drawable, null, null, null)
            } else {
                SharePreferencesHelper.getSharePreferencesHelper().setSavedPassword(false)
                var drawable =
                    ContextCompat.getDrawable(mContext, R.drawable.checkbox_unselect)
                if (null != drawable) {
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                }
                mSavePassWdView?.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    /**
     * Content is inflated in init, so its getters work right after construction, before showDialog
     * is called.
     */
    private class AkAlertDialog(context : Context):Dialog(context,R.style.ak_dialog_style) {
        private lateinit var binding:AkAlertDialogBinding
        init {
            initDialog()
        }

        private fun initDialog(){
            binding = AkAlertDialogBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }

        /**
         * Of the two setGravity calls, the later CENTER one wins. The size is applied only when
         * the window exists.
         */
        fun showDialog(w:Int, h:Int){
            val window = window
            if (null != window) {
                window.setGravity(Gravity.TOP or Gravity.START)
                val params = window.attributes
                window.setGravity(Gravity.CENTER)
                params.width = w
                params.height = h
                window.attributes = params
                show()
            }
        }

        fun getCommPassLayout(): View = binding.commPassLayout

        fun getCommPassView(): View = binding.commPassDialog

        fun getSavePassWdView(): View = binding.cbxPassword

        fun setOnPositiveListener(listener:View.OnClickListener){
            binding.btnOk.setOnClickListener(listener)
        }

        fun setOnNegativeListener(listener:View.OnClickListener){
            binding.btnCancel.setOnClickListener(listener)
        }
    }

    companion object {
        /**
         * Shared by all instances. ChangeTextWatcher sets it, and the yun click and the OK handler
         * clear it.
         */
        private var bChange = false
        // InetSocketAddress.toString() starts with "/", which is dropped here
        val vncAddr: String = InetSocketAddress("127.0.0.1", 7530).toString().substring(1)
        /**
         * A zero-saturation matrix, so disabled buttons render in greyscale; one filter is shared
         * by all of them.
         */
        private var filter: ColorMatrixColorFilter
        init {
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            filter = ColorMatrixColorFilter(cm)
        }

        /**
         * Unwraps ContextWrapper layers recursively until it reaches an Activity. A context that
         * is neither an Activity nor a wrapper yields null.
         */
        fun findActivity(context: Context): Activity? {
            return when (context) {
                is Activity -> {
                    context
                }
                is ContextWrapper -> {
                    findActivity(context.baseContext)
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Nothing in this class turns a disabled button back on.
         */
        fun btnDisable(button: ImageButton) {
            button.isEnabled = false
            button.colorFilter = filter
        }
    }

    /**
     * clearPrimaryClip exists only from API 28 on. Older levels overwrite the clipboard with an
     * empty plain-text clip instead.
     */
    fun clearClipBoard() {
        val systemClipboard =
            this.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (Build.VERSION.SDK_INT >= 28) {
            systemClipboard.clearPrimaryClip()
        } else {
            systemClipboard.setPrimaryClip(ClipData.newPlainText(null, null))
        }
    }
}
