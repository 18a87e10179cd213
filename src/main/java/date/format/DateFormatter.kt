package date.format

import locale.LocaleProvider
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateFormatter(
    localeProvider: LocaleProvider,
    dateFormat: DateFormat,
    utc: Boolean
) {

    /**
     * Built once, so a later change of locale is not picked up by this formatter.
     */
    private val formatter: DateTimeFormatter = DateTimeFormat.forPattern(dateFormat.pattern)
        .withLocale(localeProvider.getLocale())
        .run {
            if (utc) {
                // With utc false the formatter keeps the default time zone of the process.
                withZoneUTC()
            } else {
                this
            }
        }

    fun format(millis: Long): String = formatter.print(millis)
}
