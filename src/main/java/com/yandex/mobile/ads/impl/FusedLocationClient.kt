package com.yandex.mobile.ads.impl

/** The fused location provider client of the device's location services, reached by reflection. */
class FusedLocationClient(val client: Any)
