package core

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.internal.impl.PassportUiApiImpl
import kotlinx.coroutines.launch

/**
 * The account deletion result of a [PassportUiApiImpl] ([target]) goes to its checkAccountFlow.
 */
internal class CallbackAdapter<O>(@JvmField val target: Any) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        val api = target as PassportUiApiImpl
        api.scope.launch { api.checkAccountFlow.emit(result) }
    }
}
