package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackEventCallback
import com.yandex.passport.internal.ui.authsdk.DispatchingListener
import com.yandex.passport.internal.ui.authsdk.DomikRouteListener
import com.yandex.passport.internal.ui.base.DialogAction
import com.yandex.passport.internal.ui.domik.di.DomikComponent

/**
 * Hosts the domik (login and registration) screens. Screens ask for the next screen through
 * [CommonViewModel.showFragmentEvent]; the activity shows it in its content frame, shows the
 * screen-wide message and ends with the flow's result.
 */
internal class DomikActivity : BaseActivity(), HasDomikComponent {

    override lateinit var domikComponent: DomikComponent

    lateinit var commonViewModel: CommonViewModel

    /** The message shown over the screens (e.g. no network); hidden while there is none. */
    lateinit var messageView: MessageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commonViewModel = ViewModelProvider(this)[CommonViewModel::class.java]

        val textView = TextView(this)
        textView.visibility = View.GONE
        addContentView(
            textView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        messageView = MessageView(textView)

        commonViewModel.showFragmentEvent.observeSingle(this, DomikRouteListener(1, this))
        commonViewModel.errorMessage.observe(this, DispatchingListener(1, this))
        commonViewModel.finishEvent.observeSingle(this) { AuthByTrackEventCallback(2, this).onResult(it) }
    }

    /**
     * Shows the screen [action] asks for: its parent action runs first; a "pop_back" action with
     * no factory returns to the previous screen.
     */
    fun showDialog(action: DialogAction) {
        action.parent?.let { showDialog(it) }
        val factory = action.factory
        if (factory == null) {
            if (action.tag == "pop_back") {
                supportFragmentManager.popBackStack()
            }
            return
        }
        val fragment = factory.call() as Fragment
        if (action.transitionType == DialogAction.TransitionType.DIALOG && fragment is DialogFragment) {
            fragment.show(supportFragmentManager, action.tag)
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, action.tag)
        if (action.addToBackStack) {
            transaction.addToBackStack(action.tag)
        }
        transaction.commit()
    }

    /** Shows or hides one line of text over the screens. */
    class MessageView(private val textView: TextView) {
        fun show(message: String) {
            textView.text = message
            textView.visibility = View.VISIBLE
        }

        fun hide() {
            textView.visibility = View.GONE
        }
    }
}
