package com.zm.sport_zy.data

/**
 * One nearby network as the Wifi screens show it.
 */
data class Wifi(
    val name: String,
    val isEncrypt: Boolean,
    val isSaved: Boolean,
    val isConnected: Boolean
)
