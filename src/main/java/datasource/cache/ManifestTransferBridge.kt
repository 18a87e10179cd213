package datasource.cache

/**
 * Registers the manifest listener on each new upstream source before handing it out.
 */
class ManifestTransferBridge(
    private val upstreamFactory: s6.j_2.a_2,
    private val listener: ManifestTransferListener
) : s6.j_2.a_2 {
    override fun a(): s6.j_2 {
        val upstream = upstreamFactory.a()
        upstream.m(listener)
        return upstream
    }
}
