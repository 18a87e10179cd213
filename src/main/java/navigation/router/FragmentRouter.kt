/*
 * Routes navigation actions for the main activity. It turns navigation data into destination ids
 * and argument bundles, handles account, share, URL, file chooser and finish actions, and switches
 * or resets bottom-bar tabs through the NavController held by TabRouter. onEvent passes each event
 * to the base router first and then hides the progress overlay for a fixed set of action kinds.
 * handleNavigationEvent returns false only for actions it does not recognise. openUrl records the
 * last launched URL in lastUrl, and the observer registered in init clears it on each activity
 * start, so a repeated URL is ignored until the activity starts again.
 */
package navigation.router

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.account.AccountManagerImpl
import app.account.AutoLoginManager
import callbacks.CallbackHolder
import app.di.ScopedProvider
import logging.Logger
import app.navigation.NavigationHelper
import app.navigation2.CodeScreen
import app.navigation2.ExtraScreen
import app.navigation2.NavigationAction
import app.navigation2.NavigationResultConsumer
import app.navigation2.RouteScreen
import app.navigation2.toBundle
import app.reporting.Reporter
import app.screen.destination.Destination
import app.settings.NightModeSettings
import app.share.share
import ui.OverlayController
import com.yandex.attachments.activity.ChooserActivity
import com.yandex.attachments.base.config.ForcedCropAspectRatio
import com.yandex.attachments.chooser.menu.ChooserMenu
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.MainDialogFragmentConfig
import com.yandex.rhythm.compose.ComposeFragmentConfig
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.navigation.api.NavigationData
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import navigation.router.NavControllerRouterHelper.NavigationParams

/**
 * The injected provider is cast to ScopedProvider for the base router, so construction throws
 * ClassCastException if the injected instance is not a ScopedProvider.
 */
