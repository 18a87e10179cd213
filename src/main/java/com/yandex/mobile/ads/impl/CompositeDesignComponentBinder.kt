/*
 * Combines several binders into one, so a container is bound or unbound by each of them in the
 * order they were passed.
 */
package com.yandex.mobile.ads.impl

import android.view.ViewGroup

internal class CompositeDesignComponentBinder<V : ViewGroup>(
    vararg designComponentBinders: DesignComponentBinder<V>,
) : DesignComponentBinder<V> {

    private val binders = designComponentBinders

    override fun bind(container: V) {
        // With no binders, bind and unbind do nothing.
        for (binder in binders)
            binder.bind(container)
    }

    override fun unbind() {
        // Unbinding runs in the same order as binding, not reversed.
        for (binder in binders)
            binder.unbind()
    }
}
