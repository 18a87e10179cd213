package reporting

import analytics.Analytics

/** Where the business screens report their errors ([logger]). */
class BusinessErrorReporter(val logger: Analytics)
