/*
 * One adapter implements several unrelated callback interfaces; every overridden method casts the
 * constructor's target to the type it expects and forwards the call. A caller must therefore pass
 * a target matching the interface it will invoke, or the cast throws ClassCastException. kind is
 * read only in b, where 4 selects the invalid-signature dialog and any other value calls t0 on a
 * fragment target.
 */
package datasource.cache

import android.content.pm.PackageManager
import android.os.Bundle
import com.yandex.passport.R
import drm.PlayerDrmSessionManager
import io.appmetrica.analytics.impl.kk
import io.appmetrica.analytics.rtmwrapper.internal.RtmServiceReporter

class CallbackAdapter(private val kind: Int, private val target: Any) :
    w5.a_2, com.yandex.mobile.ads.impl.xk_2.a_2, f.a_2, com.yandex.passport.legacy.lx.ValueReceiver,
    com.yandex.passport.legacy.lx.ValueMapper, gb.v_2.a_2, RtmServiceReporter,
    u6.p_2.b_2, F1.b_2.c_2 {

    override fun C(): Int {
        return gb.d_2.e(target as gb.d_2)
    }

    override fun a(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        com.monetization.ads.exo.offline.e_2.a(
            target as com.monetization.ads.exo.offline.e_2, requestLength, bytesCached, newBytesCached
        )
    }

    /**
     * The argument o is ignored; the result is read from the target's nested object.
     */
    override fun nativeSocialIntent(o: Any?): Any? {
        val viewModel: com.yandex.passport.internal.ui.social.authenticators.n_2 =
            target as com.yandex.passport.internal.ui.social.authenticators.h_2
        return (viewModel.f as com.yandex.passport.internal.ui.social.b_2.e_2).b
    }

    /**
     * Converts the raw flag set into an events object and hands it to the listener together with
     * the player's g value.
     */
    override fun c(o: Any?, flags: u6.k_2) {
        val listener = o as r5.l0_2.c_2
        val player = target as r5.H_2
        val events = r5.l0_2.b_2(flags)
        listener.onEvents(player.g, events)
    }

    override fun d(o: Any?) {
        val value = o as Boolean?
        val viewModel = target as com.yandex.passport.internal.impl.v_2
        val state = viewModel.g
        val block = com.yandex.passport.internal.impl.n_2(state, null, value)
        Ji.g_2.d(viewModel.a, null, null, block, 3)
    }

    /**
     * The media item is ignored; the same target is returned for every item.
     */
    override fun f(mediaItem: r5.W_2): com.google.android.exoplayer2.drm.f_2 {
        val drmSessionManager = target as PlayerDrmSessionManager
        return drmSessionManager
    }

    override fun reportData(type: Int, bundle: Bundle?) {
        (target as kk).reportData(type, bundle)
    }

    override fun b(o: Any?) {
        when (kind) {
            4 -> {
                var appName = o as String?
                val activity = target as com.yandex.passport.internal.ui.g_2
                // A null app name shows no dialog at all.
                if (appName != null) {
                    val packageManager = activity.packageManager
                    // If the package is not found, the lookup fails silently and the raw package
                    // name stays in the dialog text.
                    try {
                        appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(appName, PackageManager.GET_META_DATA))
                            .toString()
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                    val string = activity.resources.getString(R.string.passport_invalid_signature_dialog_text, appName)
                    val builder = androidx.appcompat.app.d_2.a_2(activity)
                    val params = builder.a
                    params.f = string
                    params.m = false
                    builder.b(R.string.passport_invalid_signature_dialog_title)
                    val builder1 = builder.setPositiveButton(
                        android.R.string.ok,
                        com.yandex.passport.internal.ui.e_2(activity)
                    )
                    val cancelListener = com.yandex.passport.internal.ui.f_2(activity)
                    builder1.a.n = cancelListener
                    val create = builder1.create()
                    create.show()
                }
            }
            else -> {
                // Any kind other than 4 ignores o and only calls t0.
                val fragment: com.yandex.passport.internal.ui.domik.base.b_2 =
                    target as com.yandex.passport.internal.ui.domik.common.e_2
                fragment.t0()
            }
        }
    }

    /**
     * Forwards the completer with true and returns the fixed string TorchOn whatever becomes of
     * the completer.
     */
    override fun a(completer: F1.b_2.a_2): Any {
        (target as t.r_2.f_2).a.j.a(completer, true)
        return "TorchOn"
    }


}
