/*
 * Declares a callback interface that delivers playback analytics events, together with the value
 * types those callbacks carry. Every callback has a body, so an implementer overrides only the
 * events it needs. The one default that does any work is onDecoderClassName, which forwards to
 * onPlaybackReady. PreparingParams reaches receivers through onPreparing and embeds
 * AbrPreferences, while FirstPlaybackInfo reaches them through onFirstPlaybackInfo; both define
 * equality and text by hand.
 */
package ru.yandex.video.player

import com.google.android.exoplayer2.decoder.DecoderCounters

import info.DeletePageStatement
import player.model.Size2

import androidx.annotation.Keep

import annotations.Experimental

import com.google.android.exoplayer2.Format

import ru.yandex.video.data.DrmType
import ru.yandex.video.data.MediaCodecReuseLog
import ru.yandex.video.data.MediaCodecSelectorLog
import ru.yandex.video.data.StalledReason
import ru.yandex.video.data.StreamType
import ru.yandex.video.data.TrackSelectionType
import ru.yandex.video.data.VideoType
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.player.tracking.FullscreenDataBundle
import ru.yandex.video.player.tracking.LoadCanceled
import ru.yandex.video.player.tracking.LoadError
import ru.yandex.video.player.tracks.TrackType

/**
 * Every member except onDecoderClassName is an empty default, so a new callback can be added here
 * without breaking existing implementations, as long as it also gets a body.
 */
public interface PlayerAnalyticsObserver {

  /**
   * The map is a LinkedHashMap, so receivers iterate its entries in insertion order.
   */
  public fun onBandwidthEstimates(estimates: LinkedHashMap<String, Any?>) {}

  public fun onDecoderReuse(format: Format, log: MediaCodecReuseLog?) {}

  public fun onDecoderInputFormat(format: Format, log: MediaCodecReuseLog?) {}

  /**
   * An implementation that overrides this without calling super stops getting onPlaybackReady from
   * this path, because this default body is its only shown caller.
   */
  public fun onDecoderClassName(className: String) {
    onPlaybackReady()
  }

  public fun onDecoderCountersEnabled(decoderCounter: DecoderCounters) {}

  public fun onDecoderCountersUpdated(decoderCounter: DecoderCounters) {}

  public fun onDefaultQualityChanged(defaultTrackIndex: Int?) {}

  public fun onDrmTypeSelected(drmType: DrmType) {}

  public fun onVideoTypeChanged(videoType: VideoType?, streamType: StreamType?) {}

  public fun onTrackBitrateChanged(bitrate: Long, trackType: TrackType?) {}

  public fun onTrackIndexChanged(trackType: TrackType?, index: Int?) {}

  public fun onTrackLog(trackType: TrackType, logMessage: String) {}

  public fun onSurfaceSizeChanged(surfaceSize: Size2) {}

  public fun onSurfaceSizeUpdated(surfaceSize: Size2) {}

  public fun onCodecName(codecName: String?) {}

  public fun onDecoderInitializationTime(
    start: Long,
    end: Long,
    decoderName: String
  ) {
  }

  public fun onDecoderSelected(
    trackType: TrackType,
    decoderName: String,
    log: MediaCodecSelectorLog?
  ) {
  }

  public fun onDroppedFrames(
    count: Int,
    elapsed: Long,
    watchTime: Long
  ) {
  }

  public fun onFullscreenDataReceived(fullscreenDataBundle: FullscreenDataBundle) {}

  public fun onPreparing(params: PreparingParams) {}

  public fun onPlayWhenReadyChanged(playWhenReady: Boolean) {}

  /**
   * Marked experimental; in the shown code it is reached only when the default onDecoderClassName
   * runs.
   */
  @Experimental
  public fun onPlaybackReady() {}

  public fun onPlaybackStarted() {}

  public fun onUrlLoaded(url: String, isFromCache: Boolean) {}

  public fun onPositionUpdated(realtimePosition: Long) {}

  public fun onBufferProgress(bufferProgress: Long, leftDuration: Long) {}

  public fun onStalled(stalledReason: StalledReason) {}

  public fun onNonFatalError(
    nonFatalPlaybackException: PlaybackException
  ) {
  }

  public fun onLoadError(loadError: LoadError) {}

  public fun onNonFatalErrorIgnored(
    nonFatalPlaybackException: PlaybackException,
    ignoreReason: String
  ) {
  }

  public fun onPlaybackError(playbackException: PlaybackException) {}

  public fun onPlaybackEnded() {}

  public fun onPlaybackStopped() {}

  public fun onManifestExpanded(expandedManifestUrl: String) {}

  public fun onSeekPerformed(seekPosition: Long) {}

  public fun onStartFromCache(startFromCacheInfo: DeletePageStatement) {}

  public fun onLoadCanceled(loadCanceled: LoadCanceled) {}

  public fun onFirstPlaybackInfo(firstPlaybackInfo: PlayerAnalyticsObserver.FirstPlaybackInfo) {}

  public fun onRetryCount(retryCount: Int) {}

