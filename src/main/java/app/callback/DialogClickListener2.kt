package app.callback

import android.app.Activity
import android.content.DialogInterface
import com.yandex.passport.internal.ui.tv.TvAuthFragment

/**
 * Dialog button listener shared by several screens; [kind] picks the branch and [target] must be
 * the matching type. The only kind so far, 1: "Cancel" of the TV sign-in error dialog closes the screen as
 * cancelled.
 */
internal class DialogClickListener2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = (target as TvAuthFragment).requireActivity()
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
