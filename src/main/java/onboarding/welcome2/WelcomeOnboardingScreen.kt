/*
 * Binds the welcome onboarding layout, turns clicks and back presses into WelcomeAction values
 * sent through viewActions, and draws each WelcomeOnboardingViewState it receives. The init block
 * creates the video player and the two lazily built views, wires the listeners and registers the
 * insets observer. onStop undoes the observer registration and releases that player. Render
 * redraws the texts, button and image only when the content kind changes, but renders the item
 * list and the loading and button flags on every state.
 */
package onboarding.welcome2

import android.annotation.SuppressLint
import android.app.Application
import android.view.LayoutInflater
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import app.core.ListenerHub
import content.WelcomeContent
import databinding.AgreementsBinding
import databinding.WelcomeBinding
import text.links.LinkItem
import text.links.setTextWithLinks
import app.mvi.BaseMviView
import app.mvi.BaseMviViewActions
import app.mvi.MviLifecycleListener
import app.player.PlayerController
import app.snackbar.SnackbarController
import app.ui2.SystemInsetsProvider
import errors.ErrorReporter
import uikit.bind
import widgets.AccountItemsView
import widgets.ViewWrapper

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.onboarding.welcome.R
import com.yandex.rhythm.onboarding.welcome.presentation.WelcomeOnboardingFragment

@SuppressLint("UnsafeOptInUsageError")
internal class WelcomeOnboardingScreen(
    fragment: WelcomeOnboardingFragment,
    private val snackbarController: SnackbarController,
    private val systemInsetsProvider: SystemInsetsProvider,
    viewActions: BaseMviViewActions<WelcomeAction>,
    coroutineScope: LifecycleCoroutineScope,
    rootView: View,
    context: Application,
    fragmentViewCallbackDispatcher: ListenerHub,
    //metrics
    val welcomeErrorReporter: ErrorReporter,
    private val mviDrawEventsTracker: MviLifecycleListener,
) : BaseMviView<WelcomeAction, WelcomeOnboardingEvent, WelcomeOnboardingViewState>(R.layout.screen_onboarding_welcome, coroutineScope, viewActions)


