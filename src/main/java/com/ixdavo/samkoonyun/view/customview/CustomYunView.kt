/*
 * Draws one control tile with a foreground image, a text label and an overlay, all driven by a
 * presenter. The constructor attaches the presenter and builds a main-thread handler that turns
 * message codes into presenter calls or view changes, then inflates the layout and posts INIT.
 * Blinking effects run on a one-thread scheduled executor: each one-second tick flips twinkleFlag,
 * fills a shared map and posts TWINKLE_TEXT or TWINKLE_PICTURE, which the handler applies on the
 * main thread. Images are read from a folder named by OperateDeviceYun.getSn() under the app's
 * external downloads directory. A new effect is started only after shutdownTwinkle has cancelled
 * the old one.
 */
package com.ixdavo.samkoonyun.view.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.ixdavo.samkoonyun.GlideApp
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.YunViewLayoutBinding
import com.ixdavo.samkoonyun.info.Text
import com.ixdavo.samkoonyun.model.UserModel
import com.ixdavo.samkoonyun.presenter.AsciiInputPresenter
import com.ixdavo.samkoonyun.presenter.BaseAdvanceControlPresenter
import com.ixdavo.samkoonyun.presenter.BaseControlPresenter
import com.ixdavo.samkoonyun.presenter.FunctionButtonPresenter
import com.ixdavo.samkoonyun.presenter.GifPresenter
import com.ixdavo.samkoonyun.presenter.MultiStateButtonPresenter
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.presenter.WordButtonPresenter
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class CustomYunView : FrameLayout {
    /**
     * Exposed to Java callers as a plain field, so other classes can post REFRESH, CLICK, SHOW,
     * LANGUAGE and ACTION messages here from any thread.
     */
    @JvmField
    var mHandler: Handler
    /**
     * Attached in the constructor and released in onDetachedFromWindow. ACTION and CLICK messages
     * cast it to concrete presenter types.
     */
    private val presenter: BaseControlPresenter

    @JvmField
    val gifHandler: Handler?
    private var twinkleFlag = false
    /**
     * Holds at most one live ticker. Every setter that starts one calls shutdownTwinkle first.
     */
    private var executor: ScheduledThreadPoolExecutor? = null
    /**
     * Assigned in initView. The handler uses it, so any message must arrive after inflation.
     */
    private lateinit var binding: YunViewLayoutBinding

    /**
     * Order matters: the presenter is attached before the handlers exist, and initView runs last
     * so binding is set before INIT can be handled.
     */
    constructor(context: Context, presenter: BaseControlPresenter) : super(context) {
        this.presenter = presenter
        presenter.attachView(this)
        // Built on the main looper, so messages posted from executor threads are applied to views
        // on the UI thread.
        mHandler = Handler(Looper.getMainLooper()) { msg: Message ->
            when (msg.what) {
                INIT -> this@CustomYunView.presenter.init()
                // Expects arg1 plus a String in obj. Any other obj type fails the cast.
                REFRESH -> this@CustomYunView.presenter.refresh(
                    msg.arg1,
                    msg.obj as String
                )

                CLICK -> {
                    // A nonzero arg1 means pressed or enabled. arg2 picks between the view's
                    // enabled state (0) and the advance state of a BaseAdvanceControlPresenter.
                    val down = msg.arg1 != 0
                    if (msg.arg2 == 0) {
                        this@CustomYunView.isEnabled = down
                    } else {
                        (this@CustomYunView.presenter as BaseAdvanceControlPresenter).setAdvanceState(
                            down
                        )
                    }
                    // The overlay covers the tile whenever the state is off. For example, arg1 = 0
                    // makes viewDisabled visible.
                    binding.viewDisabled.visibility = if (down) INVISIBLE else VISIBLE
                }

                SHOW -> this@CustomYunView.visibility = if (msg.arg1 != 0) VISIBLE else INVISIBLE
                LANGUAGE -> setText(msg.obj as Text)
                // The map comes from the texture overload of setTextAndBackground. It always holds
                // width and height, and the background is redrawn on every tick.
                TWINKLE_PICTURE -> {
                    val m7 = msg.obj as Map<String, Any?>
                    val backgroundColor7 = m7["backgroundColor"] as Int?
                    val width7 = m7["width"] as Double?
                    val height7 = m7["height"] as Double?
                    if (backgroundColor7 != null && width7 != null && height7 != null) {
                        setBackground(
                            backgroundColor7, width7, height7, m7["path"] as CharSequence?
                        )
                    }
                    // arg2 carries the text effect. It stays 0 (none) when the texture overload
                    // had no text twinkle, so only the picture changes.
                    when (msg.arg2) {
                        TWINKLE_TEXT_COLOR -> {
                            val textColor = m7["textColor"] as Int?
                            if (textColor != null) {
                                binding.viewTextContent.setTextColor(textColor)
                            }
                        }

                        TWINKLE_TEXT_VISIBILITY -> {
                            binding.viewTextContent.visibility =
                                if (twinkleFlag) INVISIBLE else VISIBLE
                        }
                    }
                }

                TWINKLE_TEXT -> {
                    // arg1 carries the text twinkle mode.
                    when (msg.arg1) {
                        TWINKLE_TEXT_COLOR -> {
                            val m6 = msg.obj as Map<String, Any?>
                            val backgroundColor = m6["backgroundColor"] as Int?
                            val width6 = m6["width"] as Double?
                            val height6 = m6["height"] as Double?
                            if (backgroundColor != null && width6 != null && height6 != null) {
                                setBackground(
                                    backgroundColor, width6, height6, m6["path"] as CharSequence?
                                )
                            }
                            val textColor = m6["textColor"] as Int?
                            if (textColor != null) {
                                binding.viewTextContent.setTextColor(textColor)
                            }
                        }

                        // In this mode obj is not read. Only twinkleFlag decides, so the text
                        // shows and hides each second.
                        TWINKLE_TEXT_VISIBILITY -> binding.viewTextContent.visibility =
                            if (twinkleFlag) INVISIBLE else VISIBLE
                    }
                }

                ACTION -> {
                    // Only these four presenter types react. For any other presenter ACTION is
                    // silently ignored.
                    when (this@CustomYunView.presenter) {
                        is AsciiInputPresenter -> {
                            this@CustomYunView.presenter.input()
                        }
                        is FunctionButtonPresenter -> {
                            this@CustomYunView.presenter.login()
                        }
                        is MultiStateButtonPresenter -> {
                            this@CustomYunView.presenter.input()
                        }
                        is WordButtonPresenter -> {
                            // arg1 == 1 is passed as true. Any other value passes false.
                            this@CustomYunView.presenter.input(msg.arg1 == 1)
                        }
                    }
                }
            }
            // Returning true marks every message as consumed, including codes the handler does not
            // match.
            true
        }
        // Only a GifPresenter gets a GIF handler; for any other presenter this stays null. A command
        // that comes before Glide has loaded the GIF is tried again 100 ms later.
        this.gifHandler =
            if (this@CustomYunView.presenter is GifPresenter) Handler(Looper.getMainLooper()) { msg: Message ->
                if (binding.viewForeground.drawable !is GifDrawable) msg.target.sendEmptyMessageDelayed(msg.what, 100)
                else when (msg.what) {
                    TWINKLE_PICTURE_NONE -> gifStop()
                    TWINKLE_PICTURE_CHANGE -> gifPlay()
                }
                true
            } else null
        this.initView(context)

        // An advance presenter that already reports itself shown starts with the overlay hidden
        // rather than waiting for a CLICK.
        if (this@CustomYunView.presenter is BaseAdvanceControlPresenter) {
            if (this@CustomYunView.presenter.isAdvanceShow()) {
                binding.viewDisabled.visibility = INVISIBLE
            }
        }
    }

    /**
     * Inflates into this FrameLayout. INIT is posted instead of called, so presenter.init() runs
     * on a later main-loop pass.
     */
    private fun initView(context: Context) {
        binding = YunViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        mHandler.sendEmptyMessage(INIT)
    }

    /**
     * With no advance picture configured, the overlay shows the built-in invalid drawable.
     * Otherwise the picture is scaled into a bitmap of the given size. Sizes are truncated, so
     * 120.7 × 40.2 becomes 120 × 40.
     */
    fun setAdvanceShow(widthDouble: Double, heightDouble: Double) {
        val advance = getAdvancePath()
        if (advance == null) {
            binding.viewDisabled.setImageResource(R.drawable.invalid)
            return
        }
        val bitmap =
            Bitmap.createBitmap(widthDouble.toInt(), heightDouble.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // If external storage is unavailable, the overlay becomes an empty transparent bitmap of
        // the requested size.
        val file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (file != null) {
            val bmp = BufferedInputStream(
                FileInputStream(
                    file.path + "/IxdavoYunConfigFile/" + OperateDeviceYun.getSn() + "/" + advance
                )
            ).use { BitmapFactory.decodeStream(it) }
            // The whole source is stretched to the destination, so aspect ratio is not kept. A
            // 64×64 picture drawn into 120×40 is widened and flattened.
            canvas.drawBitmap(
                bmp,
                Rect(0, 0, bmp.width, bmp.height),
                RectF(0f, 0f, widthDouble.toFloat(), heightDouble.toFloat()),
                null
            )
        }
        binding.viewDisabled.setImageBitmap(bitmap)
    }

    /**
     * Composes the foreground from a solid color with an optional image drawn over it. Transparent
     * pixels of the image let the color show through. The old drawable is cleared first, which
     * also drops any GIF loaded by setGif.
     */
    fun setBackground(
        color: Int, widthDouble: Double, heightDouble: Double, path: CharSequence?
    ) {
        binding.viewForeground.setImageDrawable(null)
        val bitmap =
            Bitmap.createBitmap(widthDouble.toInt(), heightDouble.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(color)
        // A null or empty path leaves just the filled color, which is how setBackgroundColor
        // works.
        if (path != null && path.isNotEmpty()) {
            val file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (file != null) {
                val bmp = BufferedInputStream(
                    FileInputStream(
                        file.path + "/IxdavoYunConfigFile/" + OperateDeviceYun.getSn() + "/" + path
                    )
                ).use { BitmapFactory.decodeStream(it) }
                canvas.drawBitmap(
                    bmp,
                    Rect(0, 0, bmp.width, bmp.height),
                    RectF(0f, 0f, widthDouble.toFloat(), heightDouble.toFloat()),
                    null
                )
            }
        }
        binding.viewForeground.setImageBitmap(bitmap)
    }

    fun setBackgroundColor(color: Int, widthDouble: Double, heightDouble: Double) {
        setBackground(color, widthDouble, heightDouble, null)
    }

    fun setBackgroundImage(widthDouble: Double, heightDouble: Double, path: CharSequence?) {
        // With a transparent fill, only the image is visible.
        setBackground(Color.TRANSPARENT, widthDouble, heightDouble, path)
    }

    /**
     * Glide loads asynchronously and caches the decoded resource on disk. Until it finishes, the
     * foreground is not a GifDrawable, which is why gifHandler re-posts its messages.
     */
    fun setGif(path: String) {
        val file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (file != null) {
            GlideApp.with(this)
                .load(File(file.path + "/IxdavoYunConfigFile/" + OperateDeviceYun.getSn() + "/" + path))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(binding.viewForeground)
        }
    }

    private fun gifPlay() {
        // The cast relies on gifHandler having checked that the drawable is a GifDrawable before
        // calling.
        val gifDrawable = binding.viewForeground.drawable as GifDrawable
        if (!gifDrawable.isRunning) {
            gifDrawable.start()
        }
    }

    private fun gifStop() {
        val gifDrawable = binding.viewForeground.drawable as GifDrawable
        if (gifDrawable.isRunning) {
            gifDrawable.stop()
        }
    }

    fun setTextColor(color: Int) {
        binding.viewTextContent.setTextColor(color)
    }

    private fun setText(textStr: Text) {
        // Uses the current global language selection, as the LANGUAGE message requires.
        setText(textStr, OperateDeviceYun.languageID)
    }

    /**
     * A null text changes nothing. Fake bold is set to true and then overwritten by isBold below.
     */
    fun setText(textStr: Text?, languageIndex: Int) {
        textStr?.let {
            binding.viewTextContent.paint.isUnderlineText = textStr.isUnderline
            binding.viewTextContent.setTextColor(textStr.color)
            binding.viewTextContent.paint.isFakeBoldText = true
            // Font size index 0 is scaled by the device's minimum scale. For example, a size of 20
            // at scale 0.5 gives 10 px.
            binding.viewTextContent.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                it.getFontSize(0) * OperateDeviceYun.getMinScale()
            )
            binding.viewTextContent.gravity = textStr.position
            // letterSpacing is measured in ems, so spacing is divided by the font size. For
            // example, 4 / 20 gives 0.2 em.
            binding.viewTextContent.letterSpacing = textStr.distance / textStr.getFontSize(0)
            binding.viewTextContent.paint.isFakeBoldText = textStr.isBold
            val s = textStr.getTexts(languageIndex)
            if (textStr.isItalic) {
                val spanString = SpannableString(s)
                // Italic is applied as one span over the whole string, not through the typeface.
                spanString.setSpan(StyleSpan(Typeface.ITALIC), 0, spanString.length, 0)
                binding.viewTextContent.text = spanString
            } else {
                binding.viewTextContent.text = s
            }
        }

    }

    /**
     * Draws the static background, sets the text, then starts a text ticker when the text's
     * twinkle mode is color or visibility.
     */
    fun setTextAndBackground(
        textStr: Text?,
        languageIndex: Int,
        backgroundColor: Int,
        widthDouble: Double,
        heightDouble: Double,
        path: CharSequence?
    ) {
        setBackground(backgroundColor, widthDouble, heightDouble, path)
        // Cancels any earlier ticker even when there is no new text or it has no twinkle, which
        // stops a previous effect.
        shutdownTwinkle()
        textStr?.let {
            setText(textStr, languageIndex)
            when (textStr.twinkle) {
                TWINKLE_TEXT_COLOR -> {
                    val textColor = textStr.color
                    // ORing with -0x1000000 forces the alpha byte to fully opaque and keeps the
                    // RGB part.
                    val realBackgroundColor = backgroundColor or -0x1000000
                    val m = UserPresenter.newHashMap<String, Any?>(5)
                    m["width"] = widthDouble
                    m["height"] = heightDouble
                    m["path"] = path
                    // The map is created once and reused by every tick. Each tick overwrites the
                    // two color keys before posting.
                    executor =
                        ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory())
                    // The first tick fires one second after start, then once per second.
                    executor!!.scheduleAtFixedRate({
                        twinkleFlag = !twinkleFlag
                        val playImageMessage = Message()
                        playImageMessage.what = TWINKLE_TEXT
                        playImageMessage.arg1 = textStr.twinkle
                        // Colors swap on alternate ticks while the background keeps its own alpha.
                        // For example, with background 0x80112233 and text 0xFFFF0000, the mask is
                        // 0x80FFFFFF. On a true tick the background is 0x80FF0000 and the text
                        // 0xFF112233. On a false tick the original colors return.
                        m["backgroundColor"] =
                            ((if (twinkleFlag) textColor else realBackgroundColor) and (backgroundColor or 0xffffff))
                        m["textColor"] = if (twinkleFlag) realBackgroundColor else textColor
                        playImageMessage.obj = m
                        mHandler.sendMessage(playImageMessage)
                    }, 1, 1, TimeUnit.SECONDS)
                }

                TWINKLE_TEXT_VISIBILITY -> {
                    executor =
                        ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory())
                    executor!!.scheduleAtFixedRate({
                        twinkleFlag = !twinkleFlag
                        val playImageMessage = Message()
                        playImageMessage.what = TWINKLE_TEXT
                        playImageMessage.arg1 = textStr.twinkle
                        mHandler.sendMessage(playImageMessage)
                    }, 1, 1, TimeUnit.SECONDS)
                }
            }
        }

    }

    /**
     * Texture version: a null list falls back to plain color, and a non-blinking texture falls
     * back to the static path overload. Otherwise one ticker drives both the picture effect and
     * the text effect.
     */
    fun setTextAndBackground(
        textStr: Text?,
        languageIndex: Int,
        backgroundColor: Int,
        widthDouble: Double,
        heightDouble: Double,
        textureList: Array<UserModel.TwinklePicture>?,
        currentTextureIndex: Int
    ) {
        if (textureList == null) {
            setTextAndBackgroundColor(
                textStr,
                languageIndex,
                backgroundColor,
                widthDouble,
                heightDouble
            )
            return
        }
        // Only the entry at currentTextureIndex decides the picture mode and the first image.
        val twinklePicture = textureList[currentTextureIndex].twinkle
        val path = textureList[currentTextureIndex].path
        if (twinklePicture == TWINKLE_PICTURE_NONE) {
            setTextAndBackground(
                textStr,
                languageIndex,
                backgroundColor,
                widthDouble,
                heightDouble,
                path
            )
            return
        }
        // Shows the first frame at once. Ticks then redraw with the values in the map.
        setBackground(backgroundColor, widthDouble, heightDouble, path)
        val twinkleText = if (textStr == null) TWINKLE_TEXT_NONE else textStr.twinkle
        val m = UserPresenter.newHashMap<String, Any?>(5)
        val color = if (textStr == null) 0 else textStr.color
        val realBackgroundColor = backgroundColor or -0x1000000
        if (textStr != null) {
            setText(textStr, languageIndex)
        }
        m["width"] = widthDouble
        m["height"] = heightDouble
        // Seeds the background with the opaque color, so ticks without text-color blinking repaint
        // with full alpha.
        m["backgroundColor"] = realBackgroundColor
        // Cancels any earlier ticker before creating this one, so two tickers never overwrite the
        // same text.
        shutdownTwinkle()
        executor = ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory())
        executor!!.scheduleAtFixedRate({
            twinkleFlag = !twinkleFlag
            val playImageMessage = Message()
            playImageMessage.what = TWINKLE_PICTURE
            var index = currentTextureIndex
            when (twinklePicture) {
                TWINKLE_PICTURE_CHANGE -> {
                    playImageMessage.arg1 = twinklePicture
                    if (twinkleFlag) {
                        // On true ticks the index becomes 0 when currentTextureIndex is 1, and 1
                        // otherwise. On false ticks it stays at currentTextureIndex. So an index
                        // of 0 alternates between textures 0 and 1.
                        index =
                            if (currentTextureIndex == TWINKLE_PICTURE_CHANGE) TWINKLE_PICTURE_NONE else TWINKLE_PICTURE_CHANGE
                    }
                    m["path"] = textureList[index].path
                }

                TWINKLE_PICTURE_VISIBILITY -> {
                    // On true ticks the path is null, so only the background color is drawn. On
                    // false ticks the texture image returns.
                    m["path"] = if (twinkleFlag) null else textureList[index].path
                    playImageMessage.arg1 = twinklePicture
                }
            }
            // TWINKLE_TEXT_NONE leaves arg2 at 0, so the handler only redraws the picture.
            when (twinkleText) {
                TWINKLE_TEXT_COLOR -> {
                    m["backgroundColor"] = ((if (twinkleFlag) color else realBackgroundColor)
                            and (backgroundColor or 0xffffff))
                    m["textColor"] = if (twinkleFlag) realBackgroundColor else color
                    playImageMessage.arg2 = twinkleText
                }

                TWINKLE_TEXT_VISIBILITY -> playImageMessage.arg2 = twinkleText
            }
            playImageMessage.obj = m
            mHandler.sendMessage(playImageMessage)
        }, 1, 1, TimeUnit.SECONDS)
    }

    fun setTextAndBackgroundColor(
        textStr: Text?,
        languageIndex: Int,
        backgroundColor: Int,
        widthDouble: Double,
        heightDouble: Double
    ) {
        setTextAndBackground(
            textStr, languageIndex, backgroundColor, widthDouble, heightDouble, null
        )
    }

    private fun shutdownTwinkle() {
        // shutdownNow stops future ticks, but a message already posted still reaches mHandler.
        // Text visibility is reset so a hidden phase does not stick.
        executor?.shutdownNow()
        executor = null
        binding.viewTextContent.visibility = VISIBLE
    }

    /**
     * Prepares the label without a Text object: no underline, plus a color, a scaled size and a
     * gravity.
     */
    fun initText(color: Int, size: Int, gravity: Int) {
        binding.viewTextContent.paint.isUnderlineText = false
        binding.viewTextContent.setTextColor(color)
        binding.viewTextContent.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            size * OperateDeviceYun.getMinScale()
        )
        binding.viewTextContent.gravity = gravity
    }

    fun setText(string: CharSequence) {
        binding.viewTextContent.text = string
    }

    fun setBitmap(bm: Bitmap) {
        binding.viewForeground.setImageBitmap(bm)
    }

    /**
     * Resizes only the background child. The foreground bitmap size comes from the width and
     * height passed to setBackground.
     */
    fun setWidthAndHeight(width: Int, height: Int) {
        val params = binding.viewBackground.layoutParams
        params.width = width
        params.height = height
        binding.viewBackground.layoutParams = params
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the presenter and stops any twinkle when the view leaves the window.
        presenter.destroy()
        shutdownTwinkle()
    }

    fun setMultiLine() {
        binding.viewTextContent.setSingleLine(false)
    }

    /**
     * Picture and text twinkle modes share the values 0–2. The message codes are public where
     * other classes post them.
     */
    companion object {
        private const val TWINKLE_PICTURE_NONE = 0
        private const val TWINKLE_PICTURE_CHANGE = 1
        private const val TWINKLE_PICTURE_VISIBILITY = 2
        private const val TWINKLE_TEXT_NONE = 0
        private const val TWINKLE_TEXT_COLOR = 1
        private const val TWINKLE_TEXT_VISIBILITY = 2

        private const val INIT = 1
        const val REFRESH = 2
        const val CLICK = 3
        const val SHOW = 4
        const val LANGUAGE = 5
        private const val TWINKLE_TEXT = 6
        private const val TWINKLE_PICTURE = 7
        const val ACTION = 8
        /**
         * Null means no advance picture. initAdvancePath resets it so the next lookup queries the
         * database again.
         */
        private var advancePath: String? = null

        @JvmStatic
        fun initAdvancePath() {
            advancePath = ""
        }

        /**
         * Reads ClientPicture from the first RemoteOption row only when a lookup is pending, then
         * caches it. A missing database, no rows or an empty value leaves null, so later calls
         * skip the query until initAdvancePath runs again.
         */
        private fun getAdvancePath(): String? {
            if (advancePath != null && advancePath!!.isEmpty()) {
                val db = UserPresenter.db
                if (db != null) {
                    db.query(
                        "RemoteOption", arrayOf("ClientPicture"), null, null, null, null, null
                    ).use { cursor ->
                        if (cursor.moveToFirst()) {
                            advancePath =
                                cursor.getString(cursor.getColumnIndex("ClientPicture"))
                        }
                    }
                }
            }
            if (advancePath != null && advancePath!!.isEmpty()) {
                advancePath = null
            }
            return advancePath
        }
    }
}
