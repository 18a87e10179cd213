/*
 * Implements many unrelated callback interfaces in one class, with each override casting target to
 * the type that callback expects, and with kind choosing the branch in attachCompleter and
 * onActivityResult. A caller builds an instance with a kind and a target, then hands it to
 * whichever API takes one of these interfaces. The instance keeps no state of its own beyond those
 * two fields and changes only objects reached through target or through its arguments. A wrong
 * pairing of kind, target and callback fails with a ClassCastException at the first cast.
 */
package app.callback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import app.camera.CaptureOptionsController
import app.camera.SessionParams
import app.concurrent.FutureHolder
import app.concurrent.FutureUtils
import app.dispatch.ActionRunnable2
import app.executor.DisplayHelper
import androidx.concurrent.futures.CallbackToFutureAdapter
import insets.InsetsListener
import insets.ViewInsets
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import app.mvi.ViewStateStore
import analytics.PlaybackAnalyticsListener as PlaybackEventListener
import javax.inject.Provider
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.MessagingAnalytics
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.passport.api.LogoutResult
import com.yandex.passport.api.LogoutResultMapper
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.links.LinkData
import com.yandex.passport.internal.links.LinksHandlingActivity
import com.yandex.passport.internal.report.BrowserParam
import com.yandex.passport.internal.report.IsFinishing
import com.yandex.passport.internal.report.DeeplinkReport
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.SlothResultParam
import com.yandex.passport.internal.report.UidStringParam
import com.yandex.passport.internal.report.UrlParam
import com.yandex.passport.internal.ui.ActivityLauncher
import com.yandex.passport.internal.ui.browser.Browser
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel
import com.yandex.passport.internal.ui.domik.password.PasswordFragment
import com.yandex.passport.internal.ui.domik.password.PasswordViewModel
import com.yandex.passport.internal.ui.sloth.webcard.toActivityResult
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothResult
import com.yandex.passport.internal.ui.social.SocialLoginResult
import com.yandex.passport.internal.ui.social.authenticators.NativeSocialAuthenticator
import com.yandex.passport.internal.ui.social.authenticators.SocialAuthenticator
import com.yandex.passport.legacy.lx.Mapper
import com.yandex.pulse.mvi.tracker.TimeToInteractiveTracker
import com.yandex.rhythm.feed.impl.type.FeedType
import feed3.FeedViewState
import io.appmetrica.analytics.MviConfig
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.Je_2
import io.appmetrica.analytics.impl.p6_2
import longtask.LongTask
import kotlin.math.max

/**
 * Shared callback implementation; [kind] selects which behaviour runs for [target].
 */
