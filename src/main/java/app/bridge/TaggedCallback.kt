/*
 * Maps several unrelated Android, camera, player, auth and analytics callbacks onto one class.
 * Each method casts target, and sometimes its argument, to the type its call site needs, then
 * hands the work to it. onActivityResult, get, invoke and the one-argument apply that returns Any?
 * branch on tag. timeUsToTargetTime, the Void apply, map, updateRefreshRate and onRefresh ignore
 * tag. If target has the wrong type for the method or tag, the first cast throws
 * ClassCastException. The class keeps no state beyond its two constructor values.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Display
import androidx.activity.result.ActivityResult
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.activity.result.ActivityResultCallback
import capture.SurfaceSession
import capture.ProcessingSession
import capture.SurfaceBinding
import androidx.collection.ArrayMap as SmallMap
import com.yandex.passport.R
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.ResultCodeParam
import com.yandex.passport.internal.report.SafeBouncerEvent
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivity
import com.yandex.passport.internal.ui.authsdk.AuthSdkProperties
import com.yandex.passport.internal.ui.authsdk.AuthSdkProperties.Factory
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.browser.defaultBrowserPackage
import com.yandex.passport.internal.ui.browser.createIntent2
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.social.authenticators.AuthSocialViewModel
import com.yandex.passport.internal.ui.tv.TvAuthFragment
import com.yandex.passport.legacy.lx.ValueMapper
import com.yandex.pulse.mvi.MviTracker
import compat.ActivityTransitions
import concurrent.ObservableFuture
import core.CameraLog
import core.FutureHolder
import core.TaggedFactory
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import app.feed.paging.FeedViewController
import feed3.FeedAction
import futures.Completer
import io.appmetrica.analytics.MviConfig
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.Je_2
import java.util.ArrayList
import logging.LogLevel
import logging.Logger
import dagger.internal.DoubleCheck
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player as PlayerApi
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Log as PlayerLog
import com.google.android.exoplayer2.util.Util as MathUtils
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper as FrameReleaseHelper
import preconditions.Checks
import javax.inject.Provider as Decoder

/**
 * Callback shared by several unrelated call sites; [tag] selects the behaviour
 * of the methods that serve more than one of them.
 */
