// Stand-in for the video player SDK's transfer listener (its copy of ExoPlayer's upstream, under the
// shrunk package s6; not available): the transfer steps that the app's bandwidth meter is told of.
package s6

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec

interface BitrateSource {
    fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean)

    fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, trackType: Int)

    fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean)

    fun onTransferStopped(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean)
}
