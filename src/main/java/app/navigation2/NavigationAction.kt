/*
 * Declares the closed set of navigation commands a screen can emit. Because the interface is
 * sealed, a `when` over it can cover every case without an else branch. Argument-free commands are
 * objects whose equals, hashCode and toString make every instance of their type match. Commands
 * with arguments are either data classes with shortened toString names, or generic classes that
 * tie navigation data to its result type.
 */
package app.navigation2

import android.os.Bundle
import app.files.FileTypes
import app.screen.destination.Destination
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import java.io.File

/**
 * Navigation actions
 */
sealed interface NavigationAction {

    object BackAction : NavigationAction {

        /**
         * Equality goes by type rather than by reference, so even a second BackAction instance
         * created outside the object declaration still matches.
         */
        override fun equals(other: Any?): Boolean = this === other || other is BackAction

        /**
         * The constant hash stays consistent with the type-based equals above.
         */
        override fun hashCode(): Int = -1484023627

        override fun toString(): String = "Back"

    }

    object DismissAction : NavigationAction {

        override fun equals(other: Any?): Boolean = this === other || other is DismissAction

        override fun hashCode(): Int = -430513156

        override fun toString(): String = "Dismiss"

    }

    /**
     * ND must be navigation data whose result type is NR, so the result a destination produces
     * matches its data. This is a plain class, so two instances are equal only if they are the
     * same reference.
     */
    class NavigateToDestination<ND : NavigationData<NR>, NR : NavigationResult>(
        val navigationData: ND
    ) : NavigationAction

    /**
     * With the defaults, the data is pushed onto the stack with animation, without replacing the
     * current entry or clearing the stack.
     */
    class NavigateToData<ND : NavigationData<NR>, NR : NavigationResult>(
        val navigationData: ND,
        val replace: Boolean = false,
        val clearStack: Boolean = false,
        val animate: Boolean = true,
    ) : NavigationAction

    /**
     * The result here is non-null, unlike ForwardResultAction and ResultAction below, which accept
     * null.
     */
    class PassResultAction<NR : NavigationResult>(
        val result: NR
    ) : NavigationAction

    class ForwardResultAction<NR : NavigationResult>(
        val result: NR?
    ) : NavigationAction

    class ResultAction<NR : NavigationResult>(
        val result: NR?
    ) : NavigationAction

    /**
     * Action to open clickout url
     */
    data class OpenUrlAction(
        val clickout: ClickoutData
    ) : NavigationAction {

        /**
         * The name drops the "Action" suffix, matching the other overrides in this interface.
         */
        override fun toString(): String = "OpenUrl(clickout=$clickout)"

    }

    /**
     * Action to open clickout url with authentication
     */
    data class OpenUrlWithAuthAction(
        val clickout: ClickoutData
    ) : NavigationAction {

        override fun toString(): String = "OpenUrlWithAuth(clickout=$clickout)"

    }

    /**
     * Navigate to tab
     */
    data class NavigateTabAction(
        val tab: Destination,
        val args: Bundle? = null,
        val forceReset: Boolean = false,
        val resetCurrentTab: Boolean = false
    ) : NavigationAction {

        /**
         * The Bundle is printed through its own toString, and null args print as "null".
         */
        override fun toString(): String =
            "NavigateTab(tab=$tab, args=$args, forceReset=$forceReset, resetCurrentTab=$resetCurrentTab)"

    }

    /**
     * Reset tab.
     */
    data class ResetTabAction(
        val tab: Destination
    ) : NavigationAction {

        override fun toString(): String = "ResetTab(tab=$tab)"

    }

    /**
     * Open Android file chooser
     */
    data class OpenFileChooserAction(
        val requestCode: Int,
        val minAspectRatio: Float,
        val maxAspectRatio: Float,
        val fileTypes: FileTypes
    ) : NavigationAction {

        override fun toString(): String =
            "OpenFileChooser(requestCode=$requestCode, minAspectRatio=$minAspectRatio, " +
                "maxAspectRatio=$maxAspectRatio, fileTypes=$fileTypes)"

    }

    /**
     * Открыть стандартное меню шаринга
     */
    data class ShareAction(
        val text: String,
        val image: File? = null,
        val mime: String = "text/plain"
    ) : NavigationAction {

        /**
         * With the defaults there is no image and the mime is "text/plain".
         */
        override fun toString(): String = "Share(text=$text, image=$image, mime=$mime)"

    }

    /**
     * Данные для события clickout
     */
    data class ClickoutData(
        val url: Text,
        val screenName: String,
        val additional: Map<String, String> = emptyMap()
    ) {

        /**
         * ClickoutData is not a NavigationAction itself; it is only carried by the two OpenUrl
         * actions.
         */
        override fun toString(): String = "Clickout(url=$url, screenName=$screenName, additional=$additional)"

    }

    /**
     * Unlike the singleton objects, this class does not override equals, so each instance equals
     * only itself.
     */
    class NoArgAction : NavigationAction

    /**
     * Closes the activity.
     */
    object FinishAction : NavigationAction {

        override fun equals(other: Any?): Boolean = this === other || other is FinishAction

        /**
         * The constant hash stays consistent with the type-based equals above.
         */
        override fun hashCode(): Int = 1085044563

        override fun toString(): String = "Finish"

    }

    object LoginAction : NavigationAction {

        override fun equals(other: Any?): Boolean = this === other || other is LoginAction

        override fun hashCode(): Int = 1249563995

        override fun toString(): String = "Login"

    }

    object LogoutAction : NavigationAction {

        override fun equals(other: Any?): Boolean = this === other || other is LogoutAction

        override fun hashCode(): Int = 81784280

        override fun toString(): String = "Logout"

    }

}
