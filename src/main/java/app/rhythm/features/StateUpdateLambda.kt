/*
 * Acts as one of eleven callbacks, chosen by variant (0 through 9 plus a fallback), each casting
 * its argument and the captured value to the types that variant needs. Most variants act only
 * through side effects and return Unit. Variants 4 and 8 and the fallback return a copied state
 * built from the argument. Pairing a variant with a captured value of the wrong type fails with
 * ClassCastException at invoke.
 */
package app.rhythm.features

import actions.EventParamsFunction
import ads.AdsLoader
import androidx.collection.ArrayMap
import app.feed.collections.CollectionsFeedViewHolder
import app.feed.collections.FeedAction
import com.yandex.mobile.ads.common.AdTheme
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.passport.internal.ui.social.gimap.GimapServerHints
import com.yandex.passport.internal.ui.social.gimap.GimapTrack
import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.business.post.create.CreatePostState
import configreaders.ConfigStringReader
import app.collections.dao.FeedDao_Impl
import app.collections.dao.fetchRelatedEntities
import app.post2.FeedStateMapper
import app.post2.PostItemVideoStream
import content.WelcomeContent
import onboarding.welcome.ui.WelcomeScreenConfig
import onboarding.welcome2.SaveCategoriesContinuation
import debugpanel.DebugPanelViewState
import analytics.EventBuilder
import app.feed.RegularFeedLoadersHandler
import feed3.FeedViewState
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation2.NavigationAction
import onboarding.welcome2.WelcomeOnboardingModel
import onboarding.welcome2.WelcomeOnboardingViewState
import ui.colorpicker.ColorItem
import kotlinx.coroutines.flow.MutableStateFlow
import app.crop.TextStickerBrick

