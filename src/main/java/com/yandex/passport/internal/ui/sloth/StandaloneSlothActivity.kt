/*
 * Hosts a standalone sloth screen in its own activity and defines the contract for launching it
 * and reading its result. onCreate builds a per-screen component from the intent extras, shows
 * that component's root view, then starts the binding coroutine. Callers use SlothResultContract
 * to pack SlothParams into the start intent and to map the returned result code.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.internal.sloth.toBundle
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.createStandaloneSlothComponent
import com.yandex.passport.sloth.data.SlothParams
import intents.IntentFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import result.SlothResult
import result.SlothResultCode

internal class StandaloneSlothActivity : AppCompatActivity() {

    internal val viewModel = viewModels<SlothViewModel>()
    internal lateinit var component: StandaloneSlothComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This local process-global component shadows the field, which is assigned from it two
        // lines below.
        val component = PassportDi.getPassportProcessGlobalComponent()
        // Starting the activity without extras throws IllegalStateException here.
        val args = SlothArguments(this, intent?.extras ?: throw IllegalStateException("no extras data"))
        this.component = component.createStandaloneSlothComponent(args)

        // Must run after the field is set, since the root view comes from that component; reading
        // the field earlier would throw UninitializedPropertyAccessException.
        setContentView(this.component.ui.root)

        // Runs in lifecycleScope, so the binding is cancelled when the activity is destroyed.
        // coroutineScope keeps the launch open until every child the binding starts has finished.
        lifecycleScope.launch {
            coroutineScope {
                with(BindSlothCoroutine(this@StandaloneSlothActivity)) { bind() }
            }
        }
    }

    class SlothResultContract : ActivityResultContract<SlothParams, SlothResult>() {

        override fun createIntent(context: Context, input: SlothParams): Intent {
            val args = Bundle()
            args.putAll(input.toBundle())
            return IntentFactory.create(context, StandaloneSlothActivity::class.java, args)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): SlothResult {
            // Example: RESULT_OK maps to Ok and RESULT_CANCELED maps to Canceled. A custom code
            // such as 5 becomes Other(5), and the intent is passed along unchanged.
            val code = when (resultCode) {
                Activity.RESULT_CANCELED -> SlothResultCode.Canceled
                Activity.RESULT_OK -> SlothResultCode.Ok
                else -> SlothResultCode.Other(resultCode)
            }
            return SlothResult(code, intent)
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
