/*
 * Adapts two stored values to three listener interfaces, and each method casts first and second to
 * the roles it needs. forwardResult ignores its argument and passes first to the listener in
 * second. The registration callback logs a success event before routing. The insets callback
 * applies padding through a three-argument function and returns the insets unchanged.
 */
package callbacks

import android.view.View
import cameraimpl.ActionBarBinding
import com.yandex.passport.internal.analytics.U_2
import com.yandex.passport.internal.analytics.t_2
import com.yandex.passport.internal.ui.domik.DomikResultImpl
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.z_2
import insets.InsetsListener
import insets.ViewInsets
import lambdas.TriFunction
import padding.InitialPadding

class PairedCallback(
	val first: Any?,
	val second: Any?,
) : ActionBarBinding.Listener, com.yandex.passport.internal.interaction.q_2.a_2, InsetsListener {
	override fun forwardResult(b0: ActionBarBinding) {
		val action = first as BackButtonBinder
		(second as ActionBarBinding.Listener).forwardResult(action)
	}
	
	override fun f(regTrack: RegTrack, domikResult: DomikResultImpl) {
		val analyticsReporter = first as U_2
		val router = second as z_2
		analyticsReporter.l(t_2.regSuccess)
		// The success event is recorded before routing, so it is logged even if routing throws.
		z_2.i(router, regTrack, domikResult)
	}
	
	override fun onApplyInsets(v: View, insets: ViewInsets): ViewInsets {
		(first as TriFunction).invoke(v, insets, second as InitialPadding)
		return insets
	}
}
