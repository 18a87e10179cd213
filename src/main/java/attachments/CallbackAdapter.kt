package attachments

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.internal.impl.PassportUiApiImpl
import kotlinx.coroutines.launch

/**
 * Activity result callback shared by several screens; [kind] picks the branch and [target] must be
 * the matching type. Kind 5: the turbo app authorization result of a [PassportUiApiImpl] goes to
 * its authResultFlow.
 */
internal class CallbackAdapter<O>(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        val api = target as PassportUiApiImpl
        api.scope.launch { api.authResultFlow.emit(result) }
    }
}
