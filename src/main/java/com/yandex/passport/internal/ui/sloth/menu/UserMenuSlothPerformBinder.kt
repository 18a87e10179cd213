/*
 * Maps sloth command requests for the user menu to performers, returning the injected finish-item
 * performer for its one handled command.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.internal.sloth.performers.usermenu.FinishItemPerformer
import com.yandex.passport.sloth.command.CommandRequest
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.dependencies.PerformerFactory

internal class UserMenuSlothPerformBinder(
    private val finishWithItemCommandPerformer: FinishItemPerformer,
) : PerformerFactory {
    /**
     * Only FINISH_WITH_ITEM has a performer; any other command yields null.
     */
    override fun <D> createPerformer(method: CommandRequest): CommandPerformer2<D>? {
        return when (method) {
            // Unchecked cast: the one performer is returned for any D, so callers must use it with
            // that command's own data type.
            CommandRequest.FINISH_WITH_ITEM -> finishWithItemCommandPerformer
            else -> null
        } as CommandPerformer2<D>?
    }
}
