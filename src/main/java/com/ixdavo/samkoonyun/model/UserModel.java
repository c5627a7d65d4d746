/*
 * Loads a screen's controls and their styling from the local SQLite database in UserPresenter.db,
 * and posts form requests to a cloud server over OkHttp. The static query helpers read the
 * Picture, ControlStyle, Text, TextLang and Variant tables by control or variable id. They build
 * arrays indexed by each row's CurState and return null or -1 when no database is open. The three
 * public instance methods each run their work on a fresh one-thread executor and hand results back
 * through mHandler, so every ICallback method is invoked on the main thread. getSceneInfo turns a
 * screen's SceneControl rows into presenters chosen by Type code, and the network methods prefix
 * each path with the static hostAddress, which setHostAddress can replace.
 */
package com.ixdavo.samkoonyun.model;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixdavo.samkoonyun.BaseApplication;
import com.ixdavo.samkoonyun.R;
import com.ixdavo.samkoonyun.control.ASCIIDisplayBean;
import com.ixdavo.samkoonyun.control.AsciiInputBean;
import com.ixdavo.samkoonyun.control.BarBean;
import com.ixdavo.samkoonyun.control.BitButtonBean;
import com.ixdavo.samkoonyun.control.BitLampBean;
import com.ixdavo.samkoonyun.control.CurveBean;
import com.ixdavo.samkoonyun.control.DateBean;
import com.ixdavo.samkoonyun.control.EllipseBean;
import com.ixdavo.samkoonyun.control.FanBean;
import com.ixdavo.samkoonyun.control.FoldLineBean;
import com.ixdavo.samkoonyun.control.FreeLineBean;
import com.ixdavo.samkoonyun.control.FunctionButtonBean;
import com.ixdavo.samkoonyun.control.GifBean;
import com.ixdavo.samkoonyun.control.LineBean;
import com.ixdavo.samkoonyun.control.MultiStateButtonBean;
import com.ixdavo.samkoonyun.control.MultiStateLampBean;
import com.ixdavo.samkoonyun.control.NumberDisplayBean;
import com.ixdavo.samkoonyun.control.NumberInputBean;
import com.ixdavo.samkoonyun.control.PictureDisplayBean;
import com.ixdavo.samkoonyun.control.PolygonBean;
import com.ixdavo.samkoonyun.control.RectangleBean;
import com.ixdavo.samkoonyun.control.RegularPolygonBean;
import com.ixdavo.samkoonyun.control.RoundRectangleBean;
import com.ixdavo.samkoonyun.control.SceneButtonBean;
import com.ixdavo.samkoonyun.control.StaticPictureBean;
import com.ixdavo.samkoonyun.control.StaticTextBean;
import com.ixdavo.samkoonyun.control.TimeBean;
import com.ixdavo.samkoonyun.control.WeekBean;
import com.ixdavo.samkoonyun.control.WordButtonBean;
import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.presenter.ASCIIDisplayPresenter;
import com.ixdavo.samkoonyun.presenter.AsciiInputPresenter;
import com.ixdavo.samkoonyun.presenter.BarPresenter;
import com.ixdavo.samkoonyun.presenter.BaseControlPresenter;
import com.ixdavo.samkoonyun.presenter.BitButtonPresenter;
import com.ixdavo.samkoonyun.presenter.BitLampPresenter;
import com.ixdavo.samkoonyun.presenter.CurvePresenter;
import com.ixdavo.samkoonyun.presenter.DatePresenter;
import com.ixdavo.samkoonyun.presenter.EllipsePresenter;
import com.ixdavo.samkoonyun.presenter.FanPresenter;
import com.ixdavo.samkoonyun.presenter.FunctionButtonPresenter;
import com.ixdavo.samkoonyun.presenter.GifPresenter;
import com.ixdavo.samkoonyun.presenter.LinePresenter;
import com.ixdavo.samkoonyun.presenter.MultiStateButtonPresenter;
import com.ixdavo.samkoonyun.presenter.MultiStateLampPresenter;
import com.ixdavo.samkoonyun.presenter.NumberDisplayPresenter;
import com.ixdavo.samkoonyun.presenter.NumberInputPresenter;
import com.ixdavo.samkoonyun.presenter.PictureDisplayPresenter;
import com.ixdavo.samkoonyun.presenter.PolygonPresenter;
import com.ixdavo.samkoonyun.presenter.RectanglePresenter;
import com.ixdavo.samkoonyun.presenter.RegularPolygonPresenter;
import com.ixdavo.samkoonyun.presenter.RoundRectanglePresenter;
import com.ixdavo.samkoonyun.presenter.SceneButtonPresenter;
import com.ixdavo.samkoonyun.presenter.StaticPicturePresenter;
import com.ixdavo.samkoonyun.presenter.StaticTextPresenter;
import com.ixdavo.samkoonyun.presenter.TimePresenter;
import com.ixdavo.samkoonyun.presenter.UserPresenter;
import com.ixdavo.samkoonyun.presenter.WeekPresenter;
import com.ixdavo.samkoonyun.presenter.WordButtonPresenter;
import com.ixdavo.samkoonyun.utils.JsonUtil;
import com.ixdavo.samkoonyun.utils.LogUtil;
import com.ixdavo.samkoonyun.utils.SharePreferencesHelper;
import com.ixdavo.samkoonyun.view.activity.MainActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