  /**
   * Plain class whose equals, hashCode and toString are written by hand over all twelve
   * constructor properties. Modified copies come from withAdditionalParams, because there is no
   * generated copy.
   */
  public class PreparingParams(
    public val isFirstEverStart: Boolean,
    public val contentId: String?,
    public val adContentId: String?,
    public val videoData: VideoData?,
    public val startPosition: Long?,
    public val autoPlay: Boolean,
    public val prepareIndex: Int,
    public val abrPreferences: AbrPreferences,
    public val expandedManifestUrl: String?,
    public val additionalParams: Map<String, Any?>?,
    public val prepareWithoutInitCodecs: Boolean,
    public val preferredH264: Boolean,
  ) {

    /**
     * Appends the properties in constructor order. Between abrPreferences and expandedManifestUrl
     * it also emits a startQualityConstraint entry that has no matching property, so the text has
     * thirteen entries.
     */
    override fun toString(): String {
      val sb = StringBuilder()
      sb.append("PreparingParams(")
      sb.append("isFirstEverStart=")
      sb.append(isFirstEverStart)
      sb.append(", ")
      sb.append("contentId=")
      sb.append(contentId)
      sb.append(", ")
      sb.append("adContentId=")
      sb.append(adContentId)
      sb.append(", ")
      sb.append("videoData=")
      sb.append(videoData)
      sb.append(", ")
      sb.append("startPosition=")
      sb.append(startPosition)
      sb.append(", ")
      sb.append("autoPlay=")
      sb.append(autoPlay)
      sb.append(", ")
      sb.append("prepareIndex=")
      sb.append(prepareIndex)
      sb.append(", ")
      sb.append("abrPreferences=")
      sb.append(abrPreferences)
      sb.append(", ")
      // startQualityConstraint is always reported as null
      sb.append("startQualityConstraint=")
      sb.append("null")
      sb.append(", ")
      sb.append("expandedManifestUrl=")
      sb.append(expandedManifestUrl)
      sb.append(", ")
      sb.append("additionalParams=")
      sb.append(additionalParams)
      sb.append(", ")
      sb.append("prepareWithoutInitCodecs=")
      sb.append(prepareWithoutInitCodecs)
      sb.append(", ")
      sb.append("preferredH264=")
      sb.append(preferredH264)
      sb.append(')')
      return sb.toString()
    }

    /**
     * Uses the 31-multiplier scheme: booleans add 1 or 0, prepareIndex is added as is, and
     * nullable references use Kotlin's Any?.hashCode, which gives 0 for null. For example, with
     * isFirstEverStart true and a null contentId, result goes from 1 to 31.
     */
    override fun hashCode(): Int {
      var result = if (isFirstEverStart) 1 else 0
      result = 31 * result + contentId.hashCode()
      result = 31 * result + adContentId.hashCode()
      result = 31 * result + videoData.hashCode()
      result = 31 * result + startPosition.hashCode()
      result = 31 * result + (if (autoPlay) 1 else 0)
      result = 31 * result + prepareIndex
      result = 31 * result + abrPreferences.hashCode()
      // null.hashCode() is 0, so this step only multiplies the running result by 31. It sits at
      // the same position as the startQualityConstraint entry in toString.
      result = 31 * result + null.hashCode()
      result = 31 * result + expandedManifestUrl.hashCode()
      result = 31 * result + additionalParams.hashCode()
      result = 31 * result + (if (prepareWithoutInitCodecs) 1 else 0)
      result = 31 * result + (if (preferredH264) 1 else 0)
      return result
    }

    /**
     * Compares the same twelve properties that hashCode mixes, so equal objects get equal hashes;
     * the constant null term in hashCode cannot break that.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PreparingParams) return false

       if (isFirstEverStart != other.isFirstEverStart) return false
       if (contentId != other.contentId) return false
       if (adContentId != other.adContentId) return false
       if (videoData != other.videoData) return false
       if (startPosition != other.startPosition) return false
       if (autoPlay != other.autoPlay) return false
       if (prepareIndex != other.prepareIndex) return false
       if (abrPreferences != other.abrPreferences) return false
       if (expandedManifestUrl != other.expandedManifestUrl) return false
       // Map equality compares entries by content, so two distinct maps with the same keys and
       // values count as equal.
       if (additionalParams != other.additionalParams) return false
       if (prepareWithoutInitCodecs != other.prepareWithoutInitCodecs) return false
      return preferredH264 == other.preferredH264
    }

    public companion object {

      /**
       * Returns a new PreparingParams that takes every property from params except
       * additionalParams, which is replaced by the argument. Passing null clears it, and params
       * itself is left unchanged.
       */
      public fun withAdditionalParams(
        params: PreparingParams,
        additionalParams: Map<String, Any?>?
      ): PreparingParams {
        return params.run {
          // Inside run the receiver is params, but the bare name additionalParams resolves to the
          // function parameter, because a local name takes precedence over a receiver member. The
          // other arguments read params' properties.
          PreparingParams(
            isFirstEverStart,
            contentId,
            adContentId,
            videoData,
            startPosition,
            autoPlay,
            prepareIndex,
            abrPreferences,
            expandedManifestUrl,
            additionalParams,
            prepareWithoutInitCodecs,
            preferredH264,
          )
        }
      }
    }

  }

  @Keep
  public data class AbrPreferences(
    val defaultQuality: Int?,
    val preferHD: Boolean?,
    val lastUserSelectedVideoHeightPx: Int?,
    val experimentalShouldConsiderSelectedUserQuality: Boolean
  )

  public class FirstPlaybackInfo(
    public val startFromCacheInfo: DeletePageStatement?,
    public val videoTrackSelectionType: TrackSelectionType?
  ) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FirstPlaybackInfo) return false

      if (startFromCacheInfo != other.startFromCacheInfo) return false
      if (videoTrackSelectionType != other.videoTrackSelectionType) return false

      return true
    }

    override fun hashCode(): Int {
      // A null field contributes 0, so with both fields null the hash is 31 * 0 + 0 = 0.
      var result = startFromCacheInfo?.hashCode() ?: 0
      result = 31 * result + (videoTrackSelectionType?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "FirstPlaybackInfo(startFromCacheInfo=$startFromCacheInfo, " +
        "videoTrackSelectionType=$videoTrackSelectionType)"
    }
  }
}
