package app.ui.lambdas

import composition.ComposableLambda

object ComposableLambdaHolderC {

    /**
     * The integer is a fixed key for this lambda and the last argument is false, so the same key
     * must stay with the same content.
     */
    val composableLambda =
        ComposableLambda(-1131826196, SkippableContentLambdaC.instance, false)
}
