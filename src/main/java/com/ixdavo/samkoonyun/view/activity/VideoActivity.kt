/*
 * Plays a camera stream full screen through one of two backends, chosen by the launching intent's
 * extras. With a "DATA" extra, the stream goes through pgLibLiveMultiRender: check() probes the
 * native node, an event listener reacts to Offline, Login and VideoStatus, and login() connects to
 * the peer named by data and starts video and audio into an added SurfaceView. Otherwise the "URL"
 * extra is played by a MediaPlayer onto the TextureView once its surface exists, restarting on
 * completion. The ixdavo flag records which backend was chosen, and onPause and onDestroy use it
 * to pause, release or log out the right one. The progress overlay is shown on every resume and
 * hidden once video flows.
 */
package com.ixdavo.samkoonyun.view.activity

import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.SystemClock
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import com.peergine.android.livemulti.pgLibLiveMultiRender
import com.peergine.android.livemulti.pgLibLiveMultiView
import com.peergine.plugin.lib.pgLibJNINode
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.VideoActivityBinding
import com.ixdavo.samkoonyun.utils.LogUtil
import com.ixdavo.samkoonyun.view.BaseActivity
import java.io.IOException

class VideoActivity : BaseActivity() {
    private lateinit var binding: VideoActivityBinding
    /**
     * Holds the peer identifier for the renderer path, or the media URL for the player path.
     */
    var data: String? = null
    private var render: pgLibLiveMultiRender? = null
    private var surfaceView: SurfaceView? = null
    /**
     * True until the first bitrate that does not start with '0' arrives; after that, VideoStatus
     * events can only bring the overlay back.
     */
    private var progress = true
    val mediaPlayer = MediaPlayer()
    /**
     * Stays true for the renderer path and is cleared when the URL path is taken.
     */
    private var ixdavo = true
    /**
     * Set when the player is paused in onPause, so onResume restarts playback instead of leaving
     * the overlay up.
     */
    private var resumePlayback = false

