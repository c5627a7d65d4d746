/*
 * Turns each screen action into a request on UserModel. A method builds a string map of
 * parameters, usually with the token read from SharePreferencesHelper, names an endpoint path and
 * passes a callback. Replies go to the attached view only while isAttached is true. Some methods
 * cast the view to the one screen type they expect, some pick a handler by type check, and others
 * use the shared callback, which forwards the raw reply to handleReturnData and shows failures as
 * a long toast. Call attachView before the methods that return early when detached, and detachView
 * so that late replies are dropped. The companion holds page sizes, input patterns, a date parser
 * and the map factory the requests use.
 */
package com.ixdavo.samkoonyun.presenter

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.adapter.bean.SharePersonInfoBean
import com.ixdavo.samkoonyun.model.ICallback
import com.ixdavo.samkoonyun.model.UserModel
import com.ixdavo.samkoonyun.utils.LogUtil
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper
import com.ixdavo.samkoonyun.view.IAlarmCount
import com.ixdavo.samkoonyun.view.IView
import com.ixdavo.samkoonyun.view.activity.DeviceManageActivity
import com.ixdavo.samkoonyun.view.activity.ForgetPasswordActivity
import com.ixdavo.samkoonyun.view.activity.GroupAddActivity
import com.ixdavo.samkoonyun.view.activity.GroupManageActivity
import com.ixdavo.samkoonyun.view.activity.GroupManageAddDeviceActivity
import com.ixdavo.samkoonyun.view.activity.ILogin
import com.ixdavo.samkoonyun.view.activity.OperateDeviceAlarm
import com.ixdavo.samkoonyun.view.activity.OperateDeviceHistoryData
import com.ixdavo.samkoonyun.view.activity.OperateDeviceNews
import com.ixdavo.samkoonyun.view.activity.OperateDeviceShareManage
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun
import com.ixdavo.samkoonyun.view.activity.PayCheckActivity
import com.ixdavo.samkoonyun.view.activity.RegisterActivity
import com.ixdavo.samkoonyun.view.activity.VideoListActivity
import com.ixdavo.samkoonyun.view.dialog.DeviceDialog
import com.ixdavo.samkoonyun.view.fragment.MainFragment
import com.ixdavo.samkoonyun.view.fragment.YunFragment

import java.lang.ref.WeakReference
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Serves one view at a time. Every reply handler reads the view again when the reply arrives, so
 * results that come after detachView reach no screen.
 */
class UserPresenter {
    /**
     * A weak reference, so the presenter does not keep the view alive. It is null before
     * attachView and after detachView.
     */
    private var weakView: WeakReference<IView>? = null
    private val userModel = UserModel()

    /**
     * Shared by the methods that need no per-screen routing. A view's handleReturnData can
     * therefore receive the replies of several endpoints through this one object.
     */
    private val callback = object : ICallback<String> {
        override fun onSuccess(data: String) {
            if (isAttached) view?.handleReturnData(data)
        }
        // Only the message is shown; the view is not told that the request failed.
        override fun onFailure(msg: String) {
            if (isAttached) ToastUtils.showLong(msg)
        }
    }

    /**
     * Replaces any view attached earlier without clearing the old reference.
     */
    fun attachView(view: IView) {
        this.weakView = WeakReference(view)
    }

    /**
     * Clears the referent as well as the field, so isAttached turns false and every pending
     * callback skips its work.
     */
    fun detachView() {
        weakView?.also{
            it.clear()
            weakView = null
        }
    }

    /**
     * Checks only that a reference is held, not that its referent still exists. This is why the
     * callbacks also check view for null.
     */
    val isAttached: Boolean
        get() = weakView != null

    /**
     * Yields null when detached or when the referent has been collected. For example, after the
     * screen is collected but before detachView, isAttached is still true while view is null.
     */
    private val view: IView?
        get() = if (isAttached) weakView?.get() else null

