package forwarding

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.internal.impl.PassportUiApiImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Passes an activity result on unchanged to [firstFlow], emitting in the api's scope.
 */
internal class ResultForwarder<O>(
    private val firstFlow: MutableSharedFlow<in O>,
    private val api: PassportUiApiImpl,
) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        Logger.d { "Activity result $result" }
        api.scope.launch {
            firstFlow.emit(result)
        }
    }
}
