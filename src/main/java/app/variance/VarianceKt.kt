/*
 * Maps each TypeVariance constant one-to-one onto the matching Variance value.
 */
package app.variance

import types.TypeVariance

internal fun TypeVariance.toVariance() =
    when (this) {
        TypeVariance.INVARIANT -> Variance.INV
        TypeVariance.IN -> Variance.IN
        TypeVariance.OUT -> Variance.OUT
    }
