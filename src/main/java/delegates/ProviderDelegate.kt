package delegates

/** The delegate that the attachments' file provider is made with; it adds nothing to it. */
object ProviderDelegate
