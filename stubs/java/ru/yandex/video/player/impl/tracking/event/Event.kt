// Stand-in for the maker's video player SDK tracking events (not available): only the members the app calls.
package ru.yandex.video.player.impl.tracking.event

/** The playback events the tracker submits, by the name they are sent under. */
enum class Event(val eventName: String) {
    START("Start"), STOP("Stop"), DESTROY_PLAYER("DestroyPlayer"), PLAYER_ALIVE("PlayerAlive"),
    LOAD_CANCELED("LoadCanceled"), RECOVER_STREAM_ERROR("RecoverStreamError"), SET_AUDIO_TRACK("SetAudioTrack"),
    SET_TEXT_TRACK("SetTextTrack"), SET_VIDEO_TRACK("SetVideoTrack"), STALLED_END("StalledEnd"),
    VIDEO_DECODER_FALLBACK("VideoDecoderFallback"), _4_SEC_WATCHED("4SecWatched"), _10_SEC_WATCHED("10SecWatched"),
    _20_SEC_WATCHED("20SecWatched"), _30_SEC_HEARTBEAT("30SecHeartbeat"),
}

enum class EventType { EVENT, ERROR }
