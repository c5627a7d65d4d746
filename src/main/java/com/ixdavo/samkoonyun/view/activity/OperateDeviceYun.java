/*
 * Runs one device's remote-operation screen: it opens the device's local SQLite config, builds one
 * YunFragment per scene, and keeps the visible scene's variables updated over two channels. The
 * first channel is HTTP polling through UserPresenter on akExecutor. The second is a TCP socket to
 * a local tunnel endpoint that AkTunnel forwards to the device. beginTimer writes a SetPage
 * heartbeat and reads the socket's text replies; once a status reply arrives, p2p is set and
 * polling stops. Background threads share socket, printWriter, currentFragment, leftBytes and the
 * counters, so currentFragment must be set (by loadUi) before the polling, heartbeat and reader
 * tasks run.
 */
package com.ixdavo.samkoonyun.view.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.samkoonyun.R;
import com.ixdavo.samkoonyun.adapter.BaseDeviceListAdapter;
import com.ixdavo.samkoonyun.adapter.bean.SceneInfoBean;
import com.ixdavo.samkoonyun.info.BitSceneInfo;
import com.ixdavo.samkoonyun.info.WordSceneInfo;
import com.ixdavo.samkoonyun.presenter.BaseControlPresenter;
import com.ixdavo.samkoonyun.presenter.UserPresenter;
import com.ixdavo.samkoonyun.utils.AkTunnel;
import com.ixdavo.samkoonyun.utils.Constants;
import com.ixdavo.samkoonyun.utils.HttpTools;
import com.ixdavo.samkoonyun.utils.LogUtil;
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper;
import com.ixdavo.samkoonyun.view.EBaseActivity;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

public final class OperateDeviceYun extends EBaseActivity {
    /**
     * Counted in reader ticks of 100 ms, so 20 * 60 = 1200 ticks means about 120 seconds with no
     * incoming bytes before restartP2P is triggered. The same number also seeds the timeout field.
     */
    private static final int MAX_TIME_OUT = 20 * 60;
    private static final InetSocketAddress P2P_ADDRESS = new InetSocketAddress("127.0.0.1", 7600);
    private static final String P2P_ADDR = P2P_ADDRESS.toString().substring(1);
    private static final String TAG = "OperateDeviceYun";
    /**
     * When deviceStatus (parsed from the device's sn/status reply) equals this value, a reply
     * carrying "userpwd" is written into the HmiUserPasswordSetting table.
     */
    private final int DEVICE_ADD_HMI_USER_SETTINGS_VERIFY = 2;
    /**
     * Filled by loadRemoteOption. A per-serial value stored in preferences wins; the database's
     * CurLanguage is the fallback and is then saved to preferences.
     */
    public static int languageID;
    private WordSceneInfo wordSceneInfo;
    private ScheduledThreadPoolExecutor skExecutor, akExecutor, restartP2PExecutor, prepareExecutor;
    private ExecutorService printExecutor;
    private Socket socket;
    private List<SceneInfoBean> sceneInfoList;
    private BitSceneInfo bitSceneInfo;
    /**
     * Changed from background threads: the reader increments it every tick and restartP2P sets it
     * to 0. It is volatile so those writes are seen across threads.
     */
    private volatile int timeout = -1 * MAX_TIME_OUT;
    private int deviceScreenWidth, deviceScreenHeight;
    private YunFragment homeFrag, currentFragment;
    private static String sn;
    private SparseIntArray sceneMap;
    private UserPresenter userPresenter;
    /**
     * Tail of a socket read that ended mid-message. It is prefixed to the next read so that a key
     * and its value split across two reads still pair up.
     */
    private String leftBytes;
    /**
     * Created lazily over the current socket by getPrintWriter and cleared whenever the socket is
     * closed. Writers on several pool threads all go through this one instance.
     */
    private volatile PrintWriter printWriter = null;
    /**
     * loadingIndicatorVisibility guards stopLoadingIndicator so the hide is posted only on the
     * first call. deviceStatus holds the last status number the device reported over the socket.
     */
    private int loadingIndicatorVisibility = View.VISIBLE, deviceStatus;
    private int bindStatus;
    /**
     * Loop flag of the tunnel-add retry loops in addP2P. Clearing it from another thread ends a
     * running loop, as addP2P itself and onDestroy do.
     */
    private boolean addFlag;
    /**
     * Set true when the device answers with a status message over the socket, and reset to false
     * at the start of restartP2P.
     */
    private boolean p2p;
    /**
     * True only for device types 2 and 3 whose Firmware string compares lexicographically greater
     * than Constants.p2pStartFirmVersion. It selects the 3-second poll interval and the pre-P2P
     * setHmiVar loop.
     */
    private boolean newSkOrRg;
    /**
     * Smaller of the width and height ratios computed in loadUi, shared statically with other
     * classes through getMinScale.
     */
    private static float minScale = 1.0f;

    public static float getMinScale() {
        return minScale;
    }

    public static String getSn() {
        return sn;
    }

    public static String getToken() {
        // Sends only the first six characters of the stored token, so the stored token must be at
        // least six characters long or substring throws.
        return SharePreferencesHelper.getSharePreferencesHelper().getString("token").substring(0, 6);
    }

    public BitSceneInfo getBitSceneInfo() {
        return bitSceneInfo;
    }

    public WordSceneInfo getWordSceneInfo() {
        return wordSceneInfo;
    }

