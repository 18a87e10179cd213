package files

/** The path strategy that the attachments' file provider is made with; its files are [FileResolver]'s. */
object PathStrategyFactory
