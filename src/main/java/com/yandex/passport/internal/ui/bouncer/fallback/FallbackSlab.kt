package com.yandex.passport.internal.ui.bouncer.fallback

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.bridge.TaggedCallback
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.domik.DomikActivity

/**
 * Shows the bouncer's Fallback state: the legacy login screens, started for a result. The result
 * (TaggedCallback tag 5) is reported through [reporter] and posted to [wishSource]; a cancel
 * finishes the bouncer when [fallbackState] says it cannot go back.
 */
internal class FallbackSlab(
    val activity: BouncerActivity,
    val wishSource: BouncerWishSource,
    val reporter: AccountsReporter,
) {

    /** The Fallback state last bound; null before the first bind. */
    var fallbackState: BouncerUiState.Fallback? = null

    val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { TaggedCallback(5, this).onActivityResult(it) }

    /**
     * Keeps [state] for the result callback and opens the native sign-in screens (domik) with its
     * properties.
     */
    suspend fun performBind(state: BouncerUiState.Fallback) {
        fallbackState = state
        launcher.launch(
            Intent(activity, DomikActivity::class.java).putExtra(DomikActivity.KEY_LOGIN_PROPERTIES, state.properties)
                .putExtra(DomikActivity.KEY_EXTERNAL_AUTH_REQUEST, state.externalAuthRequest)
        )
    }
}
