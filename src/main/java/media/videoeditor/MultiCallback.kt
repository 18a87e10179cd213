/*
 * Routes several unrelated callback interfaces through one class, with owner and parameter
 * carrying each call's context and method choosing which body runs in b and invoke.
 * routeSocialTrack and execute ignore method and always use their single body. Every branch casts
 * owner, parameter or the incoming value to the type it expects, so an instance built with
 * mismatched arguments throws ClassCastException only when that callback fires. The selector
 * values in use are 2 in b and 1 in invoke, and every other value falls through to the else
 * branch.
 */
package media.videoeditor

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.yandex.mobile.ads.impl.en0
import com.yandex.mobile.ads.impl.iw
import com.yandex.mobile.ads.impl.pb1
import com.yandex.mobile.ads.impl.rb_2
import com.yandex.passport.internal.analytics.O_2
import com.yandex.passport.internal.analytics.U_2
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.SocialApplicationBindActivity
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.util.ListenerSet
import kotlin.Pair

// One class serving several callbacks; [method] selects which body runs.
class MultiCallback(val owner: Any?, val method: Int, val parameter: Any?) :
    en0.a_2, com.yandex.passport.legacy.lx.ValueReceiver, SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any> {
    /**
     * Not an interface override, so callers invoke it directly; owner must be a U_2 and parameter
     * a c_2 whatever method holds.
     */
    fun routeSocialTrack(track: SocialRegistrationTrack) {
        (owner as U_2).l(O_2.login)
        with(parameter as com.yandex.passport.internal.ui.domik.social.c_2) {
            a.i.l(
                a(track),
            )
        }
    }

    /**
     * With method 2 the value is a Throwable from a social application bind; with any other method
     * it is a possibly null Bitmap for an avatar.
     */
    override fun b(value: Any?) {
        when (method) {
            2 -> {
                val error = value as Throwable
                owner as SocialApplicationBindActivity
                // An a_2 error starts a relogin through GlobalRouterActivity; any other error ends
                // the activity with a cancelled result.
                if (error is com.yandex.passport.common.exception.a_2) {
                    val builder = LoginProperties.a_2()
                    // Throws NullPointerException if the activity's D is still null.
                    builder.g(owner.D!!.b)
                    builder.r = "passport/social_application_bind"
                    builder.d(parameter as Uid)
                    // Request code 4 is what the activity's result handler receives when the
                    // router returns.
                    owner.startActivityForResult(
                        GlobalRouterActivity.a_2.b(
                            owner,
                            builder.b(),
                            true,
                            null,
                            null,
                        ),
                        4,
                    )
                    owner.I!!.b("relogin_required")
                } else {
                    com.yandex.passport.legacy.LegacyLogger.d("Error finish bind application", error)
                    // Zero equals Activity.RESULT_CANCELED.
                    owner.setResult(0)
                    owner.I!!.a(
                        com.yandex.passport.internal.analytics.a_2.t_2.i,
                        Pair("error", Log.getStackTraceString(error)),
                    )
                    owner.finish()
                }
            }
            else -> {
                val bitmap = value as Bitmap?
                val imageView = (owner as com.yandex.passport.internal.ui.authsdk.AuthSdkPermissionsView).avatarImage!!
                // The bitmap is applied only while the view's tag still equals parameter, so a
                // load for a value the view no longer shows is dropped; a null bitmap that passes
                // clears the image.
                if (TextUtils.equals(imageView.tag as String, parameter as String?)) {
                    imageView.setImageBitmap(bitmap)
                    imageView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each map entry becomes one dropped-event record: the key is the log source and the Int count
     * is widened to Long, so an empty map records nothing; always returns null.
     */
    override fun execute(): Any? {
        owner as Uploader
        // The uploader keeps its health metrics store private, so it is read reflectively.
        val metricsStore = Uploader::class.java.getDeclaredField("clientHealthMetricsStore")
            .apply { isAccessible = true }.get(owner) as ClientHealthMetricsStore
        @Suppress("UNCHECKED_CAST")
        (parameter as HashMap<String, Int>)
        for ((key, value) in parameter.entries) {
            metricsStore.recordLogEventDropped(value.toLong(), LogEventDropped.Reason.INVALID_PAYLOD, key)
        }
        return null
    }

    /**
     * ListenerSet calls this once per registered listener, passing that listener as p1.
     */
    override fun invoke(p1: Any) {
        when (method) {
            1 -> iw.S(
                owner as rb_2.a_2,
                parameter as pb1,
                p1 as rb_2,
            )
            else -> (p1 as com.google.android.exoplayer2.analytics.AnalyticsListener).onVideoCodecError(
                owner as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                parameter as Exception,
            )
        }
    }
}
