/*
 * Adapts a ContentUpdater to a two-argument function. Each call ignores its changed argument and
 * calls Content with the stored flags, lowest bit set, after ChangedFlags.update.
 */
package app.ui.lambdas

import app.util.ChangedFlags
import kotlin.jvm.internal.Lambda
import runtime.ComposerScope

class ContentUpdateFunction(
    val content: ContentUpdater,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<ComposerScope?, Int, Unit> {
    override fun invoke(composer: ComposerScope?, changed: Int) {
        content.Content(ChangedFlags.update(changedFlags or 1), composer)
    }
}
