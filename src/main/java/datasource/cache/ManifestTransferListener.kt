package datasource.cache

import com.google.android.exoplayer2.upstream.TransferListener

/** Told of the transfers of the manifest sources that [ManifestTransferBridge] and [ManifestTransferFactory] hand out. */
interface ManifestTransferListener : TransferListener
