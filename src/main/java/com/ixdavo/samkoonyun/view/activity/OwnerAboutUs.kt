/*
 * Shows an about image whose size depends on orientation. In landscape, the image is scaled to
 * fill the screen height minus two margins while keeping the bitmap's aspect ratio. In portrait,
 * the title bar is styled instead, and either of its buttons closes the screen. getScreenHeight
 * supplies the height and chooses a display API by SDK level.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.AboutUsBinding
import com.ixdavo.samkoonyun.view.BaseActivity

class OwnerAboutUs : BaseActivity() {

    private lateinit var binding: AboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The binding exposes about and OwnerPersonalTitlebar as nullable, so each view exists
        // only in some layout variants, and the safe calls skip whichever one is absent.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val decodeResource = BitmapFactory.decodeResource(resources, R.drawable.about_us)
            val desHeight =
                getScreenHeight() - resources.getDimensionPixelSize(R.dimen._48dp) * 2.0
            // The width keeps the decoded bitmap's aspect ratio: a 600x300 bitmap with a desHeight
            // of 900 gives 600 * 900 / 300 = 1800 px.
            val desWidth =
                decodeResource.width * desHeight / decodeResource.height
            val layoutParams = binding.about?.layoutParams
            layoutParams?.width = desWidth.toInt()
            layoutParams?.height = desHeight.toInt()
            binding.about?.layoutParams = layoutParams
            binding.about?.setImageResource(R.drawable.about_us)
        } else {
            binding.OwnerPersonalTitlebar?.setBackgroundResource(R.drawable.shape_gradient)
            // action 1 and 2 are the title bar's left and right buttons
            binding.OwnerPersonalTitlebar?.setListener { _, type: Int, _ ->
                when (type) {
                    1, 2 -> finish()
                }
            }
        }

    }

    override fun handleReturnData(data: String) {}

    private fun getScreenHeight(): Int {
        // Below API 30, the height comes from the deprecated defaultDisplay size. From API 30 on,
        // it comes from the current window's bounds.
        return if (Build.VERSION.SDK_INT < 30) {
            val point = Point()
            windowManager.defaultDisplay.getSize(point)
            point.y
        } else {
            windowManager.currentWindowMetrics.bounds.height()
        }
    }
}
