package app.dorrovio

/** Where the manifest request goes by default: the endpoint as given. */
class DefaultRequestUrlProvider

/** Builds the manifest request from the player arguments, the endpoint and the base URL provider. */
class VhRequestUrlProvider(
    val arguments: DorroVioArguments,
    val endpointUrl: String,
    val baseUrlProvider: DefaultRequestUrlProvider,
)