    /**
     * The view must be both an ILogin and a Context, because both casts happen on the reply.
     */
    fun doLogin(account: String, pwd: String) {
        if (!isAttached) return
        // The callbacks below use the view read here, not the one attached when the reply arrives;
        // isAttached still gates them.
        val view = view
        if (view != null) {
            // The capacity of 3 matches the three keys put below; newHashMap turns it into an
            // initial size of 5.
            val params: MutableMap<String, String> = newHashMap(3)
            params["username"] = account
            params["password"] = pwd
            params["from"] = "app"
            // On success the raw reply, the account and the view as a Context go to loginSuccess;
            // on failure only the message goes to loginFail.
            userModel.modelCommonInterface("inter/userLogin", params, object : ICallback<String> {
                override fun onSuccess(data: String) {
                    if (isAttached) {
                        view.hideProgress()
                        (view as ILogin).loginSuccess(data, account, view as Context)
                    }
                }

                override fun onFailure(msg: String) {
                    if (isAttached) {
                        view.hideProgress()
                        (view as ILogin).loginFail(msg)
                    }
                }
            })
        }
    }

    /**
     * Must be called from a RegisterActivity, which is cast on success and used as a Context for
     * the progress text.
     */
    fun doRegister(nickname: String, userName: String, password: String, code: String) {
        if (!isAttached) return
        val view = view
        if (view != null) {
            // The progress is hidden again by both outcomes, but only if the view is still
            // attached.
            view.showProgress((view as Context).getString(R.string.waitRegister))
            val params: MutableMap<String, String> = newHashMap(5)
            params["nickname"] = nickname
            params["username"] = userName
            params["password"] = password
            params["code"] = code
            params["from"] = "app"
            userModel.modelCommonInterface("inter/userRegist", params, object : ICallback<String> {
                override fun onSuccess(data: String) {
                    if (isAttached) {
                        view.hideProgress()
                        (view as RegisterActivity).registerSuccess()
                    }
                }

                override fun onFailure(msg: String) {
                    if (isAttached) {
                        view.hideProgress()
                        ToastUtils.showLong(msg)
                    }
                }
            })
        }
    }