/**
 * Besides the constants and the static base URL, the only state is the main-thread handler, so the
 * static helpers work without an instance while the asynchronous methods need one to reach
 * mHandler.
 */
public final class UserModel {
    private static final String TAG = "UserModel";
    /**
     * Shared base URL for all requests from every instance. Paths are appended by plain string
     * concatenation, so any value given to setHostAddress must end with a slash for paths such as
     * inter/alarmHandle to land beneath it.
     */
    private static String hostAddress = "https://cloud.hmi-vendor.example/cloud/";
    /**
     * Control type codes compared against the Type column of SceneControl in getSceneInfo; a row
     * whose code matches none of these constants produces no presenter.
     */
    private static final int CONTROL_SCREEN_BUTTON = 12;
    private static final int CONTROL_WORD_BUTTON = 11;
    private static final int CONTROL_ASCII_DISPLAY = 19;
    private static final int CONTROL_ASCII_INPUT = 20;
    private static final int CONTROL_BAR_GRAPHIC = 21;
    private static final int CONTROL_TIME_DISPLAY = 22;
    private static final int CONTROL_DATE_DISPLAY = 23;
    private static final int CONTROL_WEEK_DISPLAY = 24;
    private static final int CONTROL_PICTURE_DISPLAY = 26;
    private static final int CONTROL_BIT_BUTTON = 10;
    private static final int CONTROL_BIT_LAMP = 14;
    private static final int CONTROL_MULTI_STATE_LAMP = 15;
    private static final int CONTROL_MULTI_STATE_BUTTON = 16;
    private static final int CONTROL_NUMBER_DISPLAY = 17;
    private static final int CONTROL_NUMBER_INPUT = 18;
    private static final int CONTROL_FUNCTION_BUTTON = 13;
    private static final int CONTROL_GIF_DISPLAY = 101;
    private static final int CONTROL_STATIC_TEXT = 107;
    private static final int CONTROL_STATIC_PICTURE = 100;
    private static final int CONTROL_REGULAR_POLYGON = 147;
    /**
     * The shape codes sit above 0x10000, so they cannot collide with the small codes above. For
     * example, CONTROL_RECT is 65536 + 15 = 65551 and CONTROL_CURVE is 65536 + 25 = 65561.
     */
    private static final int  CONTROL_RECT =0x10000+15;
    private static final int  CONTROL_ELLIPSE =0x10000+16;
    private static final int  CONTROL_LINE =0x10000+17;
    private static final int  CONTROL_POLYGON =0x10000+18;
    private static final int  CONTROL_FOLD_LINE =0x10000+19;
    private static final int  CONTROL_FREE_LINE =0x10000+20;
    private static final int  CONTROL_ROUND_RECT =0x10000+26;
    private static final int  CONTROL_FAN =0x10000+27;
    private static final int  CONTROL_CURVE =0x10000+25;

