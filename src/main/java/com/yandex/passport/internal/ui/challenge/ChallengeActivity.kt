package com.yandex.passport.internal.ui.challenge

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import binding.BindingContext
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel.ChallengeState
import kotlinx.coroutines.launch
import layout.BaseUi

/**
 * A screen that runs an action on an account behind its challenge: it shows the progress while
 * the challenge is checked, the challenge's page when the user must confirm there, and ends with
 * the action's outcome as its result ([getResultCode], [toBundle]).
 */
abstract class ChallengeActivity<R, Component : ChallengeComponent> : AppCompatActivity() {

    abstract val challengeViewModel: ChallengeViewModel

    lateinit var component: Component
        private set

    abstract fun createComponent(rootComponent: PassportProcessGlobalComponent, bundle: Bundle): Component

    abstract fun extractUid(bundle: Bundle): Uid

    abstract fun getUid(bundle: Bundle): Uid

    /** The account the screen ends with, once the action has run ([hasSession]: it succeeded). */
    abstract suspend fun resolveUid(hasSession: Boolean, uid: Uid): R

    abstract fun toBundle(uid: R): Bundle?

    abstract fun getResultCode(result: R): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = checkNotNull(intent.extras) { "no extras" }
        component = createComponent(PassportDi.getPassportProcessGlobalComponent(), extras)
        setContentView(component.ui.getRoot())
        component.webSlab.onCreate(savedInstanceState)

        val uid = getUid(extras)
        val challenge = challengeViewModel.challenge ?: challengeViewModel.createModel(uid).also {
            challengeViewModel.challenge = it
            it.scope.launch { it.emitState() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                challenge.events.collect { show(it, uid) }
            }
        }
    }

    private suspend fun show(state: ChallengeState, uid: Uid) {
        when (state) {
            ChallengeState.Loading -> component.ui.binding.show(component.loader.view)
            is ChallengeState.Web -> {
                component.ui.binding.show((component.webSlab.target as BaseUi).root)
                component.webSlab.bind(state.data, BindingContext())
            }
            is ChallengeState.Result -> logic(state)
        }
    }

    /** Ends the screen with the outcome of the action ([state]) on the screen's account. */
    open suspend fun logic(state: ChallengeState.Result) = logicSuspendImpl(this, state)

    override fun onResume() {
        super.onResume()
        component.webSlab.onResume()
    }

    override fun onPause() {
        component.webSlab.onPause()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        component.webSlab.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        component.webSlab.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        component.webSlab.onDestroy()
        super.onDestroy()
    }

    companion object {
        /** [logic]'s body; [ChallengeActivityLogicContinuation] is its resumable frame. */
        @JvmStatic
        suspend fun <R> logicSuspendImpl(activity: ChallengeActivity<R, *>, state: ChallengeState.Result?) {
            val uid = activity.getUid(checkNotNull(activity.intent.extras) { "no extras" })
            val result = activity.resolveUid(checkNotNull(state).result, uid)
            activity.setResult(activity.getResultCode(result), activity.toBundle(result)?.let { Intent().putExtras(it) })
            activity.finish()
        }
    }
}
