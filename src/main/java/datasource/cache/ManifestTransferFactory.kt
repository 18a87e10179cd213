package datasource.cache

/**
 * Attaches the manifest listener to every source this factory creates, before returning it.
 */
class ManifestTransferFactory(
    private val upstreamFactory: s6.j_2.a_2,
    private val listener: ManifestTransferListener
) : s6.j_2.a_2 {

    override fun a(): s6.j_2 {
        val upstream = upstreamFactory.a()
        upstream.m(listener)
        return upstream
    }
}
