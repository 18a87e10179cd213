/*
 * Currency with whole and optional fractional parts, embedded twice in PostProduct2 under
 * different prefixes.
 */
package app.post2

data class PostProductPrice2(
    val currency: String,
    val integerPart: Int,
    val fractionalPart: Int?,
) {
    override fun toString(): String =
        "PostProductPriceEntity(currency=$currency, integerPart=$integerPart, fractionalPart=$fractionalPart)"
}
