/*
 * Exposes one shared composable lambda wrapping the empty, skippable content lambda B.
 */
package app.ui.lambdas

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableLambdaHolderB {

    val composableLambda =
        composableLambdaInstance(210148896, false, SkippableContentLambdaB.instance)
}