    override fun handleReturnData(data: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The same flags serve as value and mask, turning on full screen and keep-screen-on.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val bundle = intent.extras
        if (bundle != null) {
            data = bundle.getString("DATA")
            if (data != null) {
                // The TextureView is hidden because the renderer adds its own SurfaceView in
                // login().
                binding.video.visibility = View.GONE
                render = pgLibLiveMultiRender()
                // If the native node cannot initialise, the activity stays open with no listener
                // and no stream.
                if (!check()) {
                    return
                }
                // Offline closes the screen, and a Login event whose param is anything but "0" is
                // treated as a failure and also closes it.
                render?.SetEventListener { item, param, _ ->
                    if (item != null) {
                        when (item) {
                            "Offline" -> {
                                ToastUtils.showLong(R.string.cameraOffline)
                                LogUtil.e(TAG, "offline")
                                onBackPressed()
                            }
                            "Login" -> {
                                if (param != "0") {
                                    ToastUtils.showLong(R.string.serverException)
                                    LogUtil.e(TAG, "login error")
                                    onBackPressed()
                                }
                            }
                            "VideoStatus" -> {
                                if (param != null) {
                                    // A bitrate starting with '0' means no video is flowing yet
                                    if (progress) {
                                        // For example, "...bitrate=0..." leaves a part starting
                                        // with '0', so the screen keeps waiting, while
                                        // "bitrate=512" hides the overlay and clears progress.
                                        val arr = param.split("bitrate=".toRegex()).toTypedArray()
                                        if (!(arr[1].isNotEmpty() && arr[1][0] == '0')) {
                                            LogUtil.i(TAG, "play")
                                            hideProgress()
                                            progress = false
                                        }
                                    } else {
                                        val arr = param.split("bitrate=".toRegex()).toTypedArray()
                                        // Once playback has started, a later bitrate beginning
                                        // with '0' brings the overlay back.
                                        if (arr[1].isNotEmpty() && arr[1][0] == '0') {
                                            LogUtil.i(TAG, "wait")
                                            showProgress()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs after the listener is set, so the Login result event is caught.
                login()
            } else {
                ixdavo = false
                data = bundle.getString("URL")
                binding.video.visibility = View.VISIBLE
                binding.video.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call the completion listener.
                        mediaPlayer.setOnErrorListener(MediaPlayer.OnErrorListener { _, what, extra ->
                            LogUtil.e(TAG, "what = $what, extra = $extra")
                            ToastUtils.showLong(R.string.loadVideoError, what)
                            hideProgress()
                            true
                        })
                        // play() only starts an asynchronous prepare, so the surface and audio
                        // stream type are set while preparing is still pending.
                        play()
                        val surface = Surface(surfaceTexture)
                        mediaPlayer.setSurface(surface)
                        surface.release()
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        // Once prepared, playback starts and the overlay is hidden after about 100
                        // ms on a background thread.
                        mediaPlayer.setOnPreparedListener {
                            it.start()
                            Thread(Runnable {
                                SystemClock.sleep(100)
                                hideProgress()
                            }) .start()
                        }
                        // Restart the stream when it ends
                        mediaPlayer.setOnCompletionListener {
                            play()
                        }
                    }

                    // reset() returns the player to the idle state so setDataSource is allowed
                    // again, which is what lets completion restart the stream. Failures are
                    // logged and the progress indicator is hidden.
                    private fun play() {
                        try {
                            mediaPlayer.reset()
                            mediaPlayer.setDataSource(data)
                            mediaPlayer.prepareAsync()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            hideProgress()
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                            hideProgress()
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                            hideProgress()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                            hideProgress()
                        }
                    }

                    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                    }

                    // Returning true lets the TextureView release the texture itself.
                    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                        return true
                    }

                    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
                    }

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hidden later by a VideoStatus event on the renderer path, or by the prepared listener or
        // the branch below on the player path.
        showProgress()
        if (resumePlayback) {
            resumePlayback = false
            // Resumes the player that onPause paused, without preparing it again.
            mediaPlayer.start()
            hideProgress()
        }
    }

    private fun showProgress() {
        showProgress(getString(R.string.findVideoList))
    }

    override fun onPause() {
        super.onPause()
        // Only the player path pauses; the renderer stream keeps running in the background.
        if (!ixdavo) {
            mediaPlayer.pause()
            resumePlayback = true
        }
    }

    override fun onDestroy() {
        // Renderer sessions are logged out; otherwise the player is stopped and released.
        if (ixdavo) {
            logout()
        } else {
            mediaPlayer.stop()
            mediaPlayer.release()
        }
        super.onDestroy()
    }

    /**
     * Initialises the native node only to test that it can be done, and cleans it straight away on
     * success; login() then initialises the renderer on its own.
     */
    private fun check(): Boolean {
        if (pgLibJNINode.Initialize(this)) {
            pgLibJNINode.Clean()
        } else {
            return false
        }
        return true
    }

    private fun login() {
        // Any non-zero result counts as failure, and the toast shows the code before the screen
        // closes.
        val result = render?.Initialize("ANDROID_DEMO", "1234", "connect.peergine.com:7781", "", 1, "(Debug){0}(LogLevel0){0}(LogLevel1){0}(VideoSoftDecode){1}", this)
        if (result != null) {
            if (result != 0) {
                ToastUtils.showLong(R.string.loadVideoError, result)
                onBackPressed()
                return
            }
        } else {
            ToastUtils.showLong(R.string.loadVideoError, result)
            onBackPressed()
            return
        }

        // The view is looked up under the name "video" and added to the layout before the renderer
        // draws into it.
        surfaceView = pgLibLiveMultiView.Get("video")
        binding.videoLayout.addView(surfaceView)
        surfaceView?.visibility = View.VISIBLE

        // Connects to the peer, starts video into the view, then starts audio and sets its sync
        // delay, all keyed by data with index 0.
        render?.Connect(data)
        render?.VideoStart(data, 0, "", surfaceView)
        render?.AudioStart(data, 0, "sAudioParam")
        render?.AudioSyncDelay(data, 0, 0)
    }

    private fun logout() {
        // Stops audio, then video, then disconnects, which is the reverse of the start order in
        // login().
        render?.AudioStop(data, 0)
        render?.VideoStop(data, 0)
        render?.Disconnect(data)

        // The view is removed and released, and the renderer cleaned, only if login() got far
        // enough to attach a view.
        if (surfaceView != null) {
            binding.videoLayout.removeView(surfaceView)
            pgLibLiveMultiView.Release(surfaceView)
            surfaceView = null
            render?.Clean()
        }
    }

    companion object {
        private const val TAG = "VideoActivity"
    }
}
