/*
 * Base for the gimap view models: each one owns a GimapInteraction that is registered with
 * BaseViewModel. When the interaction submits, the listener serialises the track into the
 * account's stash under GIMAP_TRACK, or clears that entry, and then tells the shared
 * GimapViewModel's interaction that the account was updated. Subclasses supply the account for a
 * track, and errors are reported as a GIMAP_ERROR analytics event.
 */
package com.yandex.passport.internal.ui.social.gimap

import androidx.annotation.NonNull
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvent2
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.interaction.GimapInteraction
import com.yandex.passport.internal.stash.StashKey
import com.yandex.passport.internal.ui.base.BaseViewModel
import androidx.collection.ArrayMap
import org.json.JSONObject

abstract class GimapBaseViewModel(
    @NonNull val viewModel: GimapViewModel,
    @NonNull val analytics: EventReporter,
) : BaseViewModel() {

    @NonNull
    val interaction: GimapInteraction = GimapInteraction(object : GimapInteraction.Listener {
        override fun getOuter() = this@GimapBaseViewModel

        // The cast throws ClassCastException for any MasterAccount that is not a ModernAccount.
        // The stash is written before onAccountUpdated, so listeners of that call see the new
        // entry. Environment is stored as its integer value.
        override fun onSubmit(masterAccount: MasterAccount, track: GimapTrack) {
            // The track is stashed only when both server settings are complete; otherwise the stash entry is cleared.
            val gimapTrackJson: String? =
                if (track.email != null && track.imapSettings.isComplete() && track.smtpSettings.isComplete()) {
                    JSONObject().apply {
                        put("email", track.email!!)
                        put("imapSettings", track.imapSettings.toJson())
                        put("smtpSettings", track.smtpSettings.toJson())
                        put("environment", track.environment.integer)
                    }.toString()
                } else {
                    null
                }
            viewModel.accountsUpdater.updateStash(
                masterAccount as ModernAccount,
                StashKey.GIMAP_TRACK to gimapTrackJson
            )
            viewModel.interaction.onAccountUpdated(masterAccount)
        }
    }).also { registerInteraction(it) }

    @NonNull
    abstract fun getMasterAccount(track: GimapTrack): MasterAccount

    /**
     * The event carries a single parameter, the error's code under the key "error".
     */
    open fun reportError(error: GimapError) {
        val params = ArrayMap<String, String>()
        params.put("error", error.code)
        analytics.tracker.trackEvent(AnalyticsEvent2.GIMAP_ERROR, params)
    }
}