/** Function whose [variant] selects which update is applied to its argument using [captured]. */
class StateUpdateLambda(val variant: Int, val captured: Any?) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (variant) {
            // Stores the captured list under the "testids" key of the event being built.
            0 -> {
                (arg as EventBuilder).put(captured as List<*>, "testids")
                Unit
            }
            // Fills the related video streams into the map passed as the argument.
            1 -> {
                (captured as FeedDao_Impl).fetchRelatedEntities(arg as ArrayMap<String, ArrayList<PostItemVideoStream>>)
                Unit
            }
            2 -> {
                val item = arg as ColorItem.ToggleItem
                val brick = captured as TextStickerBrick
                // The current background flag decides the direction of the toggle, and the new
                // flag is its negation.
                val hasBackground = (brick.views() as TextStickerBrick.Views).editText.needBackground
                val showBackground = !hasBackground
                val colors = brick.selectedStyle
                val color = colors.colorValue
                // Turning the background on sets the text to colorId and the background to the
                // colour value. Turning it off puts the colour value on the text and clears the
                // background to 0. The item's id also switches between two fixed values.
                if (!hasBackground) {
                    item.itemId = 2131230903
                    (brick.views() as TextStickerBrick.Views).editText.setTextColor(colors.colorId)
                    (brick.views() as TextStickerBrick.Views).editText.bgColor = color
                } else {
                    item.itemId = 2131230902
                    (brick.views() as TextStickerBrick.Views).editText.setTextColor(color)
                    (brick.views() as TextStickerBrick.Views).editText.bgColor = 0
                }
                (brick.views() as TextStickerBrick.Views).editText.needBackground = showBackground
                // Refreshes every palette item because the item's icon id changed.
                brick.adapter.notifyDataSetChanged()
                Unit
            }
            3 -> {
                val state = arg as AdsLoader.State
                // While a load is in progress, nothing is requested, so overlapping requests are
                // not started.
                if (state.isLoading) {
                    Unit
                } else {
                    // Preloads only when fewer than 2 ads are held. For example, with 1 ad held, 2
                    // more are requested.
                    if (state.ads.size < 2) {
                        if (Logger.isEnabled()) {
                            Logger.d("AdsLoader", "2 ads preloading")
                        }
                        val loadingState = state.copy(isLoading = true)
                        val loader = captured as AdsLoader
                        // The loader is marked loading before the request, so a later invocation
                        // sees isLoading and returns early.
                        loader.state = loadingState
                        val remoteConfig = loader.feedAdAvailableFeatureFlag
                        val adUnitId = remoteConfig.getParam("", "ad_unit_id", ConfigStringReader(remoteConfig), false)
                        val builder = NativeAdRequestConfiguration.Builder(adUnitId)
                        val uid = loader.accountManager.getPassportAccountId()
                        // The passportuid parameter is added only when an account id exists. The
                        // dark theme is set in both cases.
                        val configuration = (if (uid != null) builder.setParameters(mapOf("passportuid" to uid)) else builder)
                            .setPreferredTheme(AdTheme.DARK).build()
                        loader.loader.loadAds(configuration, 2)
                    }
                    Unit
                }
            }
            4 -> {
                // Applies the captured transform to the nested settings state and returns a copy
                // with every other field unchanged.
                val state = arg as DebugPanelViewState
                val settings = state.settingsViewState
                @Suppress("UNCHECKED_CAST")
                val transform = captured as Function1<Any?, Any?>
                state.copy(settingsViewState = transform.invoke(settings) as DebugPanelViewState.SettingsViewState)
            }
            5 -> {
                val state = arg as CreatePostState
                val model = captured as CreatePostModel
                // The save runs later in the model's scope, and invoke returns Unit without
                // waiting for it.
                model.scope.launch { model.savePost(state, false) }
                Unit
            }
            6 -> {
                val flag = arg as Boolean
                @Suppress("UNCHECKED_CAST")
                (captured as MutableStateFlow<Boolean>).value = flag
                Unit
            }
            7 -> {
                val state = arg as WelcomeOnboardingViewState
                val step = state.screenType
                // A null screenType counts as not login.
                val isLogin = step?.type == WelcomeScreenConfig.Type.OptionalLogin
                val model = captured as WelcomeOnboardingModel
                // On the optional-login step, reports the login click, updates the state and
                // navigates to login. On the agreements step, completes onboarding without
                // reporting a click. On any other step, reports the next click and saves
                // categories.
                if (isLogin) {
                    model.reportEvent("clicked", arrayOf("login_button"), null)
                    model.updateState(FeedStateMapper(3) as WelcomeOnboardingViewState.() -> WelcomeOnboardingViewState)
                    model.addCallback(NavigationAction.LoginAction)
                } else if (step == WelcomeContent.Agreements) {
                    model.scope.launch { model.completeOnboarding() }
                } else {
                    model.reportEvent("clicked", arrayOf("next_button"), null)
                    model.scope.launch { SaveCategoriesContinuation(model)() }
                }
                Unit
            }
            8 -> {
                val state = arg as FeedViewState
                (captured as RegularFeedLoadersHandler).dismissHandler.dismiss()
                val holder = state.feedSession
                // The "closed" event is reported only for an existing session, but the returned
                // state always has feedSession cleared.
                if (holder != null) {
                    val params = EventParamsFunction(2, holder)
                    val event = holder.eventData.withEvent("closed", params)
                    holder.reporter.reportEvent2(event)
                }
                state.copy(feedSession = null)
            }
            9 -> {
                val position = arg as Int
                // Wraps the clicked position in a menu-option action for the view holder to
                // dispatch.
                val action = FeedAction.MenuOptionClick(position)
                (captured as CollectionsFeedViewHolder).dispatchAction(action)
                Unit
            }
            else -> {
                val track = arg as GimapTrack
                val hint = captured as GimapServerHints
                // Fills any unset IMAP and SMTP settings from the server hints and returns a new
                // track, leaving the argument unchanged.
                val imapHint = hint.imapHint
                val settings = track.imapSettings.withDefaults(imapHint)
                val smtpHint = hint.smtpHint
                track.copy(imapSettings = settings, smtpSettings = track.smtpSettings.withDefaults(smtpHint))
            }
        }
    }
}
