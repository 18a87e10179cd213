package com.yandex.mobile.ads.impl

/** Where an ad section (the ad break that one player plays) stands. */
enum class AdSectionStatus {
    CREATED,
    PREPARED,
    STARTED,
    ENDED,
    ERROR,
}

/** Holds one ad section's status; a new section is [AdSectionStatus.CREATED]. */
class AdSectionStatusController {
    @Volatile
    private var status = AdSectionStatus.CREATED

    fun getStatus(): AdSectionStatus = status

    fun setStatus(status: AdSectionStatus) {
        this.status = status
    }
}

/** Hears an ad section become prepared, fail, or end (pause or stop). */
interface AdSectionStatusListener {
    fun onSectionPrepared()

    fun onSectionError()

    fun pauseOrStop()
}

/** The player of one ad section of an instream ad, as AdSectionPlaybackHandler drives it. */
interface InstreamAdPlayerWrapper {
    fun setAdSectionListener(listener: AdSectionStatusListener?)

    fun setCreativePlaybackListener(listener: CreativePlaybackListener?)

    fun prepare()

    fun start()

    fun pause()

    fun resume()

    fun stop()
}