    /**
     * Maps a scene Code to its Scene table Id. SparseIntArray.get returns 0 for an unknown code,
     * so 0 comes back both for a missing code and when no word-scene map was built.
     */
    public int getSceneIndex(int i) {
        return null == sceneMap ? 0 : sceneMap.get(i);
    }

    public int getSceneNum() {
        return null == sceneMap ? 0 : sceneMap.size();
    }

    /**
     * Reads only the first RemoteOption row. Scene info objects are built only when their address
     * column is greater than 0, so wordSceneInfo, bitSceneInfo and sceneMap stay null otherwise.
     * The integer columns are read as flags, where 1 means true.
     */
    private void loadRemoteOption() {
        if (UserPresenter.db != null) {
            try (Cursor c = UserPresenter.db.query("RemoteOption", new String[]{"CurLanguage", "WordSceneExAddr", "AutoClear", "BitSceneExAddr", "Condition", "AutoReset", "SceneIndex"}, null, null, null, null, null)) {
                if (c.moveToFirst()) {
                    if ((languageID = SharePreferencesHelper.getSharePreferencesHelper().getDevLanguage(sn)) < 0) {
                        languageID = c.getInt(c.getColumnIndex("CurLanguage"));
                        SharePreferencesHelper.getSharePreferencesHelper().setDevLanguage(sn, languageID);
                    }
                    int sceneAddr;
                    if ((sceneAddr = c.getInt(c.getColumnIndex("WordSceneExAddr"))) > 0) {
                        wordSceneInfo = new WordSceneInfo(sceneAddr, c.getInt(c.getColumnIndex("AutoClear")) == 1);
                        sceneMap = new SparseIntArray();
                        try (Cursor c1 = UserPresenter.db.query("Scene", new String[]{"Id", "Code"}, null, null, null, null, null)) {
                            while (c1.moveToNext()) {
                                // SparseIntArray.append falls back to put when keys arrive out of
                                // order, so any row order works, and a duplicate Code keeps the Id
                                // of the last row read.
                                sceneMap.append(c1.getInt(c1.getColumnIndex("Code")), c1.getInt(c1.getColumnIndex("Id")));
                            }
                        }
                    }
                    if ((sceneAddr = c.getInt(c.getColumnIndex("BitSceneExAddr"))) > 0) {
                        bitSceneInfo = new BitSceneInfo(sceneAddr, c.getInt(c.getColumnIndex("Condition")) == 1, c.getInt(c.getColumnIndex("AutoReset")) == 1, c.getInt(c.getColumnIndex("SceneIndex")));
                    }

                }
            }
        }
    }

