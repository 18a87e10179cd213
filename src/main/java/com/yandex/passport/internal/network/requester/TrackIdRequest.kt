package com.yandex.passport.internal.network.requester

import com.yandex.passport.common.analytics.AnalyticalCharacteristics
import okhttp3.Request

/**
 * Opens a new backend track on behalf of the account of [masterToken]; the response carries the
 * track id. [trackType] and the app's [characteristics] go along with it.
 */
internal class TrackIdRequest(
    private val masterToken: String,
    private val trackType: Int,
    private val characteristics: AnalyticalCharacteristics,
) : BackendRequestSpec {

    override fun build(requester: BackendRequester): Request = requester.post("/1/track/") {
        addHeader("Authorization", "OAuth $masterToken")
        addField("track_type", trackType.toString())
        addField("app_id", characteristics.applicationPackageName)
        addField("app_version_name", characteristics.applicationVersion)
        addField("device_language", characteristics.deviceLanguage)
        addField("device_cell_provider", characteristics.deviceCellProvider)
        addField("device_geo_location", characteristics.deviceGeoLocation)
        addField("clid", characteristics.applicationClid)
    }
}
