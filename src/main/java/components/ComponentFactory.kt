package components

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.internal.impl.PassportUiApiImpl
import kotlinx.coroutines.launch

/**
 * Activity result callback shared by several screens; [kind] picks the branch and [target] must be
 * the matching type. Kind 4: the sign-in by track result (the account's uid) of a
 * [PassportUiApiImpl] goes to its callbackFlow.
 */
internal class ComponentFactory<O>(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        val api = target as PassportUiApiImpl
        api.scope.launch { api.callbackFlow.emit(result) }
    }
}
