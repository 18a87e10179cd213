/*
 * Builds a container binding from the root of the root view's lazily created binding, forcing that
 * lazy value.
 */
package app.core

import app.callback.DelegatingCallback as RootView
import viewbinding.FragmentContainerBinding

public class RootViewBinding(
    rootView: RootView,
) {
    public val binding: FragmentContainerBinding = ((rootView.binding as Lazy<*>).value as FragmentContainerBinding).root.let(FragmentContainerBinding::bind)
}
