package com.yandex.passport.sloth

import android.net.Uri
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandRequest
import com.yandex.passport.sloth.command.SlothCommandHandler
import com.yandex.passport.sloth.command.performers.MetricsPerformer
import com.yandex.passport.sloth.command.performers.OpenSocialPerformer
import com.yandex.passport.sloth.command.performers.ReportRegistrationPerformer
import com.yandex.passport.sloth.command.performers.RequestPhoneHintPerformer
import com.yandex.passport.sloth.command.performers.SamlSsoPerformer
import com.yandex.passport.sloth.command.performers.SendAuthResultPerformer
import com.yandex.passport.sloth.command.performers.SendCancelPerformer
import com.yandex.passport.sloth.command.performers.SendDataEventPerformer
import com.yandex.passport.sloth.command.performers.SendRequestPerformer
import com.yandex.passport.sloth.command.performers.SendVariantPerformer
import com.yandex.passport.sloth.command.performers.SocialConfigurationPerformer
import com.yandex.passport.sloth.command.performers.UnitEventPerformer
import com.yandex.passport.sloth.command.performers.UnitResultHandler
import com.yandex.passport.sloth.command.JsCommandParser
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.yandex.passport.sloth.ui.SlothJsApi
import com.yandex.passport.sloth.ui.SlothSlabBridge
import com.yandex.passport.sloth.url.LoadCallback
import com.yandex.passport.sloth.url.UrlChecker
import com.yandex.passport.sloth.url.UrlCommand
import com.yandex.passport.sloth.url.UrlProcessorDependencies
import kotlin.coroutines.CoroutineContext

/**
 * One run of a sloth web screen: the page that the session was opened with, or its variant's start
 * page ([LoadCallback]), is shown by the sloth screen bound to [bridge], and the page's commands go to the performers of [configuration]. The
 * page's requests for an auth action go out through [flows], its outcome through [flows] and
 * [result].
 */
