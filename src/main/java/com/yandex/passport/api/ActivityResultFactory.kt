package com.yandex.passport.api

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.yandex.passport.common.util.ResultFactory

/**
 * Maps an [AuthResult] to a result code plus extras, with the codes the other passport screens
 * use: RESULT_CANCELED for a cancel, 13 with the "exception" extra for a failure, RESULT_OK with the
 * "item" and "params" extras for a chosen item.
 */
public object ActivityResultFactory {
    @JvmStatic
    public fun create(result: AuthResult): ActivityResult = when (result) {
        AuthResult.Cancelled -> ResultFactory.create(Activity.RESULT_CANCELED)
        is AuthResult.Error -> ResultFactory.create(13, bundleOf("exception" to result.throwable))
        is AuthResult.Failure -> create(AuthResult.Error(IllegalStateException("${result.code}: ${result.message}")))
        is AuthResult.Item -> ResultFactory.create(Activity.RESULT_OK, bundleOf("item" to result.item, "params" to result.params))
    }
}
