package maindialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

/**
 * Fragment factory of the dialog host: builds the dialog screens it knows by class name, and any
 * other fragment the default way.
 */
class MainDialogRouter(
    private val fragments: Map<String, Provider<out Fragment>>,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        fragments[className]?.get() ?: super.instantiate(classLoader, className)
}
