/*
 * Fills a LoadCanceled builder from one cancelled load. It takes the URL host and encoded path and
 * the load's timing. It uses the reporter's methods to turn the numeric track and data types into
 * readable names.
 */
package app.playback2

import okhttp3.HttpUrl
import ru.yandex.video.player.tracking.LoadCanceled
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData

class LoadCanceledBuilder(
  private val url: HttpUrl,
  private val loadEventInfo: LoadEventInfo,
  private val reporter: LoadEventReporter,
  private val mediaLoadData: MediaLoadData
) : Function1<LoadCanceled.a_2, Unit> {
  override fun invoke(canceledBuilder: LoadCanceled.a_2) {
    canceledBuilder.a = url.host
    canceledBuilder.b = url.encodedPath
    canceledBuilder.c = loadEventInfo.elapsedRealtimeMs
    canceledBuilder.d = loadEventInfo.loadDurationMs
    val trackType = reporter.getTrackTypeName(mediaLoadData.trackType)
    canceledBuilder.e = trackType
    // A null format becomes the text "null" through Kotlin's nullable toString.
    val formatText = mediaLoadData.trackFormat.toString()
    canceledBuilder.f = formatText
    canceledBuilder.g = reporter.getDataTypeName(mediaLoadData.dataType)
  }
}
