package com.ralmerio.avnc.model

/**
 * Saved login of a server, as offered when credentials are asked for.
 */
data class LoginInfo(
    val displayName: String,
    val host: String,
    val username: String,
    val password: String,
)