    /**
     * Bound to the main looper, so callbacks posted from the worker threads below run on the UI
     * thread; each UserModel instance owns its own handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
//查询图片
    public static String[] getPictures(int ControlId) {
        // Returns one image path per state of the control, indexed by CurState, or null when no
        // database is open. The array is sized by the row count, so states are expected to run
        // from 0 to count - 1; a repeated state overwrites the earlier path and a missing one
        // leaves null. For example, rows with CurState 1 then 0 give a two-element array with
        // state 0's path first.
        if (UserPresenter.db == null) {
            return null;
        }
        try (Cursor cursor = UserPresenter.db.query("Picture", new String[]{"CurState", "Path", "LibPath"}, "ControlId = ?", new String[]{String.valueOf(ControlId)}, null, null, null)) {
            String[] paths = new String[cursor.getCount()];
            while (cursor.moveToNext()) {
                // LibPath takes precedence. TextUtils.isEmpty treats both null and "" as empty, so
                // either case falls back to Path.
                String path = cursor.getString(cursor.getColumnIndex("LibPath"));
                if (TextUtils.isEmpty(path)) {
                    path = cursor.getString(cursor.getColumnIndex("Path"));
                }
                paths[cursor.getInt(cursor.getColumnIndex("CurState"))] = path;
            }
            return paths;
        }
    }

    /**
     * Same lookup and CurState indexing as getPictures, but also reads the Twinkle column and
     * pairs each state's path with its twinkle value.
     */
    public static TwinklePicture[] getTwinklePictures(int ControlId) {
        if (UserPresenter.db == null) {
            return null;
        }
        try (Cursor cursor = UserPresenter.db.query("Picture", new String[]{"CurState", "Path", "LibPath", "Twinkle"}, "ControlId = ?", new String[]{String.valueOf(ControlId)}, null, null, null)) {
            TwinklePicture[] paths = new TwinklePicture[cursor.getCount()];
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("LibPath"));
                if (TextUtils.isEmpty(path)) {
                    path = cursor.getString(cursor.getColumnIndex("Path"));
                }
                paths[cursor.getInt(cursor.getColumnIndex("CurState"))] = new TwinklePicture(path, cursor.getInt(cursor.getColumnIndex("Twinkle")));
            }
            return paths;
        }
    }

    /**
     * Immutable pair of an image path and the raw Twinkle integer. Its constructor is private, so
     * only UserModel code can create instances.
     */
    public static final class TwinklePicture {
        private final String path;
        private final int twinkle;

        private TwinklePicture(String path, int twinkle) {
            this.path = path;
            this.twinkle = twinkle;
        }
        public String getPath() {
            return path;
        }
        public int getTwinkle() {
            return twinkle;
        }
    }
