package com.yandex.passport.internal.ui.challenge.delete

import android.view.View
import com.yandex.passport.internal.ui.bouncer.sloth.SlothDependencies
import com.yandex.passport.internal.ui.sloth.ActivityWishListener
import com.yandex.passport.internal.ui.sloth.SlothUiFactory
import di.ComponentBuilder

/**
 * The delete-forever screen's sloth page: the sloth screen of the activity's [slothUiFactory], with
 * the screen's progress look ([settings]); its wishes go to [wishListener]. Built on first use.
 */
internal class DeleteForeverSlothSlab(
    private val slothUiFactory: SlothUiFactory,
    private val settings: SlothDependencies,
    private val wishListener: ActivityWishListener,
) : slab.Slab {

    val sloth by lazy {
        ComponentBuilder(3, false)
            .apply { data = slothUiFactory.createUi(wishListener, settings) }
            .buildComponent()
            .slab()
    }

    override val view: View get() = sloth.view
}
