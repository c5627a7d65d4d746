package com.ralmerio.avnc.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One VNC server: where it is, how to log in, and the session options. Stored as a row of the
 * `profiles` table, whose columns follow the order of this constructor.
 */
@Entity(tableName = "profiles")
data class ServerProfile(
    @PrimaryKey(autoGenerate = true)
    var ID: Long = 0,
    var name: String = "",
    var host: String = "",
    var port: Int = 5900,
    var username: String = "",
    var password: String = "",
    var securityType: Int = 0,
    var channelType: Int = 0,
    var colorLevel: Int = 0,
    var imageQuality: Int = 0,
    var useRawEncoding: Boolean = false,
    var zoom1: Float = 1f,
    var zoom2: Float = 1f,
    var viewOnly: Boolean = false,
    var useLocalCursor: Boolean = false,
    var keyCompatMode: Boolean = false,
    var gestureStyle: String = "",
    var useRepeater: Boolean = false,
    var idOnRepeater: Int = 0,
    var sshHost: String = "",
    var sshPort: Int = 22,
    var sshUsername: String = "",
    var sshAuthType: Int = 0,
    var sshPassword: String = "",
    var sshPrivateKey: String = "",
    var sshPrivateKeyPassword: String = "",
)