    /**
     * Type 0 requests a password-reset code, types 1 and 2 request a registration code, and any
     * other type sends no type parameter.
     */
    fun getVerifyCode(account: String, type: Int) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(2)
        params["username"] = account
        // Types 1 and 2 send the same value; they differ only in which RegisterActivity handler
        // runs on the reply.
        when (type) {
            0 -> params["type"] = "setpwd"
            1, 2 -> params["type"] = "regist"
            else -> {}
        }
        userModel.modelCommonInterface("inter/userCode", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        // Only types 1 and 2 reach a view on success; other types receive nothing.
                        when (type) {
                            1 -> (view as RegisterActivity).getPhoneCodeSuccess()
                            2 -> (view as RegisterActivity).getEmailCodeSuccess()
                        }
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        // Type 0 needs a ForgetPasswordActivity, types 1 and 2 need a
                        // RegisterActivity, and any other type shows no message at all.
                        when (type) {
                            0 ->                                 //VERIFY_CODE_FORGETPWD
                                (view as ForgetPasswordActivity).getPhoneCodeFail(msg)
                            1 ->                                 // VERIFY_CODE_REGISTER PHONE
                                (view as RegisterActivity).getPhoneCodeFail(msg)
                            2 ->                                 //VERIFY_CODE_REGISTER EMAIL
                                (view as RegisterActivity).getEmailCodeFail(msg)
                        }
                    }
                }
            }
        })
    }

    /**
     * Must be called from a ForgetPasswordActivity, which gives the progress text and receives
     * resetSuccess.
     */
    fun resetPassword(account: String, password: String, code: String) {
        if (!isAttached) return
        val view = view
        if (view != null) {
            view.showProgress((view as Context).getString(R.string.waitChange))
            val params: MutableMap<String, String> = newHashMap(4)
            params["username"] = account
            params["password"] = password
            params["code"] = code
            params["from"] = "app"
            userModel.modelCommonInterface("inter/userSetpwd", params, object : ICallback<String> {
                override fun onSuccess(data: String) {
                    if (isAttached) {
                        view.hideProgress()
                        (view as ForgetPasswordActivity).resetSuccess()
                    }
                }

                override fun onFailure(msg: String) {
                    if (isAttached) {
                        view.hideProgress()
                        ToastUtils.showLong(msg)
                    }
                }
            })
        }
    }

    /**
     * Success goes only to GroupAddActivity, which receives the raw reply.
     */
    fun addGroup(name: String) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(2)
        // The token saved in preferences; every request here except getComplaint, getProtocol and
        // the two that go through their own model methods sends it.
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["name"] = name
        userModel.modelCommonInterface("inter/addGroup", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        (view as GroupAddActivity).handleAddGroupReturnData(data)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * Name and isTop are optional, and a null value is sent as an empty string.
     */
    fun updateGroup(groupId: Int, name: String?, isTop: Boolean?) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["groupId"] = groupId.toString()
        // For example, updateGroup(5, "A", null) sends groupId "5", name "A" and isTop "".
        val arg = isTop?.toString() ?: ""
        params["name"] = name ?: ""
        params["isTop"] = arg
        // The handlers receive isTop == null, which is true when no top change was requested, as
        // in the example above.
        userModel.modelCommonInterface("inter/updateGroup", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        // Views other than these two activities receive nothing on success.
                        if (view is GroupAddActivity) {
                            view.handleUpdateGroupReturnData(isTop == null)
                        } else if (view is GroupManageActivity) {
                            view.handleUpdateGroupReturnData(isTop == null)
                        }
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * Forwards the reply through the shared callback.
     */
    fun updateUserNickname(nickname: String) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["nickname"] = nickname
        userModel.modelCommonInterface("inter/updateUserNickname", params, callback)
    }

    /**
     * A GroupManageActivity is required; on success its handler gets no reply data.
     */
    fun deleteGroup(groupId: Int) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["groupId"] = groupId.toString()
        userModel.modelCommonInterface("inter/deleteGroup", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        (view as GroupManageActivity).handleDeleteGroupReturnData()
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * Only sn is required. A null name, groupId or isTop is sent as an empty string, so
     * updateDevice("S1", null, 3L, null) sends name "", groupId "3" and isTop "".
     */
    fun updateDevice(sn: String, name: String?, groupId: Long?, isTop: Boolean?) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(5)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["sn"] = sn
        val top = isTop?.toString() ?: ""
        params["name"] = name ?: ""
        val gId = groupId?.toString() ?: ""
        params["groupId"] = gId
        params["isTop"] = top
        userModel.modelCommonInterface("inter/updateDevice", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        // DeviceManageActivity gets a handler without the reply; any other view
                        // gets the raw reply through handleReturnData.
                        if (view is DeviceManageActivity) {
                            view.handleUpdateDeviceReturnData()
                        } else {
                            view.handleReturnData(data)
                        }
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * Sends the request. The result goes only to a MainFragment or a DeviceDialog, and any other
     * view gets nothing.
     */
    fun getGroupListInMainFragment() {
            // The two checks below read the view independently, and each delivers to its own
            // handler only when the type matches.
            if (!isAttached) return Unit
            val params: MutableMap<String, String> = newHashMap(1)
            params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
            userModel.modelCommonInterface("inter/listGroup", params, object : ICallback<String> {
                override fun onSuccess(data: String) {
                    if (isAttached) {
                        val view = view
                        if (view is MainFragment) {
                            view.handleGroupListReturnData(data)
                        }
                    }
                    if (isAttached) {
                        val view = view
                        if (view is DeviceDialog) {
                            view.handleGroupListReturnData(data)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (isAttached) {
                        ToastUtils.showLong(msg)
                    }
                }
            })
        }

    /**
     * Sends the request. The view must implement IAlarmCount. A failure calls relist instead of
     * showing a toast.
     */
    fun getAlarmSummary() {
            // The token is the only parameter sent.
            if (!isAttached) return Unit
            val params: MutableMap<String, String> = newHashMap(1)
            params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
            userModel.modelCommonInterface("inter/alarmSummary", params, object : ICallback<String> {
                override fun onSuccess(data: String) {
                    if (isAttached) {
                        val view = view
                        if (view != null) {
                            (view as IAlarmCount).handleAlarmSummaryReturnData(data)
                        }
                    }
                }

                // relist runs on failure even when the view is not an IAlarmCount-shaped screen.
                override fun onFailure(msg: String) {
                    if (isAttached) {
                        val view = view
                        if (view != null) {
                            (view as IAlarmCount).relist()
                        }
                    }
                }
            })
        }

    /**
     * The raw alarm list goes through the shared callback.
     */
    fun getAlarmList(sn: String) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["sn"] = sn
        userModel.modelCommonInterface("inter/listAlarm", params, callback)
    }

    /**
     * A DeviceDialog gets the reply in handleConfiguration; any other view gets it through
     * handleReturnData.
     */
    fun getConfigRequest(sn: String) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["sn"] = sn
        userModel.modelCommonInterface("inter/configRequest", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        if (view is DeviceDialog) {
                            view.handleConfiguration(data)
                        } else {
                            view.handleReturnData(data)
                        }
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * start and end must be in the form yyyy-MM-dd HH:mm, because strToDateLong parses them into
     * the seconds the request sends.
     */
    fun getListVarValue(
        sn: String,
        varIdList: String,
        start: String,
        end: String,
        currentPageCount: Int
    ) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(7)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["sn"] = sn
        params["varIdList"] = varIdList
        // Milliseconds divided by 1000 with integer division, so the times are whole seconds in
        // the default time zone of the formatter.
        params["beginTime"] =
            (strToDateLong(start).time / 1000).toString()
        params["endTime"] = (strToDateLong(end).time / 1000).toString()
        params["page"] = currentPageCount.toString()
        // The page size is fixed here, independent of DEVICE_LIST_PAGE_SIZE; currentPageCount
        // chooses the page.
        params["pageSize"] = "50"
        userModel.modelCommonInterface("inter/listVarValue", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        if (view is OperateDeviceHistoryData) {
                            view.handleListVarValueReturnData(data)
                        } else {
                            view.handleReturnData(data)
                        }
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * snList is sent as given, and on success a GroupManageAddDeviceActivity is told without the
     * reply data.
     */
    fun updateGroupDevice(snList: String, groupId: Int) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(3)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["snList"] = snList
        params["groupId"] = groupId.toString()
        userModel.modelCommonInterface("inter/groupDevice", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        (view as GroupManageAddDeviceActivity)
                            .updateGroupDeviceReturnData()
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * Uses UserModel.alarmHandle with sn and id in an array rather than a parameter map.
     */
    fun alarmHandle(sn: String, id: String) {
        if (!isAttached) return
        // Both outcomes refresh the alarm list of an OperateDeviceAlarm, so the list is reloaded
        // even after a failed clear.
        userModel.alarmHandle(arrayOf(sn, id), object : ICallback<String> {
            override fun onSuccess(data: String) {
                updateAlarm()
            }

            // The refresh runs before the toast, and only the refresh is gated by isAttached.
            override fun onFailure(msg: String) {
                updateAlarm()
                ToastUtils.showLong(R.string.errAlarmClear)
            }

            // Declared inside the callback object so that both overrides share it.
            private fun updateAlarm() {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        (view as OperateDeviceAlarm)
                            .updateAlarmInfoList()
                    }
                }
            }
        })
    }

    /**
     * The serial number goes under the key snList; action comes from one of the two public
     * wrappers below.
     */
    private fun getQrCodeData(sn: String, action: String) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(3)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        // The QR reply is routed through the shared callback.
        params["snList"] = sn
        params["action"] = action
        userModel.modelCommonInterface("inter/getQr", params, callback)
    }

    fun getTransferQrCodeData(sn: String) {
        getQrCodeData(sn, "transfer")
    }

    /**
     * Type 1 maps to share, 2 to admin and 0 to observer; any other type sends no request.
     */
    fun getShareQrCodeData(sn: String, type: Int) {
        when (type) {
            1 -> getQrCodeData(sn, "share")
            2 -> getQrCodeData(sn, "admin")
            0 -> getQrCodeData(sn, "observer")
        }
    }

    /**
     * The share list arrives through the shared callback.
     */
    fun getShareList(sn: String) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["sn"] = sn
        userModel.modelCommonInterface("inter/shareList", params, callback)
    }

    /**
     * varId and dataType are sent as decimal strings, and value is sent unchanged.
     */
    fun setHmiVar(sn: String, id: Int, type: Int, value: String) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(5)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["sn"] = sn
        params["varId"] = id.toString()
        params["dataType"] = type.toString()
        params["value"] = value
        // Nothing is read from the reply: it must not reach the view's handler of other replies.
        userModel.modelCommonInterface("inter/varSet", params, object : ICallback<String> {
            override fun onSuccess(data: String) {}
            override fun onFailure(msg: String) = callback.onFailure(msg)
        })
        // Logs the variable id and value under the tag tester at error level.
        LogUtil.e("tester", " varId => $id value=> $value")
    }

    fun deviceBind(
        isNew: Boolean,
        key: String,
        sn: String,
        newSn: String?
    ) {
        // A new bind comes without newSn, a replacement needs one
        if (!isAttached || isNew != (null == newSn)) return
        // Capacity 4 covers the replacement case, which puts the token, key, oldSn and newSn.
        val params: MutableMap<String, String> = newHashMap(4)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["key"] = key
        // A new bind sends sn; a replacement sends the same serial as oldSn and the new one as
        // newSn.
        if (isNew) {
            params["sn"] = sn
        } else {
            params["oldSn"] = sn
            // The guard above makes newSn non-null here. For example, isNew false with newSn "B"
            // gives false != false, so the call continues to inter/deviceReplace.
            params["newSn"] = newSn!!
        }
        // The endpoint follows isNew, and both endpoints share one reply handler, which requires a
        // MainFragment.
        userModel.modelCommonInterface(
            if (isNew) "inter/deviceBind" else "inter/deviceReplace",
            params,
            object : ICallback<String> {
                override fun onSuccess(data: String) {
                    if (isAttached) {
                        val view = view
                        if (view != null) {
                            (view as MainFragment).handleDeviceBindReturnData()
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (isAttached) ToastUtils.showLong(msg)
                }
            })
    }

    /**
     * The scanned text is sent as qr, and on success a MainFragment is told without the reply
     * data.
     */
    fun scanQr(qr: String) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["qr"] = qr
        userModel.modelCommonInterface("inter/scanQr", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        (view as MainFragment).handleScanQrReturnData()
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * The argument is sent under the key sn, and the reply goes through the shared callback.
     */
    fun deviceUnbind(snList: String) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        // The string is passed as given, so a list of serials is sent in whatever form the caller
        // joined it.
        params["sn"] = snList
        userModel.modelCommonInterface("inter/deviceUnbind", params, callback)
    }

    /**
     * Removes one person from a device's share: the bean gives the serial and the person id, and
     * an OperateDeviceShareManage is told on success.
     */
    fun deviceUnbind(deviceInfoBean: SharePersonInfoBean) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(3)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["sn"] = deviceInfoBean.deviceSn
        // personId is sent as a decimal string.
        params["user"] = deviceInfoBean.personId.toString()
        userModel.modelCommonInterface("inter/deviceUnbind", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        (view as OperateDeviceShareManage)
                            .handleDeviceUnbindReturnData()
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * The serial is not a parameter; it is read from OperateDeviceYun.
     */
    fun getVarValue(varIdList: String) {
        if (!isAttached) return
        val params: MutableMap<String, String> = newHashMap(3)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        // getSn on OperateDeviceYun supplies the device whose variables are read.
        val sn = OperateDeviceYun.getSn()
        params["sn"] = sn
        params["varIdList"] = varIdList
        userModel.modelCommonInterface("inter/varValue", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        (view as OperateDeviceYun).handleVarValueReturnData(data)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * Goes through UserModel.getSceneInfo, whose callback delivers an Iterable of
     * BaseControlPresenter instead of a string.
     */
    fun getSceneInfo(sceneId: Int) {
        if (!isAttached) return
        // On success a YunFragment receives the parsed items; failures only show a toast.
        userModel.getSceneInfo(sceneId, object : ICallback<Iterable<BaseControlPresenter>> {
            override fun onSuccess(data: Iterable<BaseControlPresenter>) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        (view as YunFragment).handleSceneInfoReturnData(data)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * Sends the whole camera list to inter/updateDevice, replacing it in one request.
     */
    fun modifyCamera(list: ArrayList<VideoListActivity.CameraBean>, sn: String) {
        val jsonArray = JSONArray()
        for (cameraBean in list) {
            // The try is per camera, so a camera whose fields throw a JSONException is left out
            // and the rest are still sent.
            try {
                val jsonObject = JSONObject()
                jsonObject["name"] = cameraBean.alias
                jsonObject["data"] = cameraBean.data
                jsonObject["ixdavo"] = cameraBean.isIxdavo
                jsonArray.add(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val params: MutableMap<String, String> = newHashMap(3)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["sn"] = sn
        // The array is serialised once here; the reply handler reads this same text back from
        // params.
        params["camera"] = jsonArray.toJSONString()
        userModel.modelCommonInterface("inter/updateDevice", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    // The server reply is not used. The sent list is rebuilt as
                    // {"data":{"camera":[...]}}, so one camera with alias "c", data "d" and
                    // isIxdavo false yields
                    // {"data":{"camera":[{"name":"c","data":"d","ixdavo":false}]}}.
                    val jsonObject = org.json.JSONObject()
                    val jsonArray1 = org.json.JSONArray(params["camera"])
                    jsonObject.put("camera", jsonArray1)
                    val jsonObject2 = org.json.JSONObject()
                    jsonObject2.put("data", jsonObject)
                    val view = view
                    if (view != null) {
                        view.handleReturnData(jsonObject2.toString())
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * Like the methods after it, this sends even when no view is attached; only the shared
     * callback checks isAttached.
     */
    fun listCommodity(snList: String?) {
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        // A null snList is sent as an empty string.
        params["snList"] = snList ?: ""
        userModel.modelCommonInterface("inter/listCommodity", params, callback)
    }

    /**
     * type and count are sent as decimal strings, and app is always Android.
     */
    fun prepareWeChatPay(type: Int, snList: String, count: Int) {
        val params: MutableMap<String, String> = newHashMap(5)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["app"] = "Android"
        params["type"] = type.toString()
        params["snList"] = snList
        params["count"] = count.toString()
        userModel.modelCommonInterface("inter/preparePay", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        (view as PayCheckActivity)
                            .handleWeChatPay(data)
                    }
                }
            }

            // The failure message goes to handleReturnData instead of a toast, so the view gets
            // error text through its general reply handler.
            override fun onFailure(msg: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        view.handleReturnData(msg)
                    }
                }
            }
        })
    }

    /**
     * The page defaults to 1, and the page size is TRANSACTION_LIST_PAGE_SIZE.
     */
    fun listTransactionRecord(page: Int = 1) {
        val params: MutableMap<String, String> = newHashMap(3)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["page"] = page.toString()
        // The empty-string concatenation leaves the text unchanged, so "20" is sent.
        params["pageSize"] = TRANSACTION_LIST_PAGE_SIZE.toString() + ""
        userModel.modelCommonInterface("inter/listTransaction", params, callback)
    }

    /**
     * Uses the same page size constant as the transaction list.
     */
    fun listLoginRecord(page: Int = 1) {
        val params: MutableMap<String, String> = newHashMap(3)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["page"] = page.toString()
        params["pageSize"] = TRANSACTION_LIST_PAGE_SIZE.toString() + ""
        userModel.modelCommonInterface("inter/userHistory", params, callback)
    }

    /**
     * The camera list comes back raw through the shared callback.
     */
    fun getCamera(sn: String) {
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["sn"] = sn
        userModel.modelCommonInterface("inter/getCamera", params, callback)
    }

    fun getLocation(sn: String) {
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["sn"] = sn
        userModel.modelCommonInterface("inter/getLocation", params, callback)
    }

    fun listLocation() {
        val params: MutableMap<String, String> = newHashMap(1)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        userModel.modelCommonInterface("inter/listLocation", params, callback)
    }

    /**
     * Raw device info goes through the shared callback.
     */
    fun getDeviceInfo(sn: String) {
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["sn"] = sn
        userModel.modelCommonInterface("inter/getDeviceInfo", params, callback)
    }

    /**
     * An OperateDeviceNews gets the reply in handleNameData; any other view gets it through
     * handleReturnData.
     */
    fun getDeviceSetting(sn: String) {
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["sn"] = sn
        userModel.modelCommonInterface("inter/getDeviceSetting", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        if (view is OperateDeviceNews) {
                            view.handleNameData(data)
                        } else {
                            view.handleReturnData(data)
                        }
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * A zero or negative groupId is sent as "0"; for example, -1 becomes "0" and 7 stays "7".
     */
    fun listGroupDevice(groupId: Int) {
        val params: MutableMap<String, String> = newHashMap(2)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["groupId"] = (if (groupId <= 0) "0" else groupId.toString())
        userModel.modelCommonInterface("inter/listGroupDevice", params, object : ICallback<String> {
            override fun onSuccess(data: String) {
                if (isAttached) {
                    val view = view
                    if (view != null) {
                        // GroupAddActivity and GroupManageActivity each have their own handler;
                        // any other view gets the raw reply.
                        if (view is GroupAddActivity) {
                            view.handleDeviceListReturnData(data)
                        } else if (view is GroupManageActivity) {
                            view.handleDeviceListReturnData(data)
                        } else {
                            view.handleReturnData(data)
                        }
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (isAttached) ToastUtils.showLong(msg)
            }
        })
    }

    /**
     * The page defaults to 1, with DEVICE_LIST_PAGE_SIZE devices per page.
     */
    fun listDevice(page: Int = 1) {
        val params: MutableMap<String, String> = newHashMap(
            3)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        params["page"] = page.toString()
        params["pageSize"] = "$DEVICE_LIST_PAGE_SIZE"
        userModel.modelCommonInterface("inter/listDevice", params, callback)
    }

    /**
     * Sends no token, only the language, and uses the info path rather than inter.
     */
    fun getComplaint(language: String) {
        val params: MutableMap<String, String> = newHashMap(1)
        params["lang"] = language
        userModel.modelCommonInterface("info/complaint", params, callback)
    }

    fun getProtocol(language: String) {
        val params: MutableMap<String, String> = newHashMap(1)
        params["lang"] = language
        userModel.modelCommonInterface("info/protocol", params, callback)
    }

    /**
     * Only the server is told here; the saved token is still sent and is left in preferences by
     * this method.
     */
    fun logout() {
        val params: MutableMap<String, String> = newHashMap(1)
        params["token"] = SharePreferencesHelper.sharePreferencesHelper.getString("token")
        userModel.modelCommonInterface("inter/logout", params, callback)
    }

    /**
     * Shared by all instances; the patterns and the map factory need no attached view.
     */
    companion object {
        @JvmField
        var db: SQLiteDatabase? = null
        /**
         * The page size sent by listDevice.
         */
        const val DEVICE_LIST_PAGE_SIZE = 20
        const val TRANSACTION_LIST_PAGE_SIZE = 20

        /**
         * Matches exactly eleven digits: 1, a second digit and in some cases a third from the
         * listed sets, then the rest. For example, 13800000000 matches, while 12000000000 does
         * not.
         */
        val PHONE_PATTERN: Pattern = Pattern.compile("^((13[0-9])|(14[14-9])|(15[0-35-9])|(16[25-7])|(17[0-35-8])|(18[0-9])|(19[189]))\\d{8}$")
        /**
         * Needs word characters before @, a domain with at least one dot after it, and single - +
         * or . separators between word runs.
         */
        val EMAIL_PATTERN: Pattern = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
        /**
         * Six to twenty characters, each a digit, an ASCII letter, underscore or one of !@#$&.
         */
        val PWD_PATTERN: Pattern = Pattern.compile("^[0-9A-Za-z_!@#$&]{6,20}$")
        /**
         * Unanchored: Matcher.matches() needs the whole input to be six digits, while find()
         * accepts any six-digit run inside it.
         */
        val VERIFY_PATTERN: Pattern = Pattern.compile("\\d{6}")

        /**
         * Builds a formatter on each call, so no SimpleDateFormat instance is shared between
         * calls.
         */
        private fun strToDateLong(strDate: String): Date {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val position = ParsePosition(0)
            // parse with a ParsePosition returns null instead of throwing, so text not in
            // yyyy-MM-dd HH:mm form fails at !! with a NullPointerException. Trailing text after a
            // valid prefix is ignored.
            return format.parse(strDate, position)!!
        }

        /**
         * True when s holds a backslash followed by n, a slash or a quote, or a quote next to a
         * square bracket as "[ or ]". These are literal characters, not escapes.
         */
        fun checkString(s: String): Boolean {
            return s.contains("\\n") || s.contains("\\/") || s.contains(
                "\\\"") || s.contains("\"[") || s.contains("]\"")
        }

        // Sized so the given number of entries fits without a rehash at the default load factor
        fun <K, V> newHashMap(capacity: Int): HashMap<K, V> {
            // For a capacity of 3, 3 / 0.75 + 1 gives 5.0, so 5 is passed; HashMap then rounds its
            // table up to 8, which holds 6 entries before resizing.
            return HashMap((capacity / 0.75f + 1.0f).toInt())
        }
    }

}
