/*
 * Exposes one shared composable lambda wrapping the empty, skippable content lambda C.
 */
package app.ui.lambdas

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableLambdaHolderC {

    val composableLambda =
        composableLambdaInstance(-1131826196, false, SkippableContentLambdaC.instance)
}
