/*
 * Connects a model, a view controller and a navigation effect source through coroutine flows.
 * start creates the effect source and model, then launches four collectors in one scope. Model
 * events and state go to the controller, controller actions go to the model, and navigation
 * results go to the router. Only then is the controller's onStart called. release cancels that
 * scope and tears down controller and model. addToAndForget also inflates the controller's view
 * and ties release to the view's detach.
 */
package app.mvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.NavigationProcessing
import app.ui.compose.NavigationStateCollector
import feed.state.Action
import feed.state.ScreenEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseMviComponent<
        ViewAction : Action,
        ViewEvent : ScreenEvent,
        ViewState : feed.state.ViewState,
        Model : BaseMviModel<ViewState, ViewAction, ViewEvent>,
        ViewController : BaseMviView<ViewAction, ViewEvent, ViewState>,
        >(
) {

    /**
     * Created in bindFlows and cancelled and cleared in release; it is protected so subclasses can
     * launch work that ends with the component.
     */
    protected var scope: CoroutineScope? = null
    private var model: Model? = null
    private var viewController: ViewController? = null

    private fun bindFlows(
        viewController: ViewController,
        effectSource: NavigationProcessing,
        model: Model,
    ) {
        // The scope runs on Default. The three collectors that touch the controller or router
        // switch to Main, while action handling stays on Default, so handleAction runs off the
        // main thread.
        scope = CoroutineScope(Dispatchers.Default).apply {
            launch(Dispatchers.Main) {
                model.events.flow.collect { viewEvent ->
                    viewController.onViewEvent(viewEvent)
                }
            }
            launch {
                viewController.mviViewActions.actions.collect { action ->
                    model.handleAction(action)
                }
            }
            launch(Dispatchers.Main) {
                model.state.getFlow().collect { state ->
                    viewController.render(state)
                }
            }
            launch(Dispatchers.Main) {
                effectSource.navigationEventObservable.results.collect(
                    NavigationStateCollector(effectSource.router, effectSource.navigationResultObserver)
                )
            }
        }
    }

    /**
     * Does nothing before start has finished or after release.
     */
    fun saveState(state: Bundle) {
        viewController?.saveState(state)
    }

    /**
     * This overload creates a controller but never calls its onViewCreated.
     */
    fun start() {
        start(createViewController())
    }

    /**
     * The model field is set before the flows are bound, but the controller field is set only
     * after onStart, so saveState during onStart reaches no controller.
     */
    private fun start(viewController: ViewController) {
        val effectSource = createEffectSource()

        val model = createModel().also {
            model = it
        }
        bindFlows(
            viewController = viewController,
            effectSource = effectSource,
            model = model,
        )
        viewController.onStart()
        this.viewController = viewController
    }

    /**
     * Inflates the view controller's layout into [parent], hands the view to the controller and
     * starts; the caller keeps no reference, so the component releases itself when the view is
     * detached.
     */
    fun addToAndForget(parent: ViewGroup) {
        val viewController = createViewController()
        // Inflated with attachToRoot false and then added explicitly, so the inflated view itself
        // is what gets the attach listener.
        val view = LayoutInflater.from(parent.context).inflate(viewController.viewId, parent, false)
        parent.addView(view)
        // The controller receives its view before the collectors that render into it are launched.
        viewController.onViewCreated(view)
        start(viewController)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // Removing the listener first keeps a later reattach from releasing the component
                // again.
                v.removeOnAttachStateChangeListener(this)
                release()
            }
        })
    }

    /**
     * Cancels the scope before onStop, so no collector delivers to a stopped controller. It calls
     * onCleared but not the model's cancelScope. A second call finds every field null and does
     * nothing.
     */
    open fun release() {
        scope?.let {
            it.cancel()
        }
        scope = null
        viewController?.onStop()
        viewController = null
        model?.onCleared()
        model = null
    }

    protected abstract fun createViewController(): ViewController

    protected abstract fun createModel(): Model

    protected abstract fun createEffectSource(): NavigationProcessing
}
