/*
 * Builds the main screen as a bottom tab bar and tells the shared main fragment which mode to
 * show. Tabs are added in order: home, batch, an optional device-location tab when
 * `Constants.showSite` is set, and settings. Home and batch both point at one `MainFragment`, so
 * picking either tab posts a `MessageEvent` on EventBus, with `false` for home and `true` for
 * batch. After a configuration change the tab fragments are replaced and the event for the current
 * tab is posted again. Pressing back opens an exit confirmation dialog.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.heima.tabview.library.TabViewChild
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.ActivityMainBinding
import com.ixdavo.samkoonyun.utils.Constants
import com.ixdavo.samkoonyun.view.BaseActivity
import com.ixdavo.samkoonyun.view.dialog.DialogUtils
import com.ixdavo.samkoonyun.view.fragment.MainFragment
import com.ixdavo.samkoonyun.view.fragment.SettingsFragment
import com.ixdavo.samkoonyun.view.fragment.WatchFragment
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * List order fixes the tab positions: home is 0 and batch is 1, and settings is 3 with the
     * location tab or 2 without it.
     */
    private val tabViewChildList = ArrayList<TabViewChild>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The home and batch tabs share one fragment instance
        val fragment = MainFragment()

        tabViewChildList.add(
            TabViewChild(
                R.drawable.icon_home_checked,
                R.drawable.icon_home_normal,
                getString(R.string.home),
                fragment
            )
        )

        tabViewChildList.add(
            TabViewChild(
                R.drawable.icon_batch_checked,
                R.drawable.icon_batch_normal,
                getString(R.string.batch),
                fragment
            )
        )

        // When this is false, settings moves to position 2.
        if (Constants.showSite) {
            tabViewChildList.add(
                TabViewChild(
                    R.drawable.icon_watch_checked,
                    R.drawable.icon_watch_normal,
                    getString(R.string.devLocation),
                    WatchFragment()
                )
            )
        }

        tabViewChildList.add(
            TabViewChild(
                R.drawable.icon_settings_checked,
                R.drawable.icon_settings_normal,
                getString(R.string.setting),
                SettingsFragment()
            )
        )

        binding.tabView.setTextViewSelectedColor(Color.parseColor("#5B6BFF"))
        binding.tabView.setTextViewUnSelectedColor(ContextCompat.getColor(this, R.color.deviceColor))
        binding.tabView.setTabViewDefaultPosition(0)
        binding.tabView.setTabViewChild(tabViewChildList, supportFragmentManager)
        // Only positions 0 and 1 post an event, and the location and settings tabs post nothing.
        binding.tabView.setOnTabChildClickListener { position, _, _ ->
            when (position) {
                0 -> {
                    EventBus.getDefault().post(MessageEvent(false))
                }
                1 -> {
                    EventBus.getDefault().post(MessageEvent(true))
                }
            }
        }
    }

    /**
     * Carries `true` when the batch tab is chosen and `false` for the home tab.
     */
    class MessageEvent(val flag: Boolean)


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        /**
         * With `debugFragment` set, the fragments are kept as they are and no event is posted.
         */
        if (Constants.debugFragment) return
        binding.tabView.changeFragment(MainFragment(), SettingsFragment())
        /**
         * The event is reposted after the swap for the tab still selected, so index 1 posts `true`
         * and index 0 posts `false`.
         */
        val currentTabIndex = binding.tabView.currentTabIndex
        when (currentTabIndex) {
            0 -> {
                EventBus.getDefault().post(MessageEvent(false))
            }
            1 -> {
                EventBus.getDefault().post(MessageEvent(true))
            }
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
    }

    override fun onBackPressed() {
        // Back does not close the activity directly and only shows the `isSureExit` dialog.
        DialogUtils.ob.showDialog(this, getString(R.string.isSureExit), 0)
    }

    override fun handleReturnData(data: String) {

    }
}
