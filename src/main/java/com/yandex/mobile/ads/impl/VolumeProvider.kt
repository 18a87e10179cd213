package com.yandex.mobile.ads.impl

/** Tells the volume of a player, from 0 to 1. */
internal interface VolumeProvider {
    fun getVolume(): Float
}
