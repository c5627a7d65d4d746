/*
 * Hosts one scene of controls for a remote HMI device. It asks the user presenter for the scene,
 * and handleSceneInfoReturnData hands back presenters that loadUi attaches, indexes by variable
 * address and wraps in views. Incoming values enter through setValues, which decodes them, may
 * switch scene through onGetData, and sends REFRESH to every control bound to that address; writes
 * leave through varSet over P2P or the presenter. Login state lives in the shared companion user,
 * and changeLevel refreshes level-aware controls on a three-thread pool once isFinishLoad is true.
 */
package com.ixdavo.samkoonyun.view.fragment

import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.DeviceOperateYunFragmentBinding
import com.ixdavo.samkoonyun.info.NotificationBean
import com.ixdavo.samkoonyun.info.User
import com.ixdavo.samkoonyun.presenter.BaseAdvanceControlPresenter
import com.ixdavo.samkoonyun.presenter.BaseControlPresenter
import com.ixdavo.samkoonyun.presenter.ILanguage
import com.ixdavo.samkoonyun.presenter.IShow
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.utils.Constants
import com.ixdavo.samkoonyun.utils.Tools
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun
import com.ixdavo.samkoonyun.view.customview.CustomYunView
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.IOException
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// 按位合并权限
private infix fun Byte.or(i: Int): Byte = (this.toInt() or i).toByte()

class YunFragment : EBaseFragment() {

    // Only the value 4 makes visitor true in onCreateView, after which varSet refuses every write
    // with a toast.
    var bind = 2//2为可操作，4为不可操作
    private var _binding: DeviceOperateYunFragmentBinding? = null

    // Throws between onDestroy, which clears _binding, and the next onCreateView.
    private val binding get() = _binding!!

