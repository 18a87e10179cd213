/*
 * Screen shown after a letter with a magic link was sent. It names the address that got the
 * letter, keeps checking the link status while the screen is started, and offers ways to reach the
 * mail: the home screen, a browser at the frontend URL, and apps that can open it. The status
 * check follows the lifecycle: each onStart cancels any earlier request and launches a new one,
 * while onStop and any error cancel it. Open-with items load in the background and come back
 * through the openWithItems event of the view model, which decides whether the open-with button is
 * visible.
 */
package com.yandex.passport.internal.ui.domik.lite

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter.AnalyticsScreen
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.client.FrontendClient
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.openwith.OpenWithItem
import app.business.ui.ViewClickRouter
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.legacy.UiUtil
import com.yandex.passport.legacy.lx.AsyncExecutor

/**
 * Экран с сообщением о том, что на почту выслано письмо со ссылкой
 */
internal class LiteMessageSentFragment : BaseDomikFragment<LiteDomikViewModel, LiteTrack>() {

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return domikComponent.newLiteAccountPullingViewModel()
    }

    override fun getScreen(): AnalyticsScreen {
        return AnalyticsScreen.LITE_ACCOUNT_MESSAGE_SENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(domikComponent.domikDesignProvider.liteMessageSentLayout, container, false)
    }

    /**
     * Stops the pending magic link status check when the screen stops, so no status request keeps
     * running for this screen.
     */
    override fun onStop() {
        super.onStop()
        viewModel.magicLinkInteraction.cancelRequest?.cancel()
    }

    override fun onStart() {
        super.onStart()

        // отменяем прежний запрос статуса и запускаем новый
        val magicLinkInteraction = viewModel.magicLinkInteraction
        // A check may still be pending from an earlier start, for example after returning from the
        // mail app; cancelling it first keeps only one check running.
        magicLinkInteraction.cancelRequest?.cancel()
        // The track is read on the main thread, before the background block runs.
        val liteTrack = currentTrack
        magicLinkInteraction.cancelRequest = AsyncExecutor.executeAsync {
            magicLinkInteraction.checkStatus(liteTrack)
        }.also { magicLinkInteraction.addCanceller(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val liteTrack: LiteTrack = currentTrack
        // lastLogin is preferred, and login is used only when lastLogin is null.
        val login = liteTrack.lastLogin ?: liteTrack.login
        val textMessage: TextView = view.findViewById<TextView>(R.id.text_message)!!
        val message = UiUtil.formatLoginForHtml(login)
        // A registration track and an auth track get different wording for the same login.
        val textId = if (liteTrack.isRegistration) {
            R.string.passport_reg_lite_message_sent_text
        } else {
            R.string.passport_lite_auth_message_sent_text
        }
        val html = Html.fromHtml(getString(textId, message))
        textMessage.text = html
        // The text is also announced, so screen readers read out where the letter went.
        view.announceForAccessibility(html)

        // Next leaves the app for the home screen (ACTION_MAIN with CATEGORY_HOME) instead of
        // moving to another step.
        nextButton!!.setOnClickListener {
            startActivity(Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
            })
        }

        // Here an error only stops the pending check (see processError); shouldHandleError returns
        // false for every code.
        viewModel.errors.observeSingle(viewLifecycleOwner) { error ->
            processError(error)
        }

        val openWithItemsInteraction = viewModel.openWithInteraction
        viewModel.openWithItems.observeSingle(viewLifecycleOwner) { items ->
            showOpenWithItems(items)
        }

        // Loading runs off the main thread, and its handle is added to the cancellers of the
        // interaction so it can be stopped.
        openWithItemsInteraction.addCanceller(AsyncExecutor.executeAsync {
            openWithItemsInteraction.load()
        })

        // Проверяем на наличие браузера, иначе кнопку прячем
        view.findViewById<Button>(R.id.button_browser).also { button ->
            val clientChooser = domikComponent.clientChooser

            // The frontend client is chosen by the environment of the track; its base URL is what
            // both the browser check and the browser button open.
            val backendClient: FrontendClient = clientChooser.getFrontendClient(liteTrack.requireEnvironment())

            val packageManager = requireActivity().packageManager
            // resolveActivity returns null when no activity can open this URL, and that null is
            // what hides the browser button.
            val resolveInfo = packageManager.resolveActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(backendClient.baseUrl.urlString)
                ), PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_ALL
            )
            button!!.visibility = if (resolveInfo != null) View.VISIBLE else View.GONE
            button.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(backendClient.baseUrl.urlString)))
            }
        }
    }

    /** An error of the status check ends the waiting: the pending check is stopped. */
    private fun processError(error: EventError) {
        viewModel.magicLinkInteraction.cancelRequest?.cancel()
    }

    /**
     * The button that offers the installed mail apps (in the open-with sheet) shows only when
     * there is at least one.
     */
    private fun showOpenWithItems(items: List<OpenWithItem>) {
        // view is null once the fragment's view has been destroyed; the safe calls then skip the
        // update.
        view?.findViewById<Button>(R.id.button_open_with)?.let { button ->
            button.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            button.setOnClickListener(ViewClickRouter(6, this))
        }
    }

    override fun shouldHandleError(errorCode: String): Boolean {
        return false
    }

    companion object {
        @JvmField
        val TAG: String = LiteMessageSentFragment::class.java.canonicalName!!
    }
}
