package ui.units

/**
 * Builds dimensions from density-independent values.
 */
object Dimens {
    fun dp(value: Number): Dimension = Dimension(value.toFloat(), DimensionUnit.DP)
}
