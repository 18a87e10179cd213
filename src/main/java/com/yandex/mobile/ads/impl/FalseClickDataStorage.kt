package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.base.tracker.interaction.model.FalseClick

/** A false click that the SDK recorded for a later "returned to app" report, and when it was recorded. */
internal class FalseClickData(
    val falseClick: FalseClick?,
    val adInfo: AdInfo2,
    val recordTime: Long,
    val monetizationEventData: Map<String, Any>,
    val headerExperiments: HeaderExperiments?,
)

/** The process's false click records, keyed by their record time (kept in memory: no file tells how they are stored). */
internal class FalseClickDataStorage private constructor() {

    private val records = LinkedHashMap<Long, FalseClickData>()

    /** A copy of the records, oldest first, so that they may be removed while read. */
    @Synchronized
    fun getRecords(): List<FalseClickData> = records.values.toList()

    @Synchronized
    fun remove(recordTime: Long) {
        records.remove(recordTime)
    }

    @Synchronized
    fun clear() = records.clear()

    companion object {
        private val instance = FalseClickDataStorage()

        fun getInstance(context: Context): FalseClickDataStorage = instance
    }
}
