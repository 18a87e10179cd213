package reporting

/** Builds the player's reports; the player's delegate parameters may carry one. */
interface ReportBuilder