{

    val viewBinding = WelcomeBinding.bind(rootView)
    private val videoPlayer: PlayerController
    public val itemsViewLazy: Lazy<AccountItemsView>
    public val agreementsViewLazy: Lazy<ViewWrapper>

    /**
     * Held in a field so that onStop removes the same instance that init registered.
     */
    private val lifecycleObserver = HeaderInsetsListener(this)

    /**
     * Undoes the two setups made in init: the insets observer registration and the player built
     * there.
     */
    override fun onStop() {
        systemInsetsProvider.observers.remove(lifecycleObserver)
        videoPlayer.releasePlayer()
    }


    /**
     * Last content fully drawn; it is null until the first state with a non-null screenType and
     * drives both the transition check and the redraw check.
     */
    private var lastContent: WelcomeContent? = null

    init {
        with(viewBinding) {
            videoPlayer = PlayerController(
                context = context,
                playbackErrorHandler = PlaybackErrorReporter(this@WelcomeOnboardingScreen),
                fragmentViewCallbackDispatcher = fragmentViewCallbackDispatcher,
            )
            // Lazy, so the items view is only built the first time WithItems content is rendered.
            itemsViewLazy = lazy {
                AccountItemsView(
                    container = itemsContainer,
                    inflater = LayoutInflater.from(itemsContainer.context),
                ).apply { onItemClick = { viewActions.sendViewAction(WelcomeAction.CategoryClick(it)) } }
            }
            agreementsViewLazy = lazy {
                ViewWrapper(
                    container = agreementsContainer,
                    colorLazy = lazy { nextButton.currentTextColor },
                    action = { viewActions.sendViewAction(WelcomeAction.AgreementClick) },
                )
            }

            videoPlayer.initPlayer(playerView)
            nextButton.setOnClickListener { viewActions.sendViewAction(WelcomeAction.NextClick) }
            aboutAppButton.setOnClickListener { viewActions.sendViewAction(WelcomeAction.AboutAppClick) }
            skipButton.setOnClickListener { viewActions.sendViewAction(WelcomeAction.SkipClick) }
            // Tied to the fragment's view lifecycle and created enabled, so every back press goes
            // to BackClick instead of the default handling while the view exists.
            fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = viewActions.sendViewAction(WelcomeAction.BackClick)
            })
            closeButton.setOnClickListener { viewActions.sendViewAction(WelcomeAction.CloseClick) }

        }

        systemInsetsProvider.register(systemInsetsProvider.lifecycleOwner.lifecycle, observer = lifecycleObserver)
    }

    override fun render(state: WelcomeOnboardingViewState) {
        with(viewBinding) {
            // A null screenType skips all content work; only the loading and button flags below
            // are applied.
            state.screenType?.let { content ->
                if (lastContent != null && lastContent != content)
                    AutoTransition()
                        .addTarget(title)
                        .addTarget(description)
                        .addTarget(nextButton)
                        .addTarget(header)
                        .addTarget(onboardingContentScrollView)
                        .addTarget(closeButton)
                        .also { TransitionManager.beginDelayedTransition(root, it) }
                // Content with items is redrawn only when switching to it; other content whenever it changes
                if (if (content is WelcomeContent.WithItems) lastContent !is WelcomeContent.WithItems else content != lastContent) {

                    title.bind(content.title)
                    description.bind(content.description)
                    with(nextButton) {
                        bind(content.button.text)
                        setBackgroundResource(content.button.backgroundRes)
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                content.button.textColor,
                            )
                        )
                        visibility = View.VISIBLE
                    }

                    header.isVisible = content.isHeaderVisible
                    skipButton.isVisible = content.isSkipVisible
                    aboutAppButton.isVisible = content.isHeaderVisible
                    backgroundImage.bind(content.image)
                    // On every redraw the player is hidden, paused and marked not ready.
                    playerContainer.isVisible = false

                    videoPlayer.pause()
                    videoPlayer.isReady = false
                    // Cleared first so that returning to Agreements does not stack a second copy
                    // of the agreements text.
                    agreementsContainer.removeAllViews()

                    if (content == WelcomeContent.Agreements) {
                        agreementsViewLazy.value.apply {
                            // Attached straight into the wrapper's container because
                            // attachToParent is true.
                            val binding = AgreementsBinding.inflate(
                                LayoutInflater.from(container.context),
                                container,
                                true
                            )
                            val title = Text.Res(R.string.onboarding_agreements_title)
                            // The title is passed as a format argument; setTextWithLinks then
                            // makes that part a link that runs the AgreementClick action.
                            val text = Text.Res(
                                R.string.onboarding_agreements_text,
                                listOf(title)
                            )
                            binding.agreements.setTextWithLinks(
                                text = text,
                                links = listOf(
                                    LinkItem(
                                        text = title,
                                        action = action,
                                    )
                                ),
                                linkColor = colorLazy.value
                            )
                        }
                    }
                    // Set only inside this branch, so after switching to WithItems it keeps that
                    // first instance and later WithItems states are compared against it above.
                    lastContent = content
                }
                // Runs for every WithItems state, so item changes show without redrawing the
                // texts.
                if (content is WelcomeContent.WithItems) {
                    itemsViewLazy.value.render(
                        items = content.items,
                    )
                }
            }
            // Loading overrides both flags: with isContinueButtonEnabled true and isLoading true,
            // the button is still disabled.
            nextButton.isEnabled = state.isContinueButtonEnabled && !state.isLoading
            closeButton.isVisible = state.isCloseButtonVisible && !state.isLoading

            progress.isVisible = state.isLoading
            // Invisible rather than gone, so the scroll view keeps its layout space while the
            // progress indicator shows.
            onboardingContentScrollView.isInvisible = state.isLoading
        }
        // Reported after every render, including renders where screenType is null.
        mviDrawEventsTracker.onScreenDrawn(viewBinding.root, "OnboardingScreen")
    }


    override fun onViewEvent(event: WelcomeOnboardingEvent) {
        when (event) {
            WelcomeOnboardingEvent.CategoriesSaveFailed -> snackbarController.showMessage(Text.Res(R.string.onboarding_links_download))
        }
    }

}
