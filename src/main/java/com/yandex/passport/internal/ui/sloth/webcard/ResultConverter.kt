/*
 * Maps each WebCardSlothResult case to an ActivityResult, made of a result code plus an extras
 * bundle for the cases that carry data. It uses the same codes and bundle keys that
 * WebCardSlothActivity.ResultContract.parseResult reads.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.yandex.passport.common.util.ResultFactory

internal fun WebCardSlothResult.toActivityResult(): ActivityResult {
    return when (this) {
        // Canceled and Finished both produce Activity.RESULT_OK with no extras.
        WebCardSlothResult.Canceled -> ResultFactory.create(Activity.RESULT_OK)
        WebCardSlothResult.Finished -> ResultFactory.create(Activity.RESULT_OK)
        is WebCardSlothResult.FailedWithException -> {
            ResultFactory.create(
                13,
                bundleOf("exception" to throwable)
            )
        }
        is WebCardSlothResult.OpenUrl -> {
            ResultFactory.create(43, bundleOf("passport-result-url" to url))
        }
        is WebCardSlothResult.OpenUrlWithPurpose -> {
            ResultFactory.create(42, bundleOf(
                "passport-result-url" to url,
                "passport-result-purpose" to purpose,
            ))
        }
        is WebCardSlothResult.Relogin -> {
            // The Uid is split into its environment's integer and its raw long value, which
            // parseResult reads back with getInt and getLong.
            ResultFactory.create(
                392,
                bundleOf(
                    "passport-result-environment" to selectedUid.getEnvironment2().integer,
                    "passport-result-uid" to selectedUid.value,
                )
            )
        }
        WebCardSlothResult.Abort -> {
            ResultFactory.create(666)
        }
    }
}