    /**
     * Tears down the local socket and rebuilds the tunnel and connection on a fresh single-thread
     * executor. shutdownNow on the previous executor interrupts a restart that is still sleeping,
     * and the isInterrupted checks then stop it before it can install its own socket.
     */
    private void restartP2P() {
        if (null != restartP2PExecutor) {
            restartP2PExecutor.shutdownNow();
            restartP2PExecutor = null;
        }
        restartP2PExecutor = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
        restartP2PExecutor.execute(() -> {
            p2p = false;
            // Dereferences currentFragment, so a restart requires a scene to already be shown.
            userPresenter.setHmiVar(sn, 65535, currentFragment.getSceneId(), getToken());
            Thread.currentThread().setName("RestartThread");
            LogUtil.e(TAG, "restartP2P");
            timeout = 0;
            if (null != socket) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            socket = null;
            if (printWriter != null) {
                printWriter.close();
                printWriter = null;
            }
            // The one-second pauses separate closing the old connection, deleting and re-adding
            // the tunnel, and connecting through it.
            SystemClock.sleep(1000);
            if (Thread.currentThread().isInterrupted()) return;
            addP2P();
            SystemClock.sleep(1000);
            LogUtil.i(TAG, "addTunnel finished!");
            // Connects a local Socket first and publishes it to the field only when the thread has
            // not been interrupted. This way the heartbeat and reader tasks never see a half-built
            // socket. If the connect fails, the field stays null and both tasks skip their work.
            Socket socket = new Socket();
            try {
                socket.connect(P2P_ADDRESS, 10000);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            while (!socket.isConnected()) {
                SystemClock.sleep(100);
            }
            if (Thread.currentThread().isInterrupted()) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
            this.socket = socket;
            timeout = 0;
        });
    }

    /**
     * Returns the shared writer, creating it on first use, or null when there is no socket.
     * Callers invoke it for that side effect and then write through printWriterPrint, which reads
     * the field.
     */
    private PrintWriter getPrintWriter() {
        if (socket != null) {
            if (printWriter != null) {
                return printWriter;
            }
            try {
                printWriter = new PrintWriter(socket.getOutputStream());
            } catch (IOException e) {
                e.printStackTrace();
                printWriter = null;
            }
        }
        return printWriter;
    }

    /**
     * PrintWriter over a raw stream has no auto-flush, so flush pushes each line out at once.
     * PrintWriter also records I/O errors instead of throwing them, so a broken socket is not
     * reported here.
     */
    private void printWriterPrint(String data) {
        if (printWriter == null) return;
        printWriter.println(data);
        printWriter.flush();
    }

    /**
     * Stops the heartbeat and reader tasks first, so they stop touching the socket before it is
     * closed, then deletes the local tunnel registration.
     */
    private void stopP2P() {
        if (null != skExecutor) {
            LogUtil.e(OperateDeviceYun.class.getName(), "skExecutor shutdownNow");
            skExecutor.shutdownNow();
            skExecutor = null;
        }
        if (null != socket) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
        if (printWriter != null) {
            printWriter.close();
            printWriter = null;
        }
        AkTunnel.delete(P2P_ADDR);
    }

    /**
     * Stops HTTP polling. If the pre-P2P loop exists, one final setHmiVar with -200 is sent before
     * that loop is stopped. Because prepareExecutor is then null, a second call skips that send,
     * and isUsingP2P can become true.
     */
    private void stopRefreshTimer() {
        try {
            if (null != akExecutor) {
                akExecutor.shutdownNow();
                akExecutor = null;
            }
        } catch (Exception e) {
        }
        try {
            if (null != prepareExecutor) {
                // getToken and userPresenter are used here, and any exception they throw is
                // swallowed by the empty catch, so the executor is then left running.
                userPresenter.setHmiVar(sn, 65535, -200, getToken());
                prepareExecutor.shutdownNow();
                prepareExecutor = null;
            }
        } catch (Exception e) {
        }
    }

    private void stopThreadPools() {
        try {
            if (null != skExecutor) {
                skExecutor.shutdownNow();
                skExecutor = null;
            }
        } catch (Exception e) {
        }

        try {
            if (null != printExecutor) {
                printExecutor.shutdownNow();
                printExecutor = null;
            }
        } catch (Exception e) {
        }

        try {
            if (null != restartP2PExecutor) {
                restartP2PExecutor.shutdownNow();
                restartP2PExecutor = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * True only when the device supports P2P, the pre-P2P loop has been stopped by a status reply,
     * and that reply has set p2p.
     */
    public boolean isUsingP2P() {
        return newSkOrRg && null == prepareExecutor && p2p;
    }

    /**
     * Clears the previous logged-in user, then logs in the database's default user into the
     * visible fragment when that value is between 0 and 8. Default is quoted because DEFAULT is an
     * SQL keyword.
     */
    private void initUser() {
        YunFragment.user = null;
        if (UserPresenter.db != null) {
            try (Cursor cursorUser = UserPresenter.db.query("HmiUserPassword", new String[]{"\"Default\""}, null, null, null, null, null)) {
                if (null != cursorUser && cursorUser.moveToFirst()) {
                    int defaultUser = cursorUser.getInt(cursorUser.getColumnIndex("Default"));
                    if (defaultUser >= 0 && defaultUser <= 8) {
                        currentFragment.login(defaultUser);
                    }
                }
            }
        }
    }

    /**
     * Fixed 15 threads with an unbounded queue, so execute only rejects tasks after
     * stopThreadPools has shut the pool down. All socket writes and the initial P2P setup run
     * here.
     */
    private void initPrinterExecutor() {
        printExecutor = new ThreadPoolExecutor(15, 15, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), Executors.defaultThreadFactory());
    }

    /**
     * The order matters. The print executor must exist before the P2P setup is queued on it, the
     * database must be opened before loadRemoteOption and loadUi read it, the presenter must be
     * attached before loadUi starts polling, and initUser needs the currentFragment that loadUi
     * sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_operate_yun);
        initPrinterExecutor();
        CustomYunView.initAdvancePath();
        Bundle bundle = getIntent().getExtras();
        int deviceType = 0;
        if (null != bundle) {
            sn = bundle.getString("DeviceSN");
            deviceType = BaseDeviceListAdapter.getDeviceType(sn);
            bindStatus = bundle.getInt("Bind");
            // Firmware must be present in the extras for device types 2 and 3, since compareTo on
            // a null string throws.
            if ((2 == deviceType || 3 == deviceType) && bundle.getString("Firmware").compareTo(Constants.p2pStartFirmVersion) > 0) {
                newSkOrRg = true;
            }
        }
        // Hides the loading indicator after 10 seconds even if no socket data ever arrives to hide
        // it sooner.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                stopLoadingIndicator();
            }
        }, 10000);
        File dataBaseDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (null != dataBaseDir) {
            // OPEN_READWRITE without the create flag means the remote.dat file under this serial's
            // folder must already exist, or openDatabase throws.
            UserPresenter.db = SQLiteDatabase.openDatabase(dataBaseDir.getPath() + "/IxdavoYunConfigFile/" + sn + "/remote.dat", null, SQLiteDatabase.OPEN_READWRITE);
        }
        // Device type 1 never sets up a tunnel or socket, so it relies on HTTP polling alone.
        if (1 != deviceType) {
            printExecutor.execute(() ->
            {
                Thread.currentThread().setName("p2p");
                addP2P();
                beginTimer();
            });
        }
        userPresenter = new UserPresenter();
        userPresenter.attachView(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        deviceScreenWidth = metrics.widthPixels;
        deviceScreenHeight = metrics.heightPixels;
        loadRemoteOption();
        loadUi();
        initUser();
    }

    /**
     * Registers the local endpoint with AkTunnel for this serial. Setting addFlag false first ends
     * any loop still retrying, and the 100 ms pause gives it time to exit. The first loop makes 4
     * attempts: after each failure count goes 1, 2, 3, then 4, which is over 3 and clears the
     * flag. A success breaks with addFlag still true.
     */
    private void addP2P() {
        if (addFlag) {
            addFlag = false;
            SystemClock.sleep(100);
        }
        //在addTunnel之前做一次，目的是删除已存在的隧道
        AkTunnel.delete(P2P_ADDR);
        SystemClock.sleep(100);
        addFlag = true;
        int count = 0;
        while (addFlag) {
            LogUtil.e(OperateDeviceYun.class.getName(), " addTunnel first time");
            if (AkTunnel.add(sn, P2P_ADDR, P2P_ADDR)) {
                break;
            }
            SystemClock.sleep(100);
            ++count;
            if (count > 3) {
                addFlag = false;
            }
            LogUtil.e(OperateDeviceYun.class.getName(), " addTunnel count => " + count);
        }
        // Reached only when all direct attempts failed. HttpTools.startTunnel is called with a
        // callback that waits about 2.1 seconds and then retries the add up to 3 times, since
        // count1 is checked after each failed add.
        if (!addFlag) {
            HttpTools.startTunnel(() -> {
                SystemClock.sleep(2000);
                SystemClock.sleep(100);
                //在addTunnel之前做一次，目的是删除已存在的隧道
                AkTunnel.delete(P2P_ADDR);
                SystemClock.sleep(100);
                addFlag = true;
                int count1 = 0;
                while (addFlag) {
                    LogUtil.e(OperateDeviceYun.class.getName(), " addTunnel call startTunnel ");
                    ++count1;
                    if (AkTunnel.add(sn, P2P_ADDR, P2P_ADDR)) {
                        // The fallback loop signals success by clearing addFlag, the reverse of
                        // the first loop, which leaves it true on success.
                        addFlag = false;
                        break;
                    }
                    if (count1 > 2) break;
                    SystemClock.sleep(100);
                }
            });
        }
    }

    /**
     * Runs on a print-executor thread right after addP2P. A failed 10-second connect lands in the
     * outer catch, so neither periodic task is scheduled until restartP2P rebuilds the socket. The
     * heartbeat and the reader share a two-thread pool.
     */
    private void beginTimer() {
        try {
            Looper.prepare();
            socket = new Socket();
            socket.connect(P2P_ADDRESS, 10000);
            while (!socket.isConnected()) {
                SystemClock.sleep(100);
            }
            if (null != skExecutor) {
                skExecutor.shutdownNow();
                LogUtil.e(OperateDeviceYun.class.getName(), "skExecutor shutdownNow2");
                skExecutor = null;
            }
            skExecutor = new ScheduledThreadPoolExecutor(2, Executors.defaultThreadFactory());
            // Every 15 seconds it writes SetPage for the visible scene, using page = sceneId - 1.
            // For example, scene 3 sends page 2, while a missing fragment or scene 0 sends page 0.
            skExecutor.scheduleAtFixedRate(() -> {
                Thread.currentThread().setName("HeartBeat");
                LogUtil.e(OperateDeviceYun.class.getName(), "enter skExecutor scheduleAtFixedRate heartbeat");
                if (null != socket) {
                    getPrintWriter();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("action", "SetPage");
                        jsonObject.put("app", "Android");
                        jsonObject.put("page", null == currentFragment || currentFragment.getSceneId() == 0 ? 0 : currentFragment.getSceneId() - 1);
                        jsonObject.put("sn", sn);
                        printWriterPrint(jsonObject.toJSONString());
                    } catch (Exception e) {
                    }
                }
            }, 0, 15, TimeUnit.SECONDS);
            AtomicInteger countTimes = new AtomicInteger();
            // Every 100 ms it reads whatever bytes are available, but only once the current
            // fragment has finished loading. Any data resets countTimes, and 1200 quiet ticks
            // (about two minutes) call restartP2P.
            skExecutor.scheduleAtFixedRate(() -> {
                Thread.currentThread().setName("Read from SK");
                ++timeout;
                countTimes.getAndIncrement();
                if (countTimes.get() >= MAX_TIME_OUT) {
                    countTimes.set(0);
                    restartP2P();
                    LogUtil.e(OperateDeviceYun.class.getName(), " timeout -> " + timeout + " countTimes -> " + countTimes + " timeout to restartP2P");
                }
                if (null != socket) {
                    try {
                        if (null != currentFragment && currentFragment.isFinishLoad()) {
                            int length = socket.getInputStream().available();
                            if (length > 0) {
                                countTimes.set(0);
                                stopLoadingIndicator();
                                DataInputStream dataInputStream = new DataInputStream(socket.getInputStream());
                                byte[] temp = new byte[length];
                                dataInputStream.read(temp);
                                LogUtil.e("johnny", "tempStr =>" + new String(temp));
                                // A tail kept from the previous read is prepended, so a message
                                // cut mid-string is parsed as a whole.
                                String tempStr = null == leftBytes ? new String(temp, StandardCharsets.UTF_8) : (leftBytes + new String(temp, StandardCharsets.UTF_8));
                                // 按 "key" : "value" 的分隔符切分，逐段识别 value/varId 与 sn/status 字段
                                String[] strings = tempStr.split("\" : \"");
                                int j;
                                // The bound is strings.length - 2 so that j + 2 stays in range.
                                // For {"value" : "12", "varId" : "34"}, the pieces end in "value",
                                // "12\", \"varId" and "34\" }". This sets value "12" on variable
                                // 34.
                                for (j = 0, length = strings.length - 2; j < length; ++j) {
                                    if (strings[j].endsWith("\"value") && strings[j + 1].endsWith("\"varId")) {
                                        try {
                                            currentFragment.setValues(Integer.parseInt(strings[j + 2].split("\"[ ]\\}")[0]), strings[j + 1].split("\",[ ]\"")[0]);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        // Together with the loop increment this skips two pieces.
                                        // The piece after a pair also ends with the next key, so
                                        // in a list of objects j lands exactly on the next "value"
                                        // piece.
                                        ++j;
                                        continue;
                                    }
                                    //收到此命令说明可以用p2p
                                    if (strings[j].endsWith("{ \"sn") && strings[j + 1].endsWith("\", \"status")) {
                                        p2p = true;
                                        stopRefreshTimer();
                                        try {
                                            deviceStatus = Integer.parseInt(strings[j + 2].split("\"[ ]\\}")[0]);
                                        } catch (Exception ignored) {
                                        }
                                        ++j;
                                    } else {
                                        // Parses this read's raw bytes (temp), not tempStr, as
                                        // JSON, and applies them only while deviceStatus is 2.
                                        if (strings[j].endsWith("{ \"sn") && strings[j + 1].contains("userpwd")) {
                                            String data = new String(temp);
                                            if (deviceStatus == DEVICE_ADD_HMI_USER_SETTINGS_VERIFY) {
                                                parseHmiUserSettingsRspData(data);
                                            }
                                        }
                                    }
                                }
                                // A final piece that does not end in a closing brace means the
                                // message was cut off. The pieces from where the loop stopped are
                                // rejoined with the separator and kept for the next read.
                                // Otherwise the carry-over is dropped.
                                if (!strings[strings.length - 1].endsWith("\" } ] }") && !strings[strings.length - 1].endsWith("\" }")) {
                                    StringBuilder builder = new StringBuilder();
                                    int first = j;
                                    for (; j < strings.length; ++j) {
                                        if (j > first) builder.append("\" : \"");
                                        builder.append(strings[j]);
                                    }
                                    leftBytes = builder.toString();
                                } else {
                                    leftBytes = null;
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }, 0, 100, TimeUnit.MILLISECONDS);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The screen is kept awake only between onResume and onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onPause();
    }

    /**
     * Clearing addFlag ends any tunnel retry loop. The executors are stopped before the socket is
     * closed and the tunnel deleted, so no task writes to a closed writer. The database is closed
     * before the fragments are removed.
     */
    @Override
    protected void onDestroy() {
        if (addFlag) {
            addFlag = false;
        }
        stopRefreshTimer();
        stopThreadPools();
        stopP2P();
        if (UserPresenter.db != null) {
            UserPresenter.db.close();
        }
        destroyFragments();
        userPresenter.detachView();
        userPresenter = null;
        bitSceneInfo = null;
        wordSceneInfo = null;
        if (null != sceneMap) {
            sceneMap.clear();
        }
        super.onDestroy();
    }

    /**
     * Removes every fragment in the manager in one transaction and commits allowing state loss,
     * since this runs from onDestroy, possibly after state was saved. sceneInfoList is cleared and
     * nulled, so a repeat call does nothing.
     */
    private void destroyFragments() {
        FragmentManager manager = getSupportFragmentManager();
        if (null != sceneInfoList && null != manager) {
            FragmentTransaction transaction = manager.beginTransaction();
            for (SceneInfoBean bean : sceneInfoList) {
                List<Fragment> fragmentList = manager.getFragments();
                for (int index = 0; index < fragmentList.size(); ++index) {
                    try {
                        transaction.remove(fragmentList.get(index));
                    } catch (Exception e) {
                        LogUtil.e(OperateDeviceYun.class.getName(), e.toString());
                    }
                }
            }
            try {
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                LogUtil.e(OperateDeviceYun.class.getName(), e.toString());
            }
            sceneInfoList.clear();
            sceneInfoList = null;
        }
    }

    /**
     * Acts only when Constants.debugFragment is set. It builds the root fragment for the scene
     * whose id matches, or returns if none matches, and makes it both homeFrag and
     * currentFragment. Data callbacks from the fragment navigate through loadSubFrag, and the
     * device is told the new page asynchronously.
     */
    private void loadRootFrag(int id, int sceneId, String background) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction();
        if (Constants.debugFragment) {
            SceneInfoBean bean = null;
            for (SceneInfoBean sceneBean : sceneInfoList) {
                if (sceneBean.getSceneId() == id) {
                    bean = sceneBean;
                    break;
                }
            }
            if (null == bean) return;
            YunFragment yunFragment = new YunFragment();
            yunFragment.setOnGetData(sceneId1 -> loadSubFrag(sceneId1, 0, ""));
            yunFragment.setSceneId(bean.getSceneId());
            yunFragment.setBackground(bean.getBackground());
            yunFragment.setBind(bindStatus);
            yunFragment.setUiVisible(true);
            homeFrag = yunFragment;
            loadRootFragment(R.id.fragment_container, yunFragment);
            changeFragment(yunFragment);
            printExecutor.execute(() -> {
                Thread.currentThread().setName("changePage");
                if (null != socket) {
                    getPrintWriter();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("action", "SetPage");
                        jsonObject.put("app", "Android");
                        jsonObject.put("page", yunFragment.getSceneId() - 1);
                        jsonObject.put("sn", sn);
                        printWriterPrint(jsonObject.toJSONString());
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    /**
     * Reuses an added, attached YunFragment with the same scene id by showing it. Otherwise it
     * starts a new one from the top fragment, which must therefore be a YunFragment for the cast.
     * Either way the fragment becomes current and the device is sent page = sceneId - 1.
     */
    private void loadSubFrag(int id, int sceneId, String background) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction();
        if (Constants.debugFragment) {
            SceneInfoBean bean = null;
            for (SceneInfoBean sceneBean : sceneInfoList) {
                if (sceneBean.getSceneId() == id) {
                    bean = sceneBean;
                    break;
                }
            }
            if (null == bean) return;
            YunFragment yunFragment = null;
            List<Fragment> fm = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fm) {
                if (fragment instanceof YunFragment && fragment.isAdded() && !fragment.isDetached()) {
                    YunFragment tempFragment = (YunFragment) fragment;
                    if (tempFragment.getSceneId() == id) {
                        yunFragment = tempFragment;
                        break;
                    }
                }
            }
            ISupportFragment topFragment = getTopFragment();
            if (null == yunFragment) {
                yunFragment = new YunFragment();
                yunFragment.setOnGetData(sceneId2 -> loadSubFrag(sceneId2, 0, ""));
                yunFragment.setSceneId(bean.getSceneId());
                yunFragment.setBackground(bean.getBackground());
                yunFragment.setBind(bindStatus);
                yunFragment.setUiVisible(true);
                homeFrag = yunFragment;
                ((YunFragment) topFragment).startWithPopTo(yunFragment, YunFragment.class, false);
            } else {
                homeFrag = yunFragment;
                showHideFragment(yunFragment);
            }
            YunFragment finalYunFragment = yunFragment;
            changeFragment(yunFragment);
            printExecutor.execute(() -> {
                Thread.currentThread().setName("changePage");
                if (null != socket) {
                    getPrintWriter();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("action", "SetPage");
                        jsonObject.put("app", "Android");
                        jsonObject.put("page", finalYunFragment.getSceneId() - 1);
                        jsonObject.put("sn", sn);
                        printWriterPrint(jsonObject.toJSONString());
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    /**
     * Without debugFragment, fragments are found by the tag String.valueOf(id). A missing one is
     * created with sceneId, background and Bind arguments, added and shown over the current one.
     * An existing non-current one is shown and the current hidden. Calling it for the fragment
     * already current does nothing.
     */
    private void addFragment(int id, int sceneId, String background) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (Constants.debugFragment) {
            SceneInfoBean bean = null;
            for (SceneInfoBean sceneBean : sceneInfoList) {
                if (sceneBean.getSceneId() == id) {
                    bean = sceneBean;
                    break;
                }
            }
            if (null == bean) return;
            YunFragment yunFragment = new YunFragment();
            // Callbacks pass only the new id, with sceneId 0 and an empty background. They
            // therefore rely on loadUi having already created the fragment for that id.
            yunFragment.setOnGetData(sceneId2 -> addFragment(sceneId2, 0, ""));
            yunFragment.setSceneId(bean.getSceneId());
            yunFragment.setBackground(bean.getBackground());
            yunFragment.setBind(bindStatus);
            yunFragment.setUiVisible(true);
            fragmentTransaction.add(R.id.fragment_container, yunFragment, String.valueOf(id)).commitAllowingStateLoss();
            if (null != currentFragment) {
                fragmentTransaction.remove(currentFragment);
            }
            fragmentManager.beginTransaction().commitAllowingStateLoss();
            changeFragment(yunFragment);
            yunFragment.changeLanguage();
            printExecutor.execute(() -> {
                Thread.currentThread().setName("changePage");
                if (null != socket) {
                    getPrintWriter();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("action", "SetPage");
                        jsonObject.put("app", "Android");
                        jsonObject.put("page", yunFragment.getSceneId() - 1);
                        jsonObject.put("sn", sn);
                        printWriterPrint(jsonObject.toJSONString());
                    } catch (Exception ignored) {
                    }
                }
            });
        } else {
            // The tag lookup returns any fragment under that tag, and the cast requires it to be a
            // YunFragment.
            YunFragment yunFragment = (YunFragment) fragmentManager.findFragmentByTag(String.valueOf(id));
            if (null == yunFragment) {
                yunFragment = new YunFragment();
                yunFragment.setOnGetData(sceneId2 -> addFragment(sceneId2, 0, ""));
                Bundle args = new Bundle();
                args.putInt("sceneId", sceneId);
                args.putString("background", background);
                args.putInt("Bind", bindStatus);
                yunFragment.setArguments(args);
                if (null != currentFragment) {
                    fragmentTransaction.hide(currentFragment);
                }
                fragmentTransaction.add(R.id.fragment_container, yunFragment, String.valueOf(id)).commitAllowingStateLoss();
                changeFragment(yunFragment);
            } else if (currentFragment != yunFragment) {
                YunFragment finalYunFragment = yunFragment;
                FragmentTransaction temp = fragmentManager.beginTransaction();
                // commit, unlike the commitAllowingStateLoss used elsewhere, throws if the
                // activity state has already been saved.
                temp.show(yunFragment).hide(currentFragment).commit();
                changeFragment(yunFragment);
                yunFragment.changeLanguage();
                // SetPage is sent only when switching to an existing fragment. A newly added
                // fragment's page reaches the device with the next 15-second heartbeat.
                printExecutor.execute(() -> {
                    Thread.currentThread().setName("changePage");
                    if (null != socket) {
                        getPrintWriter();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("action", "SetPage");
                            jsonObject.put("app", "Android");
                            jsonObject.put("page", finalYunFragment.getSceneId() - 1);
                            jsonObject.put("sn", sn);
                            printWriterPrint(jsonObject.toJSONString());
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressedSupport() {

        // Back always ends the activity after popping once, rather than returning to an earlier
        // scene.
        getSupportFragmentManager().popBackStackImmediate();
        finish();
    }

    /**
     * Same as the non-debug branch of addFragment, but unconditional. Its callbacks route to
     * addFragment, not back here.
     */
    private void addFragment2(int id, int sceneId, String background) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        YunFragment yunFragment = (YunFragment) fragmentManager.findFragmentByTag(String.valueOf(id));
        if (null == yunFragment) {
            yunFragment = new YunFragment();
            yunFragment.setOnGetData(sceneId2 -> addFragment(sceneId2, 0, ""));
            Bundle args = new Bundle();
            args.putInt("sceneId", sceneId);
            args.putString("background", background);
            args.putInt("Bind", bindStatus);
            yunFragment.setArguments(args);
            if (null != currentFragment) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.fragment_container, yunFragment, String.valueOf(id)).commitAllowingStateLoss();
            changeFragment(yunFragment);
        } else if (currentFragment != yunFragment) {
            YunFragment finalYunFragment = yunFragment;
            FragmentTransaction temp = fragmentManager.beginTransaction();
            temp.show(yunFragment).hide(currentFragment).commit();
            changeFragment(yunFragment);
            yunFragment.changeLanguage();
            printExecutor.execute(() -> {
                Thread.currentThread().setName("changePage");
                if (null != socket) {
                    getPrintWriter();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("action", "SetPage");
                        jsonObject.put("app", "Android");
                        jsonObject.put("page", finalYunFragment.getSceneId() - 1);
                        jsonObject.put("sn", sn);
                        printWriterPrint(jsonObject.toJSONString());
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    /**
     * Every scene switch goes through here, and the heartbeat, reader, poller and restart code all
     * read the currentFragment it sets.
     */
    private void changeFragment(YunFragment yunFragment) {
        currentFragment = yunFragment;
        currentFragment.changeLevel();
        currentFragment.changeLanguage();
    }

    /**
     * Scale ratios come from the first Scene row only. A 1920x1080 screen with an 800x480 scene
     * gives 2.4 and 2.25, so minScale is 2.25. A zero Width or Height yields an infinite float
     * ratio rather than an exception.
     */
    private void loadUi() {
        List<SceneInfoBean> scenes = new ArrayList<>();
        if (UserPresenter.db != null) {
            try (Cursor cur = UserPresenter.db.query("Scene", new String[]{"Id", "BcgMode", "BcgColor", "PicPath", "Width", "Height"}, null, null, null, null, null)) {
                if (cur.moveToFirst()) {
                    float whScale = (float) deviceScreenWidth / cur.getInt(cur.getColumnIndex("Width"));
                    float hhScale = (float) deviceScreenHeight / cur.getInt(cur.getColumnIndex("Height"));
                    BaseControlPresenter.initScale(whScale, hhScale);
                    minScale = Math.min(whScale, hhScale);
                    do {
                    int id = cur.getInt(cur.getColumnIndex("Id"));
                    if (cur.getInt(cur.getColumnIndex("BcgMode")) == 0) {
                        // BcgColor is stored as "r+g+b". For example, "255+0+0" becomes
                        // Color.rgb(255, 0, 0), stored as the string "-65536". A row with a
                        // non-numeric part is skipped.
                        String[] rgb = cur.getString(cur.getColumnIndex("BcgColor")).split("\\+");
                        try {
                            scenes.add(new SceneInfoBean(id, String.valueOf(Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])))));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        scenes.add(new SceneInfoBean(id, cur.getString(cur.getColumnIndex("PicPath"))));
                    }
                    } while (cur.moveToNext());
                }
            }
        }
        sceneInfoList = scenes;
        // Iterates in reverse because each added fragment hides the current one and takes its
        // place. With scenes A, B, C, the fragments are added in the order C, B, A, leaving A (the
        // first row) visible and current.
        for (int i = scenes.size() - 1; i >= 0; --i) {
            if (Constants.debugFragment) {
                // In debug mode only the first scene is loaded as the root, whatever i is.
                loadRootFrag(scenes.get(0).getSceneId(), scenes.get(0).getSceneId(), scenes.get(0).getBackground());
                break;
            } else {
                addFragment(scenes.get(i).getSceneId(), scenes.get(i).getSceneId(), scenes.get(i).getBackground());
            }
        }
        // Started last so that currentFragment is already set when the first poll runs.
        startRefreshData();
    }

    /**
     * Replaces any previous poller. Every 1 second, or every 3 seconds for newer devices, it asks
     * the presenter for the visible fragment's address ids, skipping the tick when there are none
     * or when the presenter is detached.
     */
    private void startRefreshData() {
        if (null != akExecutor) {
            akExecutor.shutdownNow();
        }
        long delay = 1;
        if (newSkOrRg) {
            delay = 3;
        }
        akExecutor = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
        akExecutor.scheduleAtFixedRate(() -> {
            Thread.currentThread().setName("RefreshAKValue");
            if (userPresenter.isAttached()) {
                String addressId = currentFragment.getAddressId();
                if (null != addressId) {
                    userPresenter.getVarValue(addressId);
                }
            }
        }, 0, delay, TimeUnit.SECONDS);
        if (newSkOrRg) {
            if (null != prepareExecutor) {
                prepareExecutor.shutdownNow();
            }
            prepareExecutor = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
            // For newer devices it also sends setHmiVar with the current scene right away and then
            // every 20 * 60 - 2 = 1198 seconds, until a socket status reply or onDestroy stops it
            // through stopRefreshTimer.
            prepareExecutor.scheduleAtFixedRate(() -> {
                Thread.currentThread().setName("BeforeP2P");
                userPresenter.setHmiVar(sn, 65535, currentFragment.getSceneId(), getToken());
            }, 0, 20 * 60 - 2, TimeUnit.SECONDS);
        }
    }

    @Override
    public void handleReturnData(String returnData) {

    }

    /**
     * Expects {"data":{"list":[{"varId":"34","value":"12"}]}}, which sets "12" on variable 34 of
     * the visible fragment. A missing data or list does nothing. The catch sits outside the loop,
     * so a non-numeric varId also stops the remaining entries.
     */
    public void handleVarValueReturnData(String returnData) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(returnData);
            JSONObject dataJson;
            if (null != (dataJson = jsonObject.getJSONObject("data"))) {
                JSONArray jsonArray;
                if (null != (jsonArray = dataJson.getJSONArray("list"))) {
                    int length = jsonArray.size();
                    for (int index = 0; index < length; ++index) {
                        jsonObject = jsonArray.getJSONObject(index);
                        currentFragment.setValues(Integer.parseInt(jsonObject.getString("varId")), jsonObject.getString("value"));
                    }
                }
            }
        } catch (NumberFormatException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes {"id":varId,"value":data,"action":"setvalue"} as one line on a pool thread. Without a
     * socket the write is silently dropped.
     */
    public void sendDataWithP2P(int varId, String data) {
        printExecutor.execute(() -> {
            Thread.currentThread().setName("VarSetWithP2P");
            if (null != socket) {
                getPrintWriter();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", varId);
                    jsonObject.put("value", data);
                    jsonObject.put("action", "setvalue");
                    LogUtil.e("johnny", "sendDataWithP2P data =>" + jsonObject.toJSONString());
                    printWriterPrint(jsonObject.toJSONString());
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Looks a fragment up by tag through the fragmentation library's helper, with the result type
     * chosen by the caller.
     */
    public <T extends ISupportFragment> T findFragmentByTag(String tag) {
        return SupportHelper.findFragment(getSupportFragmentManager(), tag);
    }

    private void startLoadingIndicator() {
        AVLoadingIndicatorView avi = findViewById(R.id.loadingIndicator);
        // 显示进度框
        avi.smoothToShow();
    }

    /**
     * Callable from any thread, including the socket reader. Only the first call posts the hide to
     * the UI thread, and later calls return at once.
     */
    private void stopLoadingIndicator() {
        if (loadingIndicatorVisibility == View.GONE) return;
        loadingIndicatorVisibility = View.GONE;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AVLoadingIndicatorView avi = findViewById(R.id.loadingIndicator);
                // 隐藏进度框
                avi.smoothToHide();
            }
        });
    }

    /**
     * Matches the row whose Id equals userId. Returns the number of rows changed, and 0
     * when no database is open.
     */
    private int updateHmiUserPswSetting(String userId, String userPsw) {
        ContentValues values = new ContentValues();
        values.put("password", userPsw);
        int result = 0;
        if (UserPresenter.db != null) {
            // userId is used as-is as the Id key. A key with no matching row changes nothing and
            // returns 0.
            result = UserPresenter.db.update("HmiUserPasswordSetting", values, "Id = ? ", new String[]{userId});
        }
        LogUtil.e("johnny", "updateHmiUserPswSetting userName =>" + userId
                + " result=> " + result);
        return result;
    }

    /**
     * Accepts userpwd as either a nested object or a JSON string, because getString turns an
     * object into text before it is reparsed. For example, {"userpwd":{"1":"abc"}} writes password
     * abc into row Id 1. Any parse or database error ends the update silently.
     */
    public void parseHmiUserSettingsRspData(String data) {
        LogUtil.e("johnny", "parseHmiUserSettingsRspData");
        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            if (jsonObject != null && jsonObject.containsKey("userpwd")) {
                JSONObject hmi_usr_pwd_json = JSONObject.parseObject(jsonObject.getString("userpwd"));
                if (hmi_usr_pwd_json != null) {
                    List<String> userIds = new ArrayList<>(hmi_usr_pwd_json.keySet());
                    for (int i = 0; i < userIds.size(); i++) {
                        updateHmiUserPswSetting(userIds.get(i), hmi_usr_pwd_json.getString(userIds.get(i)));
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Asks the device for its HMI user passwords. The reply comes back through the socket reader,
     * which applies it only while deviceStatus is 2.
     */
    public void updateHmiUserSettingsRpl() {
        JSONObject json = new JSONObject();
        /**
         * 请求查询用户设置信息
         */
        json.put("action", "getupwd");
        String sendData = json.toJSONString();
        sendDataToDeviceThroughP2P(sendData);
    }


    /**
     * Sends the given text as a single line on a pool thread, unchanged, and drops it when no
     * socket is open.
     */
    private void sendDataToDeviceThroughP2P(String data) {
        LogUtil.e("johnny", "sendDataToDeviceThroughP2P data =>" + data);
        printExecutor.execute(() -> {
            Thread.currentThread().setName("sendDataToDevice");
            if (null != socket) {
                getPrintWriter();
                try {
                    printWriterPrint(data);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Returns user names in query order and an empty list for an empty table. UserPresenter.db
     * must be open, because unlike the other readers this one does not check it for null.
     */
    public List<String> hmiUserNameList() {
        List<String> userNameList = new ArrayList<>();
        try (Cursor c = UserPresenter.db.query("HmiUserPasswordSetting", new String[]{"Id", "Name"}, null, null, null, null, null)) {
            if (c.moveToFirst()) {
                do {
                    userNameList.add(c.getString(c.getColumnIndex("Name")));
                } while (c.moveToNext());
            }
        }
        return userNameList;
    }
}