//查询颜色
    public static int[] getColors(int ControlId) {
        // Builds one ARGB background color per state from ControlStyle rows, indexed by CurState
        // under the same sizing rules as getPictures.
        if (UserPresenter.db == null) {
            return null;
        }
        try (Cursor cursor = UserPresenter.db.query("ControlStyle", new String[]{"CurState", "BcgColor", "Pattern"}, "ControlId = ?", new String[]{String.valueOf(ControlId)}, null, null, null)) {
            int[] colors = new int[cursor.getCount()];
            while (cursor.moveToNext()) {
                int curState = cursor.getInt(cursor.getColumnIndex("CurState"));
                // BcgColor stores decimal R, G and B joined by plus signs. The plus is escaped
                // because split takes a regular expression, so "255+0+128" gives Color.rgb(255, 0,
                // 128), which is 0xFFFF0080.
                String[] colorsString = cursor.getString(cursor.getColumnIndex("BcgColor")).split("\\+");
                // A component that is not a number is logged, and that state's slot keeps the
                // array default 0.
                try {
                    colors[curState] = Color.rgb(Integer.parseInt(colorsString[0]), Integer.parseInt(colorsString[1]), Integer.parseInt(colorsString[2]));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Pattern 0 clears the alpha byte, making the color fully transparent while
                // keeping its RGB: 0xFFFF0080 & 0x00FFFFFF gives 0x00FF0080.
                if (cursor.getInt(cursor.getColumnIndex("Pattern")) == 0) {
                    colors[curState] &= 0x00FFFFFF;
                }
            }
            return colors;
        }
    }
//背景
    public static int[] getBackgroundAndFontColors(int ControlId) {
        // Reads only the first ControlStyle row of the control and returns two entries: index 0 is
        // the background color and index 1 is the text color. With no rows, both entries stay 0.
        // With Pattern 0, the background is not parsed and stays 0, which as an ARGB int is fully
        // transparent black.
        if (UserPresenter.db == null) {
            return null;
        }
        try (Cursor cursor = UserPresenter.db.query("ControlStyle", new String[]{"BcgColor", "Pattern", "TextColor"}, "ControlId = ?", new String[]{String.valueOf(ControlId)}, null, null, null)) {
            int[] bcgAndTextColor = new int[2];
            if (cursor.moveToFirst()) {
                if (cursor.getInt(cursor.getColumnIndex("Pattern")) != 0) {
                    String[] bcgColorString = cursor.getString(cursor.getColumnIndex("BcgColor")).split("\\+");
                    try {
                        bcgAndTextColor[0] = Color.rgb(Integer.parseInt(bcgColorString[0]), Integer.parseInt(bcgColorString[1]), Integer.parseInt(bcgColorString[2]));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // The text color is parsed whatever the Pattern, using the same R+G+B format as
                // BcgColor.
                String[] textColorString = cursor.getString(cursor.getColumnIndex("TextColor")).split("\\+");
                try {
                    bcgAndTextColor[1] = Color.rgb(Integer.parseInt(textColorString[0]), Integer.parseInt(textColorString[1]), Integer.parseInt(textColorString[2]));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return bcgAndTextColor;
        }
    }

    /**
     * Builds one Text per state from the Text table, indexed by CurState. For each row it runs a
     * second query on TextLang to gather that text's strings and font sizes per language.
     */
    public static Text[] getTexts(int ControlId) {
        if (UserPresenter.db == null) {
            return null;
        }
        try (Cursor cursor = UserPresenter.db.query("Text", new String[]{"Id", "CurState", "Bold", "Italic", "Underline", "Color", "Distance", "Twinkle", "Position"}, "ControlId = ?", new String[]{String.valueOf(ControlId)}, null, null, null)) {
            Text[] texts = new Text[cursor.getCount()];
            while (cursor.moveToNext()) {
                int twinkle = cursor.getInt(cursor.getColumnIndex("Twinkle"));
                String[] colorString = cursor.getString(cursor.getColumnIndex("Color")).split("\\+");

                // Same R+G+B format as in ControlStyle; for example "0+0+255" gives opaque blue,
                // 0xFF0000FF.
                int color = Color.rgb(Integer.parseInt(colorString[0]), Integer.parseInt(colorString[1]), Integer.parseInt(colorString[2]));
                String[] langTexts;
                float[] fontSize;
                // TextLang rows are matched by TextId to the current Text row's Id. The inner
                // cursor is closed before the outer loop advances.
                try (Cursor cursorLang = UserPresenter.db.query("TextLang", new String[]{"Text", "Language", "FontSize"}, "TextId = ?", new String[]{String.valueOf(cursor.getInt(cursor.getColumnIndex("Id")))}, null, null, null)) {
                    langTexts = new String[cursorLang.getCount()];
                    fontSize = new float[cursorLang.getCount()];
                    while (cursorLang.moveToNext()) {
                        // Language numbers start at 1 and are shifted to 0-based slots, so
                        // language 1 goes to index 0 and language 2 to index 1. Both arrays are
                        // sized by the row count, so languages are expected to run from 1 to that
                        // count without gaps.
                        int language = cursorLang.getInt(cursorLang.getColumnIndex("Language")) - 1;
                        langTexts[language] = cursorLang.getString(cursorLang.getColumnIndex("Text"));
                        fontSize[language] = cursorLang.getFloat(cursorLang.getColumnIndex("FontSize"));
                    }
                }
                try {
                    int curState = cursor.getInt(cursor.getColumnIndex("CurState"));
                    // Bold, Italic and Underline count as set only when the stored value is
                    // exactly 1; any other value reads as false.
                    texts[curState] = new Text(
                            cursor.getInt(cursor.getColumnIndex("Bold")) == 1,
                            cursor.getInt(cursor.getColumnIndex("Italic")) == 1,
                            cursor.getInt(cursor.getColumnIndex("Underline")) == 1,
                            color,
                            cursor.getInt(cursor.getColumnIndex("Distance")),
                            twinkle,
                            cursor.getInt(cursor.getColumnIndex("Position")),
                            langTexts,
                            fontSize);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return texts;
        }
    }

    /**
     * Looks up the DataType of the Variant row whose Id equals nAddress. It returns -1 both when
     * no database is open and when no row matches, so the result alone does not tell those cases
     * apart.
     */
    public static int getTypes(int nAddress) {
        if (null == UserPresenter.db) {
            return -1;
        }
        try (Cursor cursor = UserPresenter.db.query("Variant", new String[]{"DataType"}, "Id = ?", new String[]{String.valueOf(nAddress)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("DataType")) : -1;
        }
    }

    /**
     * Because hostAddress is static, the new value applies to every later request from any
     * UserModel; each worker reads it when it builds its request URL.
     */
    public static void setHostAddress(String host) {
        hostAddress = host;
    }

    /**
     * Posts an alarm-handling form to inter/alarmHandle carrying the stored token, params[0] as sn
     * and params[1] as id, so params must hold at least two elements. The request runs on a worker
     * thread, and both success and failure are delivered on the main thread through mHandler.
     */
    public void alarmHandle(String[] params, ICallback<? super String> callback) {
        // A new executor is built for each call, with zero core threads, at most one thread and
        // zero keep-alive. Its worker is created for this task and exits once the queue is empty,
        // so no idle thread stays behind after the call.
        Executor executorCommonParse =new ThreadPoolExecutor(0, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory());
        executorCommonParse.execute(() -> {
            // Renames the pool thread so it can be identified in thread dumps and logs.
            Thread.currentThread().setName("alarm");
            // Uses a default OkHttpClient, so its built-in timeouts apply here rather than the
            // 30-second ones in modelCommonInterface. Try-with-resources closes the Response and
            // its body.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(hostAddress + "inter/alarmHandle")
                    .post(new FormBody.Builder()
                            .add("token", SharePreferencesHelper.getSharePreferencesHelper().getString("token"))
                            .add("sn", params[0])
                            .add("id", params[1])
                            .build()).build()).execute()) {
                ResponseBody body = response.body();
                if (body != null) {
                    // string() reads the whole body into memory and can be consumed only once, so
                    // the text is kept in a local for both logging and the callbacks.
                    String responseData = body.string();
                    LogUtil.i(TAG, "处理告警返回数据" + " ：" + responseData);
                    // JsonUtil.check decides success. Otherwise JsonUtil.returnFailureMessage
                    // extracts a message from the response, and the callback receives it through
                    // mHandler.
                    if (JsonUtil.check(responseData)) {
                        mHandler.post(() -> callback.onSuccess(responseData));
                    } else {
                        JsonUtil.returnFailureMessage(responseData, message -> mHandler.post(() -> callback.onFailure(message)));
                    }
                }
            } catch (JSONException | IOException e) {
                // A JSONException from handling the response and an IOException from the call both
                // map to the generic serverException string.
                e.printStackTrace();
                mHandler.post(() -> callback.onFailure(BaseApplication.getContext().getString(R.string.serverException)));
            }
        });
    }

    /**
     * Turns the map into a URL-encoded form body, dropping entries whose value is null; for
     * example, {user=a, pwd=null} sends only user=a. Only keys are logged, never values.
     */
    private RequestBody setRequestBody(Map<String, String> params) {
        FormBody.Builder requestBody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (value == null) {
                continue;
            }
            String key = entry.getKey();
            requestBody.add(key, value);
            LogUtil.d(TAG, "post params:" + key);
        }
        return requestBody.build();
    }

    /**
     * General POST helper that sends params as a form to hostAddress + url with 30-second connect
     * and read timeouts. It reports the raw response text to callback on the main thread.
     */
    public void modelCommonInterface(String url, Map<String, String> params, ICallback<? super String> callback) {
        // Same one-thread, zero-keep-alive executor as in alarmHandle, created fresh for each
        // call.
        Executor executorCommonParse =new ThreadPoolExecutor(0, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory());
        executorCommonParse.execute(() -> {
            Thread.currentThread().setName("responseData");
            // Checked before setRequestBody drops the null entries, because the built form no
            // longer shows them. When any value was null, a response that JsonUtil.check rejects
            // produces no callback.
            final boolean hasNull = params.containsValue(null);
            try (Response response = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                    .readTimeout(30, TimeUnit.SECONDS).build()
                    .newCall(new Request.Builder().url(hostAddress + url).post(setRequestBody(params)).build()).execute()) {
                ResponseBody body = response.body();
                if (body != null) {
                    String responseDatas = body.string();
                    LogUtil.d(TAG, "接口：" + url + " 响应数据" + responseDatas.length() + " ：" + responseDatas);
                    if (JsonUtil.check(responseDatas)) {
                        mHandler.post(() -> callback.onSuccess(responseDatas));
                    } else {
                        if (!hasNull) {
                            JsonUtil.returnFailureMessage(responseDatas, message -> mHandler.post(() -> callback.onFailure(message)));
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                // Catch order matters here. SocketTimeoutException and ConnectException are both
                // IOException subclasses, so they must precede the IOException clause to get their
                // own messages. A timeout maps to timeoutException; a refused connection and any
                // other I/O error map to connectException; a JSONException maps to
                // serverException.
                e.printStackTrace();
                mHandler.post(() -> callback.onFailure(BaseApplication.getContext().getString(R.string.timeoutException)));
            }catch ( ConnectException e ){
                e.printStackTrace();
                mHandler.post(() -> callback.onFailure(BaseApplication.getContext().getString(R.string.connectException)));
            }catch (JSONException e){
                e.printStackTrace();
                mHandler.post(() -> callback.onFailure(BaseApplication.getContext().getString(R.string.serverException)));
            }catch (IOException e){
                e.printStackTrace();
                mHandler.post(() -> callback.onFailure(BaseApplication.getContext().getString(R.string.connectException)));
            }
        });
    }

    /**
     * Loads the controls of screen nId from SceneControl on a worker thread and hands the
     * presenters to callback on the main thread, in cursor order. When no database is open or a
     * SQLException occurs, the callback still runs with whatever list was built, which may be
     * empty.
     */
    public void getSceneInfo(int nId, ICallback<? super ArrayList<BaseControlPresenter>> callback) {
        Executor executorCommonParse =new ThreadPoolExecutor(0, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory());
        executorCommonParse.execute(() -> {
            Thread.currentThread().setName("loadScene");
            // Created inside the task and read only after the loop finishes, so the main-thread
            // callback sees the complete list.
            final ArrayList<BaseControlPresenter> presenters = new ArrayList<>();
            if (UserPresenter.db != null) {
                int type;
                int id;
                float zValue;
                double x;
                double y;
                double width;
                double height;
                int property;
                try (Cursor cursor = UserPresenter.db.query("SceneControl", new String[]{"Id", "Type", "ZValue", "PosX", "PosY", "RectW", "RectH", "Property"}, "ScreenId = ?", new String[]{String.valueOf(nId)}, null, null, null)) {
                    while (cursor.moveToNext()) {
                        id = cursor.getInt(cursor.getColumnIndex("Id"));
                        x = cursor.getDouble(cursor.getColumnIndex("PosX"));
                        y = cursor.getDouble(cursor.getColumnIndex("PosY"));
                        // ZValue is read as a double and narrowed to float, the type the bean
                        // constructors take.
                        zValue = (float) cursor.getDouble(cursor.getColumnIndex("ZValue"));
                        width = cursor.getDouble(cursor.getColumnIndex("RectW"));
                        height = cursor.getDouble(cursor.getColumnIndex("RectH"));
                        property = cursor.getInt(cursor.getColumnIndex("Property"));
                        type = cursor.getInt(cursor.getColumnIndex("Type"));
                        // Has no default branch, so an unknown Type is skipped silently. Most
                        // beans take the row Id, but the bar, GIF, regular-polygon, rectangle,
                        // ellipse, line, round-rectangle and fan beans are built without it, and
                        // the static picture bean is built without Property.
                        switch (type) {
                            case CONTROL_MULTI_STATE_BUTTON:
                                MultiStateButtonBean control16 = new MultiStateButtonBean(id, x, y, zValue, width, height, property);
                                presenters.add(new MultiStateButtonPresenter(control16));
                                break;
                            case CONTROL_BIT_BUTTON:
                                BitButtonBean control10 = new BitButtonBean(id, x, y, zValue, width, height, property);
                                presenters.add(new BitButtonPresenter(control10));
                                break;
                            case CONTROL_WORD_BUTTON:
                                WordButtonBean control11 = new WordButtonBean(id, x, y, zValue, width, height, property);
                                presenters.add(new WordButtonPresenter(control11));
                                break;
                            case CONTROL_SCREEN_BUTTON:
                                SceneButtonBean control12 = new SceneButtonBean(id, x, y, zValue, width, height, property);
                                presenters.add(new SceneButtonPresenter(control12));
                                break;
                            case CONTROL_FUNCTION_BUTTON:
                                FunctionButtonBean control13 = new FunctionButtonBean(id, x, y, zValue, width, height, property);
                                presenters.add(new FunctionButtonPresenter(control13));
                                break;
                            case CONTROL_BIT_LAMP:
                                BitLampBean control14 = new BitLampBean(id, x, y, zValue, width, height, property);
                                presenters.add(new BitLampPresenter(control14));
                                break;
                            case CONTROL_MULTI_STATE_LAMP:
                                MultiStateLampBean control15 = new MultiStateLampBean(id, x, y, zValue, width, height, property);
                                presenters.add(new MultiStateLampPresenter(control15));
                                break;
                            case CONTROL_NUMBER_DISPLAY:
                                NumberDisplayBean control17 = new NumberDisplayBean(id, x, y, zValue, width, height, property);
                                presenters.add(new NumberDisplayPresenter(control17));
                                break;
                            case CONTROL_ASCII_INPUT:
                                AsciiInputBean control20 = new AsciiInputBean(id, x, y, zValue, width, height, property);
                                presenters.add(new AsciiInputPresenter(control20));
                                break;
                            case CONTROL_ASCII_DISPLAY:
                                ASCIIDisplayBean control19 = new ASCIIDisplayBean(id, x, y, zValue, width, height, property);
                                presenters.add(new ASCIIDisplayPresenter(control19));
                                break;
                            case CONTROL_WEEK_DISPLAY:
                                WeekBean control24 = new WeekBean(id, x, y, zValue, width, height, property);
                                presenters.add(new WeekPresenter(control24));
                                break;
                            case CONTROL_DATE_DISPLAY:
                                DateBean control23 = new DateBean(id, x, y, zValue, width, height, property);
                                presenters.add(new DatePresenter(control23));
                                break;
                            case CONTROL_TIME_DISPLAY:
                                TimeBean control22 = new TimeBean(id, x, y, zValue, width, height, property);
                                presenters.add(new TimePresenter(control22));
                                break;
                            case CONTROL_NUMBER_INPUT:
                                NumberInputBean control18 = new NumberInputBean(id, x, y, zValue, width, height, property);
                                presenters.add(new NumberInputPresenter(control18));
                                break;
                            case CONTROL_BAR_GRAPHIC:
                                BarBean control21 = new BarBean(x, y, zValue, width, height, property);
                                presenters.add(new BarPresenter(control21));
                                break;
                            case CONTROL_PICTURE_DISPLAY:
                                PictureDisplayBean control26 = new PictureDisplayBean(id, x, y, zValue, width, height, property);
                                presenters.add(new PictureDisplayPresenter(control26));
                                break;
                            case CONTROL_GIF_DISPLAY:
                                GifBean control101 = new GifBean(x, y, zValue, width, height, property);
                                presenters.add(new GifPresenter(control101));
                                break;
                            case CONTROL_STATIC_PICTURE:
                                StaticPictureBean control100 = new StaticPictureBean(id, x, y, zValue, width, height);
                                presenters.add(new StaticPicturePresenter(control100));
                                break;
                            case CONTROL_STATIC_TEXT:
                                StaticTextBean control107 = new StaticTextBean(id, x, y, zValue, width, height, property);
                                presenters.add(new StaticTextPresenter(control107));
                                break;
                            case CONTROL_REGULAR_POLYGON:
                                RegularPolygonBean control147 = new RegularPolygonBean(x, y, zValue, width, height, property);
                                presenters.add(new RegularPolygonPresenter(control147));
                                break;
                            case  CONTROL_RECT:
                                RectangleBean controlRect =new RectangleBean(x, y, zValue, width, height,property);
                                presenters.add(new RectanglePresenter(controlRect));
                                break;
                            case  CONTROL_ELLIPSE:
                                EllipseBean controlEllipse =new EllipseBean(x, y, zValue, width, height,property);
                                presenters.add(new EllipsePresenter(controlEllipse));
                                break;
                            case  CONTROL_LINE:
                                LineBean controlLine =new LineBean(x, y, zValue, width, height,property);
                                presenters.add(new LinePresenter(controlLine));
                                break;
                            case  CONTROL_POLYGON:
                                PolygonBean controlPolygon =new PolygonBean(id,x, y, zValue, width, height,property);
                                presenters.add(new PolygonPresenter(controlPolygon));
                                break;
                            // Fold lines and free lines reuse LinePresenter, which is built here
                            // from FoldLineBean and FreeLineBean as well as LineBean.
                            case  CONTROL_FOLD_LINE:
                                FoldLineBean foldLineBean =new FoldLineBean(id,x, y, zValue, width, height,property);
                                presenters.add(new LinePresenter(foldLineBean));
                                break;
                            case  CONTROL_FREE_LINE:
                                FreeLineBean freeLineBean =new FreeLineBean(id,x, y, zValue, width, height,property);
                                presenters.add(new LinePresenter(freeLineBean));
                                break;
                            case  CONTROL_ROUND_RECT:
                                RoundRectangleBean roundRectangleBean =new RoundRectangleBean(x, y, zValue, width, height,property);
                                presenters.add(new RoundRectanglePresenter(roundRectangleBean));
                                break;
                            case  CONTROL_FAN:
                                FanBean fanBean =new FanBean(x, y, zValue, width, height,property);
                                presenters.add(new FanPresenter(fanBean));
                                break;
                            case  CONTROL_CURVE:
                                CurveBean curveBean =new CurveBean(id, x, y, zValue, width, height,property);
                                presenters.add(new CurvePresenter(curveBean));
                                break;
                        }
                    }
                } catch (SQLException e) {
                    // On a database error the user sees a toast and MainActivity is started. The
                    // loop stops at the failing row, and rows read before it remain in the list.
                    ToastUtils.showLong(R.string.SQLError);
                    Context context = BaseApplication.getContext();
                    ActivityUtils.startActivity(new Intent(context, MainActivity.class));
                }
            }
            // Reached after a normal pass, after a missing database and after a SQLException, so
            // this method reports only through onSuccess and never calls onFailure.
            mHandler.post(() -> callback.onSuccess(presenters));
        });
    }

}
