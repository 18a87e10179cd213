/*
 * Exposes the provider's lazily built slab as the delegate of a BaseSlothView.
 */
package com.yandex.passport.internal.ui.sloth

import android.widget.FrameLayout
import slab.BaseSlothView
import slab.SlothViewDelegate

internal class SlabAdapter(
    val slabProvider: SlabProvider,
): BaseSlothView<FrameLayout>() {
    /**
     * Each read goes through the Lazy, so the first read builds the slab.
     */
    override val slab: SlothViewDelegate
        get() { return slabProvider.lazySlab.value }
}
