package di

import com.yandex.passport.sloth.ui.SlothJsApi
import com.yandex.passport.sloth.ui.SlothUi
import com.yandex.passport.sloth.ui.SlothUiController
import com.yandex.passport.sloth.ui.SlothViews
import com.yandex.passport.sloth.ui.UiEventForwarder
import com.yandex.passport.sloth.ui.WishReportingDelegate
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.webview.WebViewComponents
import com.yandex.passport.sloth.ui.webview.WebViewSetup

/**
 * The sloth slab component's builder, written by hand as the generated one would be: from one
 * sloth screen's dependencies ([data]) it builds the screen with its parts wired as the first
 * commit's SlothSlabFactory wires them (one event forwarder, controller and wish reporter each).
 */
@Suppress("UNUSED_PARAMETER")
internal class ComponentBuilder(type: Int, scoped: Boolean) {

    var data: SlothDependencies? = null

    fun buildComponent() = Component(checkNotNull(data) { "SlothDependencies must be set" })

    class Component(private val dependencies: SlothDependencies) {

        fun slab(): SlothUi {
            val forwarder = UiEventForwarder()
            val views = SlothViews(dependencies.activity, dependencies.stringIdResolver, dependencies.uiDependencies)
            val controller = SlothUiController(views, dependencies.stringIdResolver, forwarder)
            val wishes = WishReportingDelegate(dependencies.eventListener, forwarder)
            return SlothUi(
                dependencies.activity, controller, SlothJsApi(), dependencies.stringIdResolver, dependencies.theme,
                wishes, dependencies.activityAttacher, WebViewComponents(controller, wishes, forwarder), WebViewSetup(),
                forwarder, dependencies.flowSource,
            )
        }
    }
}