public class CallbackAdapter(
  @JvmField val kind: Int,
  @JvmField val target: Any
) : InsetsListener, CallbackToFutureAdapter.Resolver<Any?>, DrmSessionManagerProvider, OnCompleteListener<Any?>, OnSuccessListener<Any?>,
  ActivityResultCallback<Any?>, Mapper<Any?, Any?>, Provider<Any?>, ActivationBarrierCallback, ListenerSet.Event<Any?> {

  /**
   * Returns a label that the adapter's future uses in its debug description. Kind 2 propagates the
   * wrapped future into the completer with the flag false on the default executor, matching its
   * nonCancellationPropagating label. Kind 3 stores the completer in the settable future so it can
   * be completed later. Any other kind posts an ActionRunnable2 with code 9 and the completer to
   * the controller's executor.
   */
  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (kind) {
    2 ->     { val executor = DisplayHelper.defaultExecutor()
        val future = target as ListenableFuture<Any?>
        FutureUtils.propagate(false, future, completer, executor)
        "nonCancellationPropagating[$future]"
    }
    3 ->     { val future = target as FutureHolder.SettableFuture
        future.completer = completer
        "SettableFuture hashCode: ${future.hashCode()}"
    }
    else ->     { val controller = target as CaptureOptionsController
        val runnable = ActionRunnable2(controller, 9, completer)
        controller.executor.execute(runnable)
        "addCaptureRequestOptions"
    }
  }

  /**
   * The context is only cast and not otherwise used. A login result that is not
   * SocialLoginResult.Native throws a ClassCastException instead of returning null.
   */
  override fun apply(input: Any?): Any? {
    input as Context
    val authenticator: SocialAuthenticator = target as NativeSocialAuthenticator
    return (authenticator.loginResult as SocialLoginResult.Native).nativeSocialIntent
  }

  /**
   * Reads the store flow's current value, so the result reflects the state at call time and throws
   * if that value is not a FeedViewState.
   */
  public fun feedType(): FeedType = ((target as ViewStateStore<*>).getFlow().value as FeedViewState).recyclerViewState.feedType

  /**
   * Kind 8 handles a web-card result for the links activity, kind 9 a logout result, and any other
   * kind a password-change webview result for the password fragment.
   */
  override fun onActivityResult(result: Any?) {
    when (kind) {
      8 ->       { val slothResult = result as WebCardSlothResult
            val activity = target as LinksHandlingActivity
            val launcher = activity.loginLauncher
            // Abort relaunches login with unchanged properties, while Relogin relaunches it with
            // the uid the result selected.
            if (slothResult == WebCardSlothResult.Abort) {
              launcher.launch(activity.loginProperties)
            } else if (slothResult is WebCardSlothResult.Relogin) {
              launcher.launch(activity.loginProperties.copy(uid = slothResult.selectedUid))
            } else if (slothResult is WebCardSlothResult.OpenUrl) {
              // The activity finishes and leaves its task before the browser starts, which is why
              // every browser intent below carries FLAG_ACTIVITY_NEW_TASK.
              activity.finishAndRemoveTask()
              val url = slothResult.url
              val linkData = activity.linkData
              val browserName = linkData.value?.browserName
              // An unknown or missing browser name gives null, and a null browser opens the URL
              // with whatever handler the system picks.
              var browser: Browser? = when (browserName) {
                "YandexBrowser" -> Browser.YA_BRO
                "Samsung Internet" -> Browser.SAMSUNG
                "MobileFirefox" -> Browser.FIREFOX
                "EUI" -> Browser.HUAWEI
                "MIUI" -> Browser.XIAOMI
                "OperaMobile" -> Browser.OPERA
                "ChromeMobile" -> Browser.CHROME
                "YandexSearch" -> Browser.YA_SEARCHAPP
                else -> null
              }
              // A missing link or uri gives an empty referrer, which is still parsed into the
              // UrlParam below.
              val referrer = linkData.value?.uri?.toString() ?: ""
              if (browser == null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
              } else {
                // Pins the intent to the chosen browser's package. If no activity matches, the
                // catch opens the URL unpinned and clears browser so the report leaves out
                // BrowserParam.
                try {
                  val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                  intent.setPackage(browser.packageName)
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                  // The chosen browser is not installed; fall back to any browser.
                  val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  activity.startActivity(intent)
                  browser = null
                }
              }
              val deeplinkReporter = activity.reporter
              // listOfNotNull drops the BrowserParam when no specific browser was used, so the
              // report holds either one or two params.
              val params = listOfNotNull<ReportParam>(
                UrlParam(Uri.parse(referrer)),
                if (browser != null) BrowserParam(browser) else null
              )
              deeplinkReporter.reportList(DeeplinkReport.LaunchBrowser.INSTANCE, params)
            } else if (slothResult == WebCardSlothResult.Finished) {
              // Finished reports and finishes with the stored uid; without a uid the user is sent
              // back to login instead.
              val uid = activity.uid
              if (uid != null) {
                activity.reporter.reportVararg(DeeplinkReport.Slider.Finish.INSTANCE, UidStringParam(uid.value.toString()))
                activity.finishWithUid(uid)
              } else {
                launcher.launch(activity.loginProperties)
              }
            } else {
              // Every remaining result is reported as closed, converted to an activity result, and
              // set before the activity finishes.
              activity.reporter.reportDefault(DeeplinkReport.Closed.INSTANCE)
              val activityResult = slothResult.toActivityResult()
              activity.setResult(activityResult.resultCode, activityResult.data)
              activity.finish()
            }
            // Runs after every branch, recording the result and whether the activity is now
            // finishing; for example, it is true after the closed branch calls finish().
            val finishing = activity.isFinishing
            activity.reporter.reportVararg(DeeplinkReport.Result.INSTANCE, SlothResultParam(slothResult), IsFinishing(finishing))
      }
      9 ->       { val logoutResult = result as LogoutResult
            val activity = target as LogoutBottomSheetActivity
            // Success leaves the bottom sheet open, and every other logout result finishes the
            // activity with the mapped result.
            if (logoutResult != LogoutResult.Success) {
              ActivityLauncher.finishWithResult(activity, LogoutResultMapper.toResult(logoutResult))
            }
      }
      else ->       { val activityResult = result as ActivityResult
            val fragment = target as PasswordFragment
            val data = activityResult.data
            val resultCode = activityResult.resultCode
            val screen = AuthAnalyticsReporter.AnalyticsScreen.PASSWORD_ENTRY
            // Only an OK result with data and extras counts as success; a cancel, missing data or
            // null extras all report a cancelled password change.
            if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
              // Once extras exist, a missing webview-result extra throws IllegalStateException
              // rather than being treated as a cancel.
              val parcelableExtra = data.getParcelableExtra<Parcelable>("webview-result")
                ?: throw IllegalStateException("webview-result is missing")
              val cookie = parcelableExtra as Cookie
              val bundle = fragment.requireArguments()
              // Merges the cookie into the fragment's own arguments under passport-cookie before
              // logging success and authorizing with it; the current track must be an AuthTrack or
              // the cast throws.
              bundle.putAll(Bundle().apply { putParcelable("passport-cookie", cookie) })
              fragment.statefulReporter.sendEvent(screen, AuthAnalyticsReporter.AnalyticsEvent.SUCCESS_CHANGE_PASSWORD, emptyMap())
              val viewModel = fragment.viewModel as PasswordViewModel
              val currentTrack: BaseTrack = fragment.track
              viewModel.authorizeByCookie(currentTrack as AuthTrack, cookie)
            } else {
              fragment.statefulReporter.sendEvent(screen, AuthAnalyticsReporter.AnalyticsEvent.CANCEL_CHANGE_PASSWORD, emptyMap())
            }
      }
    }
  }

  /**
   * Under the session lock, reapplies the current session config only while the state is OPENED,
   * so the check and the apply happen together; in any other state the call does nothing.
   */
  public fun reapplySessionConfig() {
    (target as SessionParams).let { sessionParams ->
      synchronized(sessionParams.lock) {
        if (sessionParams.state == SessionParams.State.OPENED) {
          sessionParams.applySessionConfig(sessionParams.sessionConfig)
        }
      }
    }
  }

  /**
   * Ignores the media item and returns the same DrmSessionManager for every item.
   */
  override fun get(mediaItem: MediaItem): DrmSessionManager = target as DrmSessionManager

  /**
   * Updates the time-to-interactive figures from long tasks and restarts the quiet-window timer.
   * Without a contentful paint the events are dropped and the timer is left untouched.
   */
  public fun processInteractionEvents(interactionEvents: List<*>) {
    val tracker = target as TimeToInteractiveTracker
    val contentfulPaint = tracker.contentfulPaint ?: return
    for (event in interactionEvents) {
      val task = event as LongTask
      val start = task.startTime
      val paintTime = contentfulPaint.uptimeMillis
      // Tasks starting after the quiet window do not count.
      if (start >= tracker.quietWindowMs + paintTime) {
        continue
      }
      val duration = task.duration
      // lastTaskEnd keeps the latest end seen among tasks that fall inside the window.
      tracker.lastTaskEnd = max(tracker.lastTaskEnd, start + duration)
      val taskStart = task.startTime
      val threshold = tracker.blockingThreshold
      // For a task starting at or after the paint, with threshold 50, a 120 ms task adds 70 and a
      // 30 ms task adds 0.
      if (taskStart >= paintTime) {
        tracker.totalBlockingTime = max(duration - threshold, 0L) + tracker.totalBlockingTime
        continue
      }
      // Only the part of the task after the paint counts as blocking.
      if (tracker.countOverlapping && taskStart + duration > paintTime) {
        // For example, with paint at 1000, a task from 900 lasting 200 and threshold 50, it adds
        // 1100 - 1000 - 50 = 50. Without countOverlapping, tasks that began before the paint add
        // nothing.
        tracker.totalBlockingTime = max(taskStart + duration - paintTime - threshold, 0L) + tracker.totalBlockingTime
      }
    }
    // Each batch removes the pending message 0 and reposts it quietWindowMs later, so the message
    // fires only after a full window passes with no further batch.
    val handler = tracker.handler
    handler.removeMessages(0)
    handler.sendEmptyMessageDelayed(0, tracker.quietWindowMs)
  }

  override fun get(): Any? = Je_2.d(target as MviConfig.ScorePointListProvider)

  /**
   * Passes the same event info from target to each listener the set invokes.
   */
  override fun invoke(listener: Any) {
    (listener as PlaybackEventListener).onPlaybackEvent(target as PlaybackEventListener.EventInfo)
  }

  /**
   * Copies only the bottom inset onto the editor canvas and returns the insets unchanged.
   */
  override fun onApplyInsets(view: View, insets: ViewInsets): ViewInsets {
    val views = (target as EditorBrick).views() as EditorBrick.ViewHolder
    val bottomInset = insets.bottomInset()
    views.canvas.bottomInset = bottomInset
    return insets
  }

  /**
   * The task's outcome is not checked, so finish runs whether the task succeeded or failed.
   */
  override fun onComplete(task: Task<Any?>) {
    // Firebase's WithinAppServiceConnection.BindRequest is package-private: its finish() completes
    // the bind request's task.
    target.javaClass.getDeclaredMethod("finish").apply { isAccessible = true }.invoke(target)
  }

  /**
   * A null message is ignored. Otherwise the notification intent is logged first, and then
   * FirebaseMessaging's non-public handleProxiedNotificationData is called through reflection.
   */
  override fun onSuccess(result: Any?) {
    val message = result as CloudMessage?
    val messaging = target as FirebaseMessaging
    if (message != null) {
      MessagingAnalytics.logNotificationReceived(message.getIntent())
      FirebaseMessaging::class.java.getDeclaredMethod("handleProxiedNotificationData").apply { isAccessible = true }.invoke(messaging)
    }
  }

  override fun onWaitFinished() {
    p6_2.a(target as p6_2)
  }
}
