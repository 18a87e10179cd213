package onboarding.welcome2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View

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
import text.links.LinkTextUtils
import app.metrics.MviLifecycleReporter
import app.mvi.BaseMviView
import app.mvi.BaseMviViewActions
import app.player.PlayerController
import player.VideoPlayerFactory
import reporting.ErrorReporter
import snackbar.SnackbarController
import uikit.SystemInsetsProvider
import uikit.bind
import widgets.AccountItemsView
import widgets.ViewWrapper

import com.google.android.exoplayer2.PlaybackException
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.onboarding.welcome.presentation.WelcomeOnboardingFragment

@SuppressLint("UnsafeOptInUsageError")
internal class WelcomeOnboardingScreen(
    fragment: WelcomeOnboardingFragment,
    private val snackbarController: SnackbarController,
    private val systemInsetsProvider: SystemInsetsProvider,
    viewActions: BaseMviViewActions,
    coroutineScope: LifecycleCoroutineScope,
    rootView: View,
    videoPlayerFactory: VideoPlayerFactory,
    fragmentViewCallbackDispatcher: ListenerHub,
    //metrics
    private val welcomeErrorReporter: ErrorReporter,
    private val mviDrawEventsTracker: MviLifecycleReporter,
) : BaseMviView<WelcomeOnboardingViewState, AddAccountClickListener>(R.layout.fragment_welcome_onboarding, coroutineScope, viewActions)


{

    private val viewBinding = WelcomeBinding.bind(rootView)
    private val videoPlayer: PlayerController
    /**
     * Lazy so these views are created only when their content is first shown.
     */
    public val itemsViewLazy: Lazy<AccountItemsView>
    public val agreementsViewLazy: Lazy<ViewWrapper>

    private val lifecycleObserver = TelsaNoState(this)

    /**
     * The inset observer is removed and the player released here, pairing with the register call
     * and initPlayer in init.
     */
    override fun onStop() {
        systemInsetsProvider.observers.remove(lifecycleObserver)
        videoPlayer.releasePlayer()
    }


    private var lastContent: WelcomeContent? = null

    init {
        with(viewBinding) {
            videoPlayer = PlayerController(
                context = videoPlayerFactory.context,
                playbackErrorHandler = ::reportPlaybackError,
                fragmentViewCallbackDispatcher = fragmentViewCallbackDispatcher,
            )
            itemsViewLazy = lazy {
                AccountItemsView(
                    container = itemsContainer,
                    inflater = LayoutInflater.from(itemsContainer.context),
                )
            }
            agreementsViewLazy = lazy {
                ViewWrapper(
                    container = agreementsContainer,
                    colorLazy = lazy { nextButton.currentTextColor },
                    action = { viewActions.onAgreementsClick() },
                )
            }

            videoPlayer.initPlayer(playerView)
            nextButton.setOnClickListener { viewActions.onContinueButtonClick() }
            aboutAppButton.setOnClickListener { viewActions.onAboutAppClick() }
            skipButton.setOnClickListener { viewActions.onSkipClick() }
            // Tied to the fragment's view lifecycle so the back callback is dropped when the view
            // is destroyed.
            fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, DeletePageStatement(this@WelcomeOnboardingScreen))
            closeButton.setOnClickListener { viewActions.onCloseClick() }

        }

        systemInsetsProvider.register(systemInsetsProvider.lifecycleOwner.lifecycle, observer = lifecycleObserver)
    }

    override fun render(state: WelcomeOnboardingViewState) {
        with(viewBinding) {
            // A null screenType leaves the content views and lastContent untouched; only the
            // loading, button and close flags below are applied.
            state.screenType?.let { content ->
                if (lastContent != null && lastContent != content)
                    // The transition runs only when content actually changes after a first render,
                    // so the initial state appears without animation.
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

                    title.text = content.title
                    description.bind(content.description)
                    with(nextButton) {
                        text = content.button.text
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
                    // Every redraw hides the player and pauses it; isReady is reset so playback
                    // state from earlier content is not carried over.
                    playerContainer.isVisible = false

                    videoPlayer.pause()
                    videoPlayer.isReady = false
                    // Cleared before any re-inflation so switching back to Agreements never stacks
                    // a second agreements layout.
                    agreementsContainer.removeAllViews()

                    if (content == WelcomeContent.Agreements) {
                        agreementsViewLazy.value.apply {
                            val binding = AgreementsBinding.inflate(
                                LayoutInflater.from(container.context),
                                container,
                                true
                            )
                            val title = Text.Res(R.string.onboarding_agreements_title)
                            val text = Text.Res(
                                R.string.onboarding_agreements_text,
                                listOf(title)
                            )
                            LinkTextUtils.setTextWithLinks(
                                textView = binding.agreements,
                                text = text,
                                items = listOf(
                                    LinkItem(
                                        title = title,
                                        action = action,
                                    )
                                ),
                                color = colorLazy.value
                            )
                        }
                    }
                    // Stored only after a redraw, so for WithItems it keeps the first WithItems
                    // value seen; the comparison above only checks the type for that case.
                    lastContent = content
                }
                // Items are pushed on every render, even when the redraw above was skipped, so
                // list updates within WithItems still reach the view.
                if (content is WelcomeContent.WithItems) {
                    itemsViewLazy.value.render(
                        items = content.items,
                    )
                }
            }
            // Loading overrides the state flags: the button is disabled and close hidden while
            // isLoading is true.
            nextButton.isEnabled = state.isContinueButtonEnabled && !state.isLoading
            closeButton.isVisible = state.isCloseButtonVisible && !state.isLoading

            progress.isVisible = state.isLoading
            // Invisible rather than gone, so the scroll view keeps its layout space while the
            // progress indicator shows.
            onboardingContentScrollView.isInvisible = state.isLoading
        }
        mviDrawEventsTracker.reportDraw(sender = viewBinding.root, name = "OnboardingScreen")
    }


    override fun handleEvent(event: AddAccountClickListener) {
        when (event) {
            AddAccountClickListener.Click -> snackbarController.show(Text.Res(R.string.onboarding_links_download))
        }
    }

    private fun reportPlaybackError(error: PlaybackException) {
        welcomeErrorReporter.report(error)
    }

}
