/*
 * Formats product prices as display text. formatPrice writes the integer part through
 * PriceNumberFormat, then an optional dot and fraction, a non-breaking space and the currency
 * symbol. formatWithOldPrice appends the old price after that, drawn with the shared old-price
 * span.
 */
package products.price

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString

import com.yandex.rhythm.feed.impl.products.model.PostProductPrice
import com.yandex.rhythm.feed.impl.products.rv.PostProductsOldPriceSpan

import java.util.Currency

import ui.PriceNumberFormat

class AppConfig(context: Context, oldPriceColorId: Int, oldPriceFlags: Int) {

    private val oldPriceSpan = PostProductsOldPriceSpan(context, oldPriceColorId, oldPriceFlags)
    private val priceFormat = PriceNumberFormat()

    fun formatWithOldPrice(price: PostProductPrice, oldPrice: PostProductPrice?): SpannedString {
        val builder = SpannableStringBuilder()

        builder.append(formatPrice(price))

        if (oldPrice != null) {
            // Three-per-em space between the current and the old price
            builder.append('\u2004')
            // Only the old-price text gets the span, so the current price stays unstyled.
            builder.append(formatPrice(oldPrice), oldPriceSpan, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // Copies the builder into an immutable SpannedString, keeping the span.
        return SpannedString(builder)
    }

    fun formatPrice(price: PostProductPrice): String {
        val priceBuilder = StringBuilder()

        priceBuilder.append(priceFormat.numberFormat.format(price.integerPart))
        if (price.fractionalPart != null) {
            priceBuilder
                .append('.')
                .append(price.fractionalPart)
        }

        // The non-breaking space keeps the symbol on the same line as the number. Currency renders
        // the symbol for the default locale, so it may come out as a sign or as a code.
        priceBuilder
            .append('\u00a0')
            .append(Currency.getInstance(price.currency).symbol)

        return priceBuilder.toString()
    }
}
