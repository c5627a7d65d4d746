package com.ralmerio.avnc.ui.vnc

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ralmerio.avnc.R
import com.ralmerio.avnc.databinding.ActivityVncBindingImpl
import com.ralmerio.avnc.model.ServerProfile
import com.ralmerio.avnc.model.db.ProfileDatabase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The VNC session of a device, reached through the P2P tunnel that the device menu opens on
 * [TUNNEL_HOST]:[TUNNEL_PORT]. The device's profile is kept in the module's database.
 */
class VncActivity : AppCompatActivity() {

    private val scope = MainScope()
    private var database: ProfileDatabase? = null

    lateinit var binding: ActivityVncBindingImpl
        private set

    /** The device's saved profile, once it is read or stored. */
    var profile: ServerProfile? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceSn = intent.getStringExtra(EXTRA_DEVICE_SN)
        if (deviceSn == null) {
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vnc)
        val target = ServerProfile(name = deviceSn, host = TUNNEL_HOST, port = TUNNEL_PORT)
        binding.remoteScreen.showTarget(target)

        val keys = binding.virtualKeys
        keys.h = KeyHandler(binding.remoteScreen)
        keys.showAll = true
        keys.hideBtn.setOnClickListener { keys.root.visibility = View.GONE }
        binding.executePendingBindings()

        val dao = ProfileDatabase.open(this).also { database = it }.serverProfileDao
        scope.launch {
            profile = dao.getList().firstOrNull {
                it.host == target.host && it.port == target.port && it.name == target.name
            } ?: target.copy(ID = dao.insert(target))
        }
    }

    override fun onDestroy() {
        scope.cancel()
        // After a lookup that may still be opening the database: closing it during the opening deadlocks.
        database?.run { queryExecutor.execute { close() } }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_DEVICE_SN = "deviceSn"
        const val TUNNEL_HOST = "127.0.0.1"
        const val TUNNEL_PORT = 7530
    }
}
