package app.callback

import viewbinding.FragmentContainerBinding

/**
 * The main activity's root view binding, inflated on first use so that the activity and the
 * views built with it share one instance.
 */
class DelegatingCallback(val binding: Lazy<FragmentContainerBinding>)
