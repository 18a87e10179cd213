package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.ui.dependencies.LoadingAnimation
import com.yandex.passport.sloth.ui.dependencies.SlothBackground
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies2
import com.yandex.passport.sloth.ui.dependencies.SlothSize

/**
 * The sloth screen's default visual settings, for the screens whose caller gives no progress
 * properties: the default progress size, background and animation, and no theme of its own.
 */
internal class SlothCallbacks : SlothDependencies2 {
    override fun getSize(): SlothSize = SlothSize.FixedSize50.INSTANCE

    override fun getSlothStyle() = SlothProgressHelper(0)

    override fun getBackground(): SlothBackground = SlothBackground.DefaultBackground.INSTANCE

    override fun getLoadingAnimation(): LoadingAnimation = LoadingAnimation.DefaultLoadingAnimation.INSTANCE
}
