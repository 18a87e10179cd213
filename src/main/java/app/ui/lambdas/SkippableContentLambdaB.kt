package app.ui.lambdas

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class SkippableContentLambdaB(arity: Int) : Lambda<Unit>(arity),
    Function2<Composer?, Int, Unit> {
    // Empty content: only skips the group when nothing changed and skipping is allowed.
    override fun invoke(composer: Composer?, changed: Int) {
        // Low two bits equal to 2 mean no argument changed; the not-null assertion is reached only
        // in that case, so a null composer is tolerated otherwise.
        if ((changed and 3) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        /**
         * Stateless, so one shared instance with arity 2 serves every call.
         */
        val instance = SkippableContentLambdaB(2)
    }
}
