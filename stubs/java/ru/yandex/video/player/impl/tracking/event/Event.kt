// Stand-in for the maker's video player SDK tracking events (not available): only the members the app calls.
package ru.yandex.video.player.impl.tracking.event

/** The playback events the tracker submits, by the name they are sent under. */
enum class Event(val eventName: String) {
    CREATE_PLAYER("CreatePlayer"), START("Start"), STOP("Stop"), DESTROY_PLAYER("DestroyPlayer"), PLAYER_ALIVE("PlayerAlive"),
    CAN_PLAY("CanPlay"), CACHE_INFO_READY("CacheInfoReady"), AD_START("AdStart"),
    LOAD_CANCELED("LoadCanceled"), RECOVER_STREAM_ERROR("RecoverStreamError"), STALLED_END("StalledEnd"),
    SET_AUDIO_TRACK("SetAudioTrack"), SET_TEXT_TRACK("SetTextTrack"), SET_VIDEO_TRACK("SetVideoTrack"),
    VIDEO_DECODER_FALLBACK("VideoDecoderFallback"), SEEK("Seek"), SET_SOURCE("SetSource"),
    NET_PERF_DISABLED("NetPerfDisabled"),
    _4_SEC_WATCHED("4SecWatched"), _10_SEC_WATCHED("10SecWatched"), _20_SEC_WATCHED("20SecWatched"),
    _30_SEC_HEARTBEAT("30SecHeartbeat"),
}

enum class EventType { EVENT, ERROR }
