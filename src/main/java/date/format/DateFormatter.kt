/*
 * Builds one Joda formatter from the type's pattern and the provided locale, fixed to UTC when
 * asked, and reuses it for every print and parse.
 */
package date.format

import ui.locale.LocaleProvider
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateFormatter(
    localeProvider: LocaleProvider,
    type: DateFormatType,
    utc: Boolean
) {

    private val formatter: DateTimeFormatter = DateTimeFormat.forPattern(type.pattern)
        .withLocale(localeProvider())
        .run {
            if (utc) {
                withZoneUTC()
            } else {
                this
            }
        }

    fun format(millis: Long): String = formatter.print(millis)

    /**
     * Parse failures are caught and come back as a failed Result instead of being thrown.
     */
    fun parseMillis(text: String): Result<Long> = runCatching { formatter.parseMillis(text) }
}