internal class FragmentRouter @Inject constructor(
    val passportUi: AutoLoginManager,
    val activity: MainActivity,
    val accountManager: AccountManagerImpl,
    val toastProvider: ToastProvider,
    val overlayProgressController: OverlayController,
    val navigationHelper: NavigationHelper,
    val tabRouter: TabRouter,
    val reporter: Reporter,
    navController: Provider<NavController>,
) : BaseRouter(null, navController as ScopedProvider<NavController>, reporter) {

    /**
     * isNightModeEnabled is read on each openUrl call, so the custom tab colors follow the setting
     * at the moment a URL is opened.
     */
    val nightModeSettings = NightModeSettings
    /**
     * Set only after a custom tab starts successfully, so a URL that failed to open can be tried
     * again.
     */
    var lastUrl: String? = null

    init {
        // The observer keeps a reference to this router for as long as it stays registered on the
        // activity lifecycle.
        activity.lifecycle.addObserver(ResetUrlOnStartObserver(this))
    }

    override fun onEvent(event: NavigationAction, resultConsumer: NavigationResultConsumer?) {
        super.onEvent(event, resultConsumer)

        // OpenUrlWithAuthAction is not in this list because it shows and hides the overlay itself
        // around its coroutine.
        if (event is NavigationAction.NavigateToData<*, *>
            || event is NavigationAction.NavigateToDestination<*, *>
            || event is NavigationAction.BackAction
            || event is NavigationAction.NoArgAction
            || event is NavigationAction.ResultAction<*>
            || event is NavigationAction.NavigateTabAction
        ) {
            overlayProgressController.hideOverlay()
        }
    }

    /**
     * RouteScreen wraps the whole navigationData in the compose host config, and ExtraScreen is
     * hosted by the dialog fragment with its code, args and flag. Any other resolved type throws
     * IllegalStateException through error().
     */
    override fun resolveNavigationParams(navigationData: NavigationData<*>): NavigationParams =
        when (val navigationItem = navigationHelper.resolve(navigationData)) {
            is CodeScreen -> NavigationParams(
                destinationId = navigationItem.code,
                args = navigationItem.args
            )

            is RouteScreen -> NavigationParams(
                destinationId = R.id.composeMainFragment,
                args = ComposeFragmentConfig(navigationData).toBundle()
            )

            is ExtraScreen -> NavigationParams(
                destinationId = R.id.dialogFragment,
                args = MainDialogFragmentConfig(
                    navigationItem.code,
                    navigationItem.args,
                    navigationItem.flag,
                ).toBundle()
            )

            else -> error("Unknown navigationItem type: $navigationItem")
        }

    override fun handleNavigationEvent(event: NavigationAction): Boolean {
        return when (event) {
            NavigationAction.LogoutAction -> {
                passportUi.logout()
                true
            }

            NavigationAction.LoginAction -> {
                passportUi.login()
                true
            }

            is NavigationAction.ShareAction -> {
                share(
                    activity,
                    event.text,
                    event.image,
                    event.mime
                )
                true
            }

            is NavigationAction.OpenUrlAction -> {
                // The ClickoutData is passed along as well, so a failure report can carry its
                // extra fields and screen name.
                openUrl(event.clickout.url.getFinalText(activity), event.clickout)
                true
            }

            is NavigationAction.OpenUrlWithAuthAction -> {
                // The overlay stays visible while the authorization URL is fetched. If the account
                // manager returns null, the plain destination URL is opened instead.
                activity.lifecycleScope.launch {
                    overlayProgressController.showOverlay(null)
                    val destinationUrl = event.clickout.url.getFinalText(activity)

                    val authorisedUrl =
                        accountManager.getAuthorizationUrl(destinationUrl)
                            ?: destinationUrl

                    openUrl(authorisedUrl, event.clickout)
                    overlayProgressController.hideOverlay()
                }
                // Returns before the URL opens, because the opening happens later inside the
                // launched coroutine.
                true
            }

            is NavigationAction.OpenFileChooserAction -> {
                val fileTypes = arrayOf(event.fileTypes.mimeType)

                // The chooser receives the aspect ratio bounds carried by the event.
                val forcedCropAspectRatio = ForcedCropAspectRatio(
                    event.minAspectRatio,
                    event.maxAspectRatio
                )

                // Adds a single extra menu entry, the GIF action.
                val chooserMenu = ChooserMenu(
                    listOf(
                        ChooserMenu.Item(
                            R.string.send_file_type_gif,
                            R.drawable.attachments_ic_gif_action,
                            R.id.chooserGifAction
                        )
                    )
                )

                val intent = Intent(activity, ChooserActivity::class.java)
                intent.putExtra("arg_dev_stage", "VIDEO_TRIM")
                intent.putExtra("arg_file_types", fileTypes)
                intent.putExtra("arg_capture", false)
                intent.putExtra("arg_multiple", false)
                intent.putExtra("arg_camera_backend", CallbackHolder.CameraBackend.EYE)
                // Casting null to a nullable type selects the matching typed putExtra overload,
                // which a bare null could not resolve.
                intent.putExtra("aux_button", null as String?)
                intent.putExtra("arg_advanced_crop", true)
                intent.putExtra("arg_forced_crop_aspect_ratio", forcedCropAspectRatio)
                intent.putExtra("arg_gif_support", false)
                intent.putExtra("arg_chooser_menu", chooserMenu)
                intent.putExtra("arg_storage_permission_explain_message", null as String?)
                intent.putExtra("arg_use_open_document", true)
                intent.putExtra("arg_ui_configuration", null as Parcelable?)

                // The chooser result comes back to the activity tagged with event.requestCode.
                activity.startActivityForResult(
                    intent,
                    event.requestCode,
                )
                true
            }

            is NavigationAction.ForwardResultAction<*>, is NavigationAction.FinishAction -> {
                // Both action kinds close the whole activity instead of popping a fragment.
                activity.finish()
                true
            }

            is NavigationAction.NavigateTabAction -> {
                // Worked case: the current destination is the Search tab view, the user picks
                // Profile, and both flags are false. The route is not the current one, and restore
                // is true. If Profile is on the back stack, popBackStack reaches it; otherwise
                // navigate pops up to Home non-inclusively, saving Search's stack and restoring
                // Profile's stack.
                val tab = event.tab
                val args = event.args
                val bottomNavBarStackHelper = tabRouter.bottomNavBarStackHelper
                val reporter = tabRouter.reporter

                try {
                    val controller = tabRouter.navController.get()
                    val currentId = controller.currentDestination?.id
                    val destinationId = bottomNavBarStackHelper.getTabViewId(tab)
                    val isSelectedTab = currentId == destinationId
                    // True when the current destination is any tab view id. It is false when there
                    // is no current destination.
                    val isChildTab = currentId?.let { bottomNavBarStackHelper.isTabViewId(it) } ?: false
                    val shouldResetTab = event.forceReset
                    val resetByRoot = event.resetCurrentTab

                    if (!shouldResetTab) {
                        // This return, like the others in this block, leaves handleNavigationEvent
                        // directly with true.
                        if (isSelectedTab) return true

                        val restore = isChildTab && !resetByRoot
                        // restore is passed as the saveState argument, so the states of the popped
                        // entries are kept for a later restore.
                        val poppedUp = controller.popBackStack(destinationId, false, restore)
                        if (poppedUp) return true
                    }

                    val rootDestinationId = bottomNavBarStackHelper.getTabViewId(Destination.HomeDestination)
                    // The Home root itself is popped only when Home is the target and a reset is
                    // forced.
                    val clearBackStackInclusive =
                        tab == Destination.HomeDestination && shouldResetTab
                    val saveState =
                        isChildTab && !isSelectedTab && !resetByRoot
                    // State is restored unless a reset is forced, so a forced reset opens the tab
                    // at its root.
                    val navOptions = NavOptions.Builder()
                        .setLaunchSingleTop(false)
                        .setRestoreState(!shouldResetTab)
                        .setPopUpTo(rootDestinationId, clearBackStackInclusive, saveState)
                        .build()

                    controller.navigate(bottomNavBarStackHelper.getTabViewId(tab), args, navOptions)

                    return true
                } catch (exception: IllegalStateException) {
                    // Navigation failures are reported under the TabRouter tag, and the action
                    // still counts as handled.
                    reporter.reportError(exception, "TabRouter")
                } catch (exception: IllegalArgumentException) {
                    reporter.reportError(exception, "TabRouter")
                }
                true
            }

            is NavigationAction.ResetTabAction -> {
                val tab = event.tab
                val reporter = tabRouter.reporter

                try {
                    val controller = tabRouter.navController.get()
                    // Drops the tab's saved back stack, so the next switch to it starts at its root.
                    controller.clearBackStack(tabRouter.bottomNavBarStackHelper.getTabViewId(tab))
                } catch (exception: IllegalStateException) {
                    // As with tab switching, a failure is only reported, and the action is still
                    // treated as handled.
                    reporter.reportError(exception, "TabRouter")
                } catch (exception: IllegalArgumentException) {
                    reporter.reportError(exception, "TabRouter")
                }
                true
            }

            is NavigationAction.ResultAction<*> -> {
                // Pops one back-stack entry through the helper supplied by the base router.
                routerHelper.popBackStack()
                true
            }

            else -> {
                // Returning false leaves the action unhandled by this router.
                if (Logger.isEnabled()) Logger.log("FragmentRouter", "Unhandled event: $event")
                false
            }
        }
    }

    fun openUrl(url: String, clickout: NavigationAction.ClickoutData) {
        // A second request for the same URL is dropped while lastUrl still holds it.
        if (lastUrl == url) {
            return
        }

        val intentBuilder = CustomTabsIntent.Builder()
        intentBuilder.setUrlBarHidingEnabled(true)

        // In night mode no color scheme is set, so the tab keeps its default colors. Otherwise the
        // toolbar and navigation bar take the primary color resource.
        if (!nightModeSettings.isNightModeEnabled) {
            val toolbarColor = ContextCompat.getColor(activity, R.color.yellow_primary)
            val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                .setNavigationBarColor(toolbarColor or -16777216)
                .setToolbarColor(toolbarColor or -16777216)
                .build()
            intentBuilder.setDefaultColorSchemeParams(colorSchemeParams)
        }

        val customTabsIntent = intentBuilder.build()
        val uri = Uri.parse(url)

        try {
            customTabsIntent.intent.setData(uri)

            activity.startActivity(
                /* intent = */ customTabsIntent.intent,
                /* options = */ customTabsIntent.startAnimationBundle
            )

            // Set after startActivity returns, so a URL that threw ActivityNotFoundException is
            // not remembered.
            lastUrl = url
        } catch (e: ActivityNotFoundException) {
            // The toast is shown from a coroutine in the activity's lifecycle scope.
            activity.lifecycleScope.launch {
                toastProvider.showToast(R.string.url_not_opened)
            }

            // Send event to analytics
            val resolved = clickout.url.getFinalText(activity)
            // Map addition keeps the right-hand value on a duplicate key, so screen_name overrides
            // any screen_name already present in additional.
            reporter.reportOpenUrlError(
                url = resolved,
                exception = e,
                additional = clickout.additional + mapOf("screen_name" to clickout.screenName),
            )
        }
    }
}