class SlothBinding(
    private val params: SlothParams,
    private val configuration: SlothPerformConfiguration,
    private val dependencies: SlothDependencies,
) {

    /** What the session emits while it runs; each replays its latest value. */
    class Flows {
        val commandRequests = MutableSharedFlow<SlothAuthAction>(replay = 1)
        val results = MutableSharedFlow<SlothResult>(replay = 1)
    }

    val flows = Flows()

    /** Completed with the first result the session emits. */
    val result = CompletableDeferred<SlothResult>()

    private var scope: CoroutineScope? = null

    /** The start page: links on its host stay in the page. */
    private var startUrl: Uri? = null

    private val eventReporter = EventReporter(dependencies.reportDelegate)

    /** Where the commands' performers send what they ask of the host and how the session ends. */
    private val actionReporter = SlothActionReporter(eventReporter)

    private val urlProcessing = ErrorProcessor(actionReporter, eventReporter).let { errors ->
        UrlProcessorDependencies(
            params, dependencies.baseUrlProvider, UrlChecker(),
            FinishProcessor(params, dependencies.authDelegate, actionReporter, errors), errors, eventReporter,
        )
    }

    /** The performers of the session's own commands; the others go to [configuration]'s. */
    private val commands = SlothCommandHandler(
        params, configuration, UnitResultHandler(),
        close = SendCancelPerformer(actionReporter),
        ready = ReportRegistrationPerformer(params, actionReporter, eventReporter, object : RegistrationTypeProvider {
            override fun getRegistrationType(properties: com.yandex.passport.sloth.dependencies.SlothLoginProperties) =
                dependencies.flags.registrationType
        }),
        sendMetrics = MetricsPerformer(actionReporter, eventReporter),
        showDebugInfo = UnitEventPerformer(actionReporter),
        socialAuth = SocialConfigurationPerformer(actionReporter, eventReporter),
        chooseAccount = SendRequestPerformer(actionReporter),
        samlSsoAuth = SamlSsoPerformer(actionReporter),
        requestPhoneNumberHint = RequestPhoneHintPerformer(dependencies.applicationContext, actionReporter),
        storePhoneNumber = OpenSocialPerformer(actionReporter),
        finishWithUrl = SendDataEventPerformer(actionReporter),
        deletedAccountAuth = SendVariantPerformer(actionReporter, params),
        openExternalUrl = SendAuthResultPerformer(actionReporter),
    )

    /** What the session asks of the web view that shows it: the page to load. */
    private val pageCommands = MutableSharedFlow<Any>(replay = 1)

    /** The session as the sloth screen sees it (SlothUiData's interactor). */
    val bridge: SlothSlabBridge = Bridge()

    /**
     * Starts the session in [context]: the start page is handed to the screen, and the session
     * ends when [context]'s job does or when [cancel] is called.
     */
    fun bind(context: CoroutineContext) {
        val sessionScope = CoroutineScope(context + Job(context[Job]))
        scope = sessionScope
        // What the performers report is what the session emits.
        // An outside link is opened by the host while the page goes on.
        sessionScope.launch(Dispatchers.Main) {
            actionReporter.resultFlow.collect { if (it is SlothExternalUrlResult) flows.results.emit(it) else finish(it) }
        }
        sessionScope.launch(Dispatchers.Main) { actionReporter.authActionFlow.collect { flows.commandRequests.emit(it) } }
        sessionScope.launch(Dispatchers.Main) {
            // Without a start page there is nothing to load, and the page cannot report that
            // itself.
            val start = LoadCallback(
                params, dependencies.urlProvider, dependencies.uiLanguageProvider, dependencies.webParamsProvider,
                dependencies.baseUrlProvider, SlothActionReporter(EventReporter(dependencies.reportDelegate)),
                dependencies, dependencies.flags,
            ).navigateToInitialUrl(params.variant)
            val url = (start as? UrlCommand.RedirectUrlCommand)?.url ?: return@launch finish(SlothEventError)
            startUrl = Uri.parse(url)
            pageCommands.emit(start)
        }
    }

    /** Ends the session: nothing more is emitted. */
    fun cancel() {
        scope?.cancel()
        scope = null
        result.cancel()
    }

    private suspend fun finish(value: SlothResult) {
        flows.results.emit(value)
        result.complete(value)
    }

    /**
     * Handles one command the page posted: [method] names a [CommandRequest], [data] is its JSON
     * payload as the page sent it.
     */
    private suspend fun handle(method: String, data: String?) {
        val command = CommandRequest.entries.firstOrNull { it.name.replace("_", "").equals(method.replace("_", ""), ignoreCase = true) }
            ?: return finish(SlothErrorAction(method, "Unknown command"))
        val performer = commands.performerOf(command) ?: configuration.binders.firstNotNullOfOrNull {
            it.createPerformer<Any?>(command)
        }?.let { SlothCommandHandler.BoundPerformer(params, it) } ?: return
        // The performer takes the command's data in its own type; the close performer reads none.
        performer.perform(if (command == CommandRequest.Close) Unit else JsCommandParser().parse(command, JsCommandParser.JsRequest(1, method, "", data)).data)
    }

    @Suppress("UNCHECKED_CAST")
    private fun SlothCommandHandler.performerOf(command: CommandRequest): CommandPerformer<Any?>? = when (command) {
        CommandRequest.Close -> close
        CommandRequest.Ready -> ready
        CommandRequest.SendMetrics -> sendMetrics
        CommandRequest.ShowDebugInfo -> showDebugInfo
        CommandRequest.SocialAuthAuthenticate -> socialAuth
        CommandRequest.ChooseAccount -> chooseAccount
        CommandRequest.SamlSsoAuthAuthenticate -> samlSsoAuth
        CommandRequest.RequestPhoneNumberHint -> requestPhoneNumberHint
        CommandRequest.StorePhoneNumber -> storePhoneNumber
        CommandRequest.FinishWithUrl -> finishWithUrl
        CommandRequest.DeletedAccountAuth -> deletedAccountAuth
        CommandRequest.OpenExternalUrl -> openExternalUrl
        else -> null
    } as CommandPerformer<Any?>?

    /** The session's side of the sloth screen. */
    private inner class Bridge : SlothSlabBridge {
        private val state = MutableSharedFlow<Any>(replay = 1)

        override fun getEvents() = pageCommands

        override fun getState() = state

        override fun setListener(listener: SlothDebugInfo) {
            dependencies.reportDelegate.reportDebugInfo(listener)
        }

        /** A cancel of the screen closes the session; a page that failed ends it with an error. */
        override suspend fun sendCommand(event: com.yandex.passport.sloth.ui.SlothResult) {
            when (event) {
                com.yandex.passport.sloth.ui.SlothResult.CompletedResult -> Unit
                com.yandex.passport.sloth.ui.SlothResult.CancelledResult -> finish(SlothCloseResult)
                else -> finish(SlothEventError)
            }
        }

        /**
         * A link on the start page's host stays in the page, and its finish page ends the session
         * (signed in, the account deleted, or failed); any other link opens outside.
         */
        override fun getUrlHandler(webEvent: String): UrlCommand {
            val url = Uri.parse(webEvent)
            val checker = urlProcessing.urlChecker
            return when {
                !checker.isOwn(startUrl, url) -> UrlCommand.ExternalUrl(webEvent, false)
                !checker.isFinish(url) -> UrlCommand.RedirectUrlCommand(webEvent)
                else -> UrlCommand.FinishCommand.also {
                    scope?.launch(Dispatchers.Main) {
                        // The delete page's finish is the deletion done at the service: no session to sign in.
                        if (!checker.isSuccess(url)) urlProcessing.errorProcessor.process(url.getQueryParameter("status") ?: "error", webEvent)
                        else if (params.variant is SlothAction.AccountDeleteForever) SlothFinishProcessor(actionReporter, eventReporter).finishAccountDeletion()
                        // The auth SDK's finish page carries the granted token in its fragment.
                        else if (params.variant is SlothAction.AuthSdk) SlothFinishProcessor(actionReporter, eventReporter).finishAuthSdk(CommonUrl(webEvent))
                        else urlProcessing.finishProcessor.process(url)
                    }
                }
            }
        }

        /** True until the session has a page for the screen. */
        override fun isLoading() = pageCommands.replayCache.isEmpty()

        override fun translate(key: String): String? = null

        /** A command that the page posted through the screen's script interface. */
        override fun callJs(jsMethod: String, data: SlothJsApi.WebAmJsInterface.Payload): Any? =
            scope?.launch(Dispatchers.Main) { handle(jsMethod, data.data) }

        override fun canGoBack() = false
    }
}