class TaggedCallback(
    val tag: Int,
    val target: Any?,
) : Completer,
    FunctionWithThrowable<Any?, Any?>,
    ActivityResultCallback<Any?>,
    ValueMapper,
    Decoder<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ListenerSet.Event<Any> {

    // The FLAC seeker's timestamp conversion (ExoPlayer's SeekTimestampConverter is protected).
    fun timeUsToTargetTime(frameTimeUs: Long): Long {
        // The target must be the stream's FlacStreamMetadata, since its sample rate and total
        // sample count both feed the result.
        val p = target as FlacStreamMetadata

        // Converts microseconds to a sample index and clamps it to the last sample. For example,
        // 2,000,000 µs at 44,100 Hz gives 88,200, which becomes 49,999 when the stream has 50,000
        // samples; negative times clamp to 0.
        return MathUtils.constrainValue(
            frameTimeUs * p.sampleRate / 1_000_000L,
            0L,
            p.totalSamples - 1L
        )
    }

    /**
     * Ignores its argument and returns the future already held by the FutureHolder target.
     */
    override fun apply(static: Void?): ObservableFuture {
        val y = target as FutureHolder
        return y.future
    }

    override fun map(overlayTheme: Any?): Any? {
        val context = overlayTheme as Context
        // Context comes from the argument and the view model from target, so the result depends on
        // both.
        val vm = target as AuthSocialViewModel

        // The frontend client is picked by the primary environment of the login filter, and that
        // client builds the social auth URL.
        val browserProps = vm.clientChooser.getFrontendClient(
            vm.loginProperties.filter.primaryEnvironment
        )

        val socialCfg = vm.socialConfiguration

        // The four URL inputs are, in order: the provider code, the OAuth scope, the value of
        // defaultBrowserPackage for this context, and the extra social parameters. The local names
        // do not describe them.
        val deviceId = socialCfg.providerCode()
        val cid = socialCfg.oauthScope
        val ua = defaultBrowserPackage(context)
        val extra = socialCfg.parameters

        val uri = Uri.parse(
            browserProps.socialAuthUrl(deviceId, cid, ua, extra)
        )

        return createIntent2(
            context,
            uri,
            null,
            false
        )
    }

    fun updateRefreshRate(display: Display?)
    {
        // VideoFrameReleaseHelper keeps its vsync duration and offset private.
        val owner = target as FrameReleaseHelper
        // Looks the field up again on every call and makes it accessible. If a field with that
        // name is absent, getDeclaredField throws NoSuchFieldException.
        fun field(name: String) = FrameReleaseHelper::class.java.getDeclaredField(name).apply { isAccessible = true }

        if (display != null) {
            val refreshRate = display.refreshRate

            // Gives the period in nanoseconds from the rate in Hz, truncated. For example, 60 Hz
            // gives 1,000,000,000 / 60 = 16,666,666 ns.
            val refreshPeriod =
                (1_000_000_000.0 / refreshRate).toLong()

            field("vsyncDurationNs").setLong(owner, refreshPeriod)
            // The offset is 80 percent of the period, computed in integer arithmetic: 16,666,666 *
            // 80 / 100 = 13,333,332 ns.
            field("vsyncOffsetNs").setLong(owner, refreshPeriod * 80L / 100L)

        } else {
            PlayerLog.w(
                "VideoFrameReleaseHelper",
                "Unable to query display refresh rate"
            )

            // Without a display, both fields get the same fixed negative value instead of a
            // computed period.
            field("vsyncDurationNs").setLong(owner, -9223372036854775807L)
            field("vsyncOffsetNs").setLong(owner, -9223372036854775807L)
        }
    }

    override fun onActivityResult(
        dashManifestStale: Any?
    ) {
        val safety = LogLevel.DEBUG

        // The tag decides the expected types of both the result and the target. Any tag other than
        // 4, 5 and 6 takes the TvAuthFragment branch.
        when (tag) {

            4 -> {
                val event = dashManifestStale as LoginOutcome
                val fileFrames = target as AuthSdkActivity

                // Only a Success outcome continues the flow. Dismissed and every other outcome
                // just finish the activity, without setting a result here.
                if (event is LoginOutcome.Success) {

                    // Checked first so that the message string is only built when logging is on.
                    if (Logger.isEnabled()) {
                        Logger.log(
                            safety,
                            null,
                            "result $event"
                        )
                    }

                    // The AuthSdk properties are rebuilt from the activity's intent, so an intent
                    // without extras throws IllegalStateException.
                    val extras = fileFrames.intent.extras
                        ?: throw IllegalStateException(
                            "Required value was null."
                        )

                    val params = Factory.fromActivity(
                        fileFrames,
                        extras
                    )

                    // The launched properties combine the values read from the intent with the uid
                    // of the successful outcome. That same uid is passed again to toSlothParams.
                    fileFrames.slothLauncher.launch(
                        AuthSdkProperties(
                            params.clientId,
                            params.scopes,
                            params.responseType,
                            params.loginProperties,
                            params.forceConfirm,
                            Uid.from(
                                event.uid
                            ),
                            params.callerAppId,
                            params.callerFingerprint,
                            params.turboAppIdentifier
                        ).toSlothParams(
                            Uid.from(
                                event.uid
                            )
                        )
                    )

                } else if (event == LoginOutcome.Dismissed) {
                    fileFrames.finish()

                } else {
                    fileFrames.finish()
                }
            }

            5 -> {
                val event = dashManifestStale as ActivityResult
                val tracks = target as FallbackSlab

                if (Logger.isEnabled()) {
                    Logger.log(
                        safety,
                        null,
                        "activityResult: $event"
                    )
                }

                // Every result, cancels included, is reported with its result code before any wish
                // is posted.
                tracks.reporter.reportVararg(
                    SafeBouncerEvent.SafeBouncerFallback.SafeBouncerFallbackResult.event,
                    ResultCodeParam(event.resultCode)
                )

                val dispatchTarget = tracks.wishSource

                // On cancel, Finish is posted only when a fallback state exists and says it cannot
                // go back. A null state or canGoBack set to true posts Cancel.
                if (event.resultCode == Activity.RESULT_CANCELED) {

                    val fallback =
                        tracks.fallbackState

                    dispatchTarget.postWish(

                        if (fallback?.canGoBack == false) {
                            BouncerWish.Finish
                        } else {
                            BouncerWish.Cancel
                        }
                    )

                } else {

                    // Any other code is forwarded unchanged together with its data.
                    dispatchTarget.postWish(

                        BouncerWish.OnFallbackResult(
                            event.resultCode,
                            event.data
                        )
                    )
                }
            }

            6 -> {
                val event = dashManifestStale as ActivityResult
                val activity = target as GlobalRouterActivity

                // The result is copied onto the activity before finish so that its caller receives
                // the same code and data.
                activity.setResult(
                    event.resultCode,
                    event.data
                )

                activity.finish()

                // The close animation is set after finish(). From API 34 it goes through
                // ActivityTransitions.overrideCloseTransition; below that it uses
                // overridePendingTransition with 0, meaning no enter animation.
                if (activity.shouldAnimateClose()) {
                    val passportSmoothClose = R.anim.passport_smooth_close

                    if (Build.VERSION.SDK_INT >= 34) {
                        ActivityTransitions.overrideCloseTransition(
                            activity,
                            passportSmoothClose
                        )
                    } else {
                        activity.overridePendingTransition(
                            0,
                            passportSmoothClose
                        )
                    }
                }
            }

            else -> {
                val event = dashManifestStale as ActivityResult
                val fragment = target as TvAuthFragment

                val data = event.data

                // Only RESULT_OK, 4, 5 and 0 are handled; any other result code does nothing.
                when (event.resultCode) {
                    Activity.RESULT_OK -> {
                        // A result with no intent, or with an intent but no extras, takes the
                        // error path below instead of throwing.
                        if (data != null &&
                            data.extras != null
                        ) {
                            // If extras are present but lack webview-result, the code throws
                            // rather than reporting the cookie error.
                            @Suppress("DEPRECATION")
                            val parcelableExtra =
                                data.getParcelableExtra<Parcelable>(
                                    "webview-result"
                                )
                                    ?: throw IllegalStateException(
                                        "webview-result is missing"
                                    )

                            // A parcelable that is not a Cookie fails this cast with
                            // ClassCastException.
                            val cookieFromWebView =
                                parcelableExtra as Cookie

                            val currentArgs =
                                fragment.arguments
                                    ?: throw IllegalStateException(
                                        "Required value was null."
                                    )

                            // The cookie goes into a temporary bundle and is merged into the
                            // existing arguments, so their other entries are kept.
                            val newArgs = Bundle()

                            newArgs.putParcelable(
                                "passport-cookie",
                                cookieFromWebView
                            )

                            currentArgs.putAll(newArgs)

                            // The gotCookie event is tracked before the view model receives the
                            // cookie.
                            fragment.eventReporter.analyticsTrackerWrapper.trackEvent(
                                AnalyticsEvents.AuthEvent.QrAuthEvent.gotCookie,
                                SmallMap<String, String>()
                            )

                            fragment.viewModel.onCookieReceived(
                                cookieFromWebView
                            )

                        } else {
                            // Missing data is reported as errorCookie and reaches the view model's
                            // errors as an unknown error.
                            fragment.eventReporter.analyticsTrackerWrapper.trackEvent(
                                AnalyticsEvents.AuthEvent.QrAuthEvent.errorCookie,
                                SmallMap<String, String>()
                            )

                            fragment.viewModel.errors.postValue(
                                EventError(
                                    "unknown error",
                                    Exception(
                                        "no cookie has returned from webview"
                                    )
                                )
                            )
                        }
                    }

                    // Code 4 finishes the host activity with result 4 and no data.
                    4 -> {
                        fragment.eventReporter.analyticsTrackerWrapper.trackEvent(
                            AnalyticsEvents.AuthEvent.QrAuthEvent.userCanceled,
                            SmallMap<String, String>()
                        )

                        fragment.requireActivity().setResult(
                            4
                        )

                        fragment.requireActivity().finish()
                    }

                    5 -> {
                        // Code 5 is acted on only when propagatesResult is set. The host activity
                        // then gets code 5 with the original data and finishes; otherwise nothing
                        // happens.
                        if (fragment.propagatesResult) {
                            fragment.eventReporter.analyticsTrackerWrapper.trackEvent(
                                AnalyticsEvents.AuthEvent.QrAuthEvent.errorCookie,
                                SmallMap<String, String>()
                            )

                            fragment.requireActivity().setResult(
                                5,
                                data
                            )

                            fragment.requireActivity().finish()
                        }
                    }

                    // Code 0 also tracks userCanceled, but unlike code 4 it leaves the activity
                    // open and posts the fake.user.cancelled error to the view model.
                    0 -> {
                        fragment.eventReporter.analyticsTrackerWrapper.trackEvent(
                            AnalyticsEvents.AuthEvent.QrAuthEvent.userCanceled,
                            SmallMap<String, String>()
                        )

                        fragment.viewModel.errors.postValue(
                            EventError(
                                "fake.user.cancelled"
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        // Ignores tag: every refresh from the swipe layout becomes an OnPullToRefresh action for
        // the FeedViewController target.
        val feedViewController = target as FeedViewController

        feedViewController.mviViewActions.sendViewAction(
            FeedAction.OnPullToRefresh
        )
    }

    override fun get(): Any? {
        return when (tag) {

            9 -> {
                // Each get() call wraps a fresh TaggedFactory, so the build-once behaviour holds
                // only within one returned provider, not across calls.
                val tracker = target as MviTracker

                // The memoizing wrapper builds the factory value once, on first access (Dagger's
                // double-checked provider around the component's switching provider 10).
                DoubleCheck.provider(
                    TaggedFactory(
                        10,
                        tracker
                    )
                )
            }

            else -> {
                // Any other tag passes the possibly null target to Je_2.b and returns its result.
                val supplier =
                    target as
                            MviConfig.MetricWeightsProvider?

                Je_2.b(supplier)
            }
        }
    }

    override fun invoke(
        listener: Any
    ) {
        val eventListener =
            listener as PlayerApi.Listener

        // Tag 12 delivers the target as the new media metadata. Any other tag reads isPlaying from
        // the target by reflection. That path throws if target is null, and getDeclaredMethod
        // searches only the target's own class, not its superclasses.
        when (tag) {

            12 -> {
                eventListener.onMediaMetadataChanged(
                    target as MediaMetadata
                )
            }

            else -> {
                // ExoPlayer's PlaybackInfo is package-private.
                eventListener.onIsPlayingChanged(
                    target!!.javaClass.getDeclaredMethod("isPlaying").apply { isAccessible = true }.invoke(
                        target
                    ) as Boolean
                )
            }
        }
    }

    override fun apply(
        locationOrNetwork: Any?
    ): Any? {
        return when (tag) {

            // Tag 3 passes the possibly null target and argument straight to r_2.a. Neither is
            // checked here.
            3 -> {
                val settings =
                    target as
                            io.appmetrica.analytics.location.impl.r_2?

                val locManager =
                    locationOrNetwork
                            as LocationManager?

                io.appmetrica.analytics.location.impl.r_2.a(
                    settings,
                    locManager
                )
            }

            else -> run {
                // Any other tag starts a processing capture session. The argument is cast but not
                // otherwise used.
                val fragmentManager =
                    target as ProcessingSession

                val event =
                    locationOrNetwork as Void?

                val internalAPI =
                    fragmentManager.cameraInfo

                // The state must still be SESSION_INITIALIZED. Because the state moves to
                // ON_CAPTURE_SESSION_STARTED below, a repeated call fails this check.
                val startActivity =
                    fragmentManager.state ==
                            ProcessingSession.State.SESSION_INITIALIZED

                Checks.checkState(
                    "Invalid state state:" +
                            fragmentManager.state,

                    startActivity
                )

                // Every surface in the session config is checked to be a SurfaceSession before it
                // is cast and collected.
                val iterator =
                    fragmentManager.sessionConfig.getSurfaces().iterator()

                val inputs =
                    ArrayList<SurfaceSession>()

                while (iterator.hasNext()) {

                    val next = iterator.next()

                    Checks.checkState(
                        "Surface must be SessionProcessorSurface",
                        next is SurfaceSession
                    )

                    inputs.add(
                        next as SurfaceSession
                    )
                }

                // The binding pairs the session's cameraInfo with the surfaces collected above.
                val binding = SurfaceBinding(internalAPI, inputs)

                CameraLog.debug(
                    "ProcessingCaptureSession",
                    "== onCaptureSessinStarted (id = " +
                            fragmentManager.id +
                            ")"
                )

                // The processor learns of the start before the state changes and before any
                // pending config or requests are replayed.
                fragmentManager.processor.onCaptureSessionStart(binding)

                // The state is updated first, so setSessionConfig and issueCaptureRequests below
                // run with the session already in the started state.
                fragmentManager.state =
                    ProcessingSession.State
                        .ON_CAPTURE_SESSION_STARTED

                val pendingConfig =
                    fragmentManager.pendingConfig

                // A stored pendingConfig is applied now, but it is not cleared here.
                if (pendingConfig !=
                    null
                ) {
                    fragmentManager.setSessionConfig(
                        pendingConfig
                    )
                }

                if (fragmentManager.pendingRequests !=
                    null
                ) {

                    fragmentManager.issueCaptureRequests(
                        fragmentManager.pendingRequests!!
                    )

                    // Pending requests are cleared once issued, so a later replay does not send
                    // them again.
                    fragmentManager.pendingRequests = null
                }

                // This branch always returns null.
                null
            }
        }
    }
}
