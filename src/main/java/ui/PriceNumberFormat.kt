package ui

import java.text.NumberFormat

/**
 * Formats the integer part of a price with the default locale's digit grouping, e.g. 1200 as
 * "1,200" in English; fractions and the currency are added by the caller.
 */
class PriceNumberFormat {
    val numberFormat: NumberFormat = NumberFormat.getIntegerInstance().apply {
        isGroupingUsed = true
    }
}
