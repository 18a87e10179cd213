/*
 * Carries the settings a stream manager is built from and gives them value semantics by hand:
 * equality over all five properties, with hashing and text output that also include a fixed source
 * tag.
 */
package app.stream

import android.app.Application

class Config2(
    val context: Application,
    val listSdkVsid: String,
    val deviceId: String,
    val testIds: List<String>,
    val yandexUid: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Config2) return false
        // Lists compare element by element in order, so the same test ids in a different order
        // make two configs unequal.
        return context == other.context &&
            listSdkVsid == other.listSdkVsid &&
            deviceId == other.deviceId &&
            testIds == other.testIds &&
            yandexUid == other.yandexUid
    }

    // The source is always "rhythm"; it is part of hashCode and toString.
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + listSdkVsid.hashCode()
        result = 31 * result + "rhythm".hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + testIds.hashCode()
        return 31 * result + (yandexUid?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "Config(context=$context, listSdkVsid=$listSdkVsid, from=rhythm, deviceId=$deviceId, testIds=$testIds, yandexUid=$yandexUid)"
}