    override fun onBackPressedSupport(): Boolean {
        return super.onBackPressedSupport()
    }
    // Holds only controls whose isSame() was false when loadUi ran.
    fun changeLanguage(){
        for (i:Int in language.indices){
            language[i].refreshLanguage()
        }
    }
    // Tries the supreme password first, then a name/password row. Every success sets the shared
    // user and calls changeLevel to re-apply levels.
    fun login(name:String, pwd:String):Boolean{
        UserPresenter.db?.let { db ->
            //使用管理员普通密码登陆
            val columns = arrayOf("Highest", "Operation")
            db.query(
                "HmiUserPassword",
                columns,
                null,
                null,
                null,
                null,
                null
            ).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    val op = cursor.getInt(cursor.getColumnIndex("Operation"))
                    if (op==1){
                        val highestPwd = cursor.getString(cursor.getColumnIndex("Highest"))
                        // Only the first row is read, only when its Operation is 1, and the name
                        // argument is ignored here.
                        if (highestPwd == pwd) {
                            // The null name is what logout shows as the supreme label.
                            user = User(null,-1)
                            ToastUtils.showShort(R.string.supremeLoginOk)
                            changeLevel()
                            return true
                        }
                    }
                }
            }
            val returnColumns = arrayOf("Level1", "Level2", "Level3", "Level4","Level5", "Level6", "Level7","Level8")
            db.query(
                "HmiUserPasswordSetting",
                returnColumns,
                "Name = ? and Password = ?",
                arrayOf(name, pwd),
                null,
                null,
                null
            ).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    // Each LevelN column equal to 1 sets bit N-1, e.g. Level1 and Level3 give
                    // 0b101 = 5; Level8 alone gives bit 7, stored as the byte -128.
                    var p: Byte = 0
                    for (i in 0..7) {
                        if (cursor.getInt(cursor.getColumnIndex(returnColumns[i])) == 1) {
                            p = p or (1 shl i)
                        }
                    }
                    user = User(name, p)
                    ToastUtils.showShort(R.string.loginOk)
                    changeLevel()
                    return true
                }
            }
        }
        // Reached when the database is null or neither query matched.
        ToastUtils.showShort(R.string.loginFail)
        return false
    }
    // Logs in the user row whose Id equals index and takes the name from that row.
    fun login(index:Int){
        // Index 0 leaves the current user as it is and only re-applies levels.
        if (index == 0) {
            changeLevel()
            return
        }
        UserPresenter.db?.let { db ->
            val returnColumns = arrayOf(
                "Level1",
                "Level2",
                "Level3",
                "Level4",
                "Level5",
                "Level6",
                "Level7",
                "Level8",
                "Name"
            )
            db.query(
                "HmiUserPasswordSetting",
                returnColumns,
                "Id = ?",
                arrayOf(index.toString()),
                null,
                null,
                null
            ).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    var p: Byte = 0
                    for (i in 0..7) {
                        if (cursor.getInt(cursor.getColumnIndex(returnColumns[i])) == 1)
                            p = p or (1 shl i)
                    }
                    user = User(cursor.getString(cursor.getColumnIndex("Name")), p)
                    ToastUtils.showShort(R.string.loginOk)
                    changeLevel()
                    return
                }
            }
        }
        ToastUtils.showShort(R.string.loginFail)
    }
    fun logout(){
        user?.let {
            ToastUtils.showShort("${if (it.name == null) getString(R.string.supreme) else it.name}${getString(R.string.quit)}")
            user = null
            changeLevel()
        }
            ?: ToastUtils.showShort(R.string.noUser)
    }

    // Queues two tasks that each poll isFinishLoad every 100 ms, so a call made before loadUi
    // finishes still takes effect later. After onDestroy the executor is null and nothing is
    // queued.
    fun changeLevel(){
        executor?.execute {
            Thread.currentThread().name = "RefreshShowLevel"
            // 等待界面加载完成
            while (!isFinishLoad) {
                SystemClock.sleep(100)
            }
            // Only controls whose showLevel was non-null at load are in show.
            for (i in 0 until show.size) {
                show[i].refreshShowLevel()
            }
        }
        executor?.execute {
            Thread.currentThread().name = "RefreshAdvanceLevel"
            while (!isFinishLoad) {
                SystemClock.sleep(100)
            }
            for (i in 0 until advance.size) {
                advance[i].refreshAdvanceLevel()
            }
        }
    }

    private var presenters:Iterable<BaseControlPresenter>? = null
    private val userPresenter: UserPresenter = UserPresenter()

    // Read by the polling tasks on pool threads, so it must stay volatile to end their wait loops.
    @Volatile
    var isFinishLoad = false
        private set

    // Three fixed threads with an unbounded queue, so both level tasks and the DataType task can
    // run at once.
    private var executor: ExecutorService? = ThreadPoolExecutor(3, 3,
        0L, TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(),
        Executors.defaultThreadFactory())

    private val values = SparseArray<String>()//用来保存全局变量集合
    // A missing key reads as 0, which varSet passes on if the DataType thread has not yet reached
    // that address.
    private val types = SparseIntArray()//用来记录变量的类型（为了方便处理）
    private val controls = SparseArray<HashSet<BaseControlPresenter>>()//用来存储地址与控件的数组
    private val show = mutableListOf<IShow>()
    private val advance = mutableListOf<BaseAdvanceControlPresenter>()
    private val language = mutableListOf<ILanguage>()
    private var addressId:String? = null
    // Returns null until loadUi has finished, then builds the list once and caches it. Keys come
    // in ascending order with a trailing comma, e.g. addresses 12 and 5 give "5,12,".
    fun getAddressId():String?{
        if (!isFinishLoad) return null
        if (addressId == null){
            val sb = StringBuilder()
            for (i in 0 until controls.size()){
                sb.append(controls.keyAt(i)).append(",")
            }
            addressId = sb.toString()
        }
        return addressId
    }
    fun getValues(id:Int):String?{
        return values[id]
    }

    var sceneId = 0
    private var isViewCreated = false
    var isUiVisible = false
    private var needAdvanceLoad = false

    companion object{
        @JvmField
        var user:User? = null//当前用户信息
        /**
         * No user and permission 0 is allowed; a user with permission 0, or no user with a nonzero
         * permission, is refused; otherwise User.getPermission decides.
         */
        @JvmStatic
        fun checkPermission(permission: Byte):Boolean{
            return when {
                permission.toInt() == 0 && user == null -> true
                (permission.toInt() == 0) or (user == null) -> false
                else -> user!!.getPermission(permission)
            }
        }
    }
    // Receives the scene index chosen in setValues.
    fun interface OnGetData{
        fun onDataCallBack (i:Int)
    }
    @JvmField
    var onGetData: OnGetData? = null //画面切换接口

    fun setOnGetData(sd: OnGetData) {
        onGetData = sd
    }

    var background: String = ""


    // Reads sceneId and background from fields in debug mode, or from arguments otherwise. If
    // arguments is null, sceneId keeps its field value and visitor stays false.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            DeviceOperateYunFragmentBinding.inflate(inflater, container, false)
        userPresenter.attachView(this)
        // Scene 1 sets needAdvanceLoad so lazyLoad requests it even while hidden.
        if (Constants.debugFragment){// 调试方便
            if (sceneId == 1) needAdvanceLoad = true
            if (background.isNotEmpty()){
                try {
                    // A background that parses as an int is taken as a color; anything else is a
                    // file name under the downloads folder's IxdavoYunConfigFile/<sn>/ directory.
                    binding.yunRoot.setBackgroundColor(background.toInt())
                }catch (e : NumberFormatException){
                    // With no external downloads directory, no background is applied.
                    BaseApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let {
                        try {
                            FileInputStream(it.path+"/IxdavoYunConfigFile/"+OperateDeviceYun.getSn()+"/"+background).use { fis ->
                                binding.sceneBackground.setImageBitmap(BitmapFactory.decodeStream(BufferedInputStream(fis)))
                            }
                        } catch (e : IOException) {
                            // 背景图片不存在时不显示
                        }
                    }
                }
            }
            // Sets visitor from bind, whose value can be changed before the view is created.
            visitor = bind==4
        }else {
            arguments?.let { args ->
                sceneId = args.getInt("sceneId")
                if (sceneId == 1) needAdvanceLoad = true
                args.getString("background")?.let { bg ->
                    if (bg.isNotEmpty()){
                        try {
                            binding.yunRoot.setBackgroundColor(bg.toInt())
                        }catch (e : NumberFormatException){
                            BaseApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let {
                                try {
                                    FileInputStream(it.path+"/IxdavoYunConfigFile/"+OperateDeviceYun.getSn()+"/"+bg).use { fis ->
                                        binding.sceneBackground.setImageBitmap(BitmapFactory.decodeStream(BufferedInputStream(fis)))
                                    }
                                } catch (e : IOException) {
                                    // 背景图片不存在时不显示
                                }
                            }
                        }
                    }
                }
                visitor = bind == 4
            }
        }
        // lazyLoad needs isViewCreated set first; it still waits for isUiVisible unless this is
        // scene 1.
        isViewCreated = true
        lazyLoad()
        return binding.root
    }

    // Fires getSceneInfo at most once per view creation, because all three flags are cleared after
    // the request.
    private fun lazyLoad() {
        if ((isViewCreated && isUiVisible) || needAdvanceLoad) {
            userPresenter.getSceneInfo(sceneId)
            isViewCreated = false
            isUiVisible = false
            needAdvanceLoad = false
        }
    }

    override fun onResume() {
        super.onResume()
    }
    
    // For each presenter: attach it, register it for level and language refreshes, map each of its
    // addresses to it, and add a CustomYunView for it. An address shared by several controls gets
    // one HashSet holding all of them.
    private fun loadUi(){
        presenters?.let { presenters ->
            presenters.forEach{
                it.attachFragment(this)
                if (it is IShow){
                    it.showLevel?.let { _ ->
                        show.add(it)
                    }
                }
                if (it is BaseAdvanceControlPresenter){
                    it.advanceLevel?.let { _ ->
                        advance.add(it)
                    }
                }
                if (it is ILanguage){
                    if (!it.isSame()){
                        language.add(it)
                    }
                }
                it.addressId?.let { ids ->
                    ids.forEach { id ->
                        if (values.get(id) == null) values.append(id,"")
                        if (controls.get(id) == null){
                            controls.append(id,HashSet())
                        }
                        controls.get(id).add(it)
                    }
                }
                // With no context the control is still registered but gets no view.
                context?.let { context->
                    binding.yunRoot.addView(CustomYunView(context,it))
                }
            }
            // Set before the DataType scan, so getAddressId and the level tasks proceed while
            // types may still be empty.
            isFinishLoad = true
            // Looks up each address's DataType in the Variant table; addresses with no row keep
            // the default 0.
            executor?.execute {
                Thread.currentThread().name = "DataTypeThread"
                for (i in 0 until values.size()){
                    val key =values.keyAt(i)
                    UserPresenter.db?.let { db ->
                        db.query(
                            "Variant",arrayOf("DataType"),
                            "Id = ?", arrayOf(key.toString()),
                            null, null,
                            null
                        ).use { cursor->
                            if (cursor.moveToFirst()) {
                                types.append(key, cursor.getInt(cursor.getColumnIndex("DataType")))
                            }
                        }
                    }
                }
            }
        }
    }
    override fun handleReturnData(data: String) {
    }

    // Callback for getSceneInfo; stores the presenters and builds the UI.
    fun handleSceneInfoReturnData(s: Iterable<BaseControlPresenter>) {
        presenters = s
        loadUi()
    }
    // Showing the fragment can trigger the pending lazy scene request.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 记录ui可见状态
        isUiVisible = !hidden
        if (!hidden) {
            lazyLoad()
        }
    }
    // Setting isFinishLoad and sleeping 100 ms lets any polling task leave its wait loop before
    // shutdownNow interrupts the pool.
    override fun onDestroy() {
        isFinishLoad = true
        SystemClock.sleep(100)
        executor?.shutdownNow()
        executor = null
        userPresenter.detachView()
        _binding = null
        super.onDestroy()
    }

    fun setValues(id:Int, obj:String){
        var value = obj
        var buf: String
        if (value.contains("\\u")) {
            if (Constants.useNewRuleDecodeUnicode){
                value = Tools.decodeUnicode(value)
            } else{
                buf= ""
                val arString = value.split("\\\\u".toRegex()).toTypedArray()
                for (i in 1 until arString.size) {
                    buf =buf+ arString[i].toInt(16).toChar().toString()
                }
                value = buf
            }
        }
        // An unchanged value stops here, so it neither switches scene nor refreshes controls
        // again.
        if (value == values[id]) return
        values.put(id, value)
        (activity as OperateDeviceYun?)?.let{
            it.bitSceneInfo?.let { bit ->
                if (id == bit.address&& bit.value == ("1"==value)) {
                    val i = bit.index
                    // The bit rule's index is used only when it is no greater than sceneNum.
                    if (i<=it.sceneNum) {
                        if (bit.isReset) {
                            // Reset writes the opposite bit back, so the same edge can fire again
                            // later.
                            varSet(id, if ("1" == value) "0" else "1")
                        }
                        onGetData?.onDataCallBack(i)
                    }
                }
            }
            it.wordSceneInfo?.let { word->
                if (id == word.address) {
                    // The word value must parse as an Int; only a positive scene index switches.
                    val i= it.getSceneIndex(value.toInt())
                    if (i>0) {
                        if (word.isReset) {
                            // Reset writes 65535 back to the word address.
                            varSet(id, "65535")
                        }
                        onGetData?.onDataCallBack(i)
                    }
                }
            }
        }
        controls[id]?.let { set ->
            set.forEach{
                // Each control's view handler gets REFRESH with the address in arg1 and the
                // decoded text in obj; a control without a view or handler gets nothing.
                val message = Message()
                message.what = CustomYunView.REFRESH
                message.arg1 = id
                message.obj = value
                it.view?.mHandler?.sendMessage(message)
            }
        }
    }

    private var visitor = false
    // Visitors get only a toast. Ids of 0 or below are ignored. Otherwise the value goes over P2P
    // when the activity uses it, else through the presenter with the type from types.
    fun varSet(id:Int,value:String){
        if (visitor) {
            ToastUtils.showShort(R.string.errLimit)
        }
        else {
            if (id > 0) {
                val activity = activity as OperateDeviceYun?
                if (activity != null && activity.isUsingP2P()) {
                    activity.sendDataWithP2P(id, value)
                } else {
                    userPresenter.setHmiVar(OperateDeviceYun.getSn(), id, types[id], value)
                }
            }
        }
    }

    // Each non-null notification is written through varSet 100 ms later on the main thread, so
    // visitor and id checks apply when it runs.
    fun inform(bitNotification: NotificationBean?, wordNotification: NotificationBean?){
        bitNotification?.let { bean ->
            Handler(Looper.getMainLooper()).postDelayed({
                varSet(bean.id, bean.value)
            }, 100)
        }
        wordNotification?.let { bean ->
            Handler(Looper.getMainLooper()).postDelayed({
                varSet(bean.id, bean.value)
            }, 100)
        }
    }

}
