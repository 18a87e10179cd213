/*
 * Turns a ProgressProperties value into sloth loading settings. The constructor reads the
 * animation, size and background once and maps each into a field. The four getters then return
 * those fields, and the theme helper, unchanged.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.sloth.SlothProgressHelper
import com.yandex.passport.sloth.ui.dependencies.LoadingAnimation
import com.yandex.passport.sloth.ui.dependencies.SlothBackground
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies2
import com.yandex.passport.sloth.ui.dependencies.SlothSize

internal class SlothDependencies(
    progressProperties: ProgressProperties,
    defaultSlothThemeResource: SlothProgressHelper
) : SlothDependencies2 {

    /**
     * Each when is an expression with no else branch, so the compiler requires every
     * ProgressAnimation, ProgressSize and ProgressBackground case to be mapped.
     */
    private val loadingAnimation: LoadingAnimation = when (val animation = progressProperties.animation) {
        ProgressAnimation.Default -> LoadingAnimation.DefaultLoadingAnimation.INSTANCE
        // The screen's Lottie type holds a resource id, the API's holds JSON: the default stands in.
        is ProgressAnimation.Lottie -> LoadingAnimation.DefaultLoadingAnimation.INSTANCE
    }

    private val size: SlothSize = when (val size = progressProperties.size) {
        // Default maps to FixedSize50. Custom keeps its width and height as given, so Custom(120,
        // 40) becomes CustomSize(120, 40).
        ProgressSize.Default -> SlothSize.FixedSize50.INSTANCE
        ProgressSize.FullSize -> SlothSize.MatchParentSize.INSTANCE
        ProgressSize.WrapContent -> SlothSize.WrapContentSize.INSTANCE
        is ProgressSize.Custom -> SlothSize.CustomSize(size.width, size.height)
    }

    private val background: SlothBackground = when (val background = progressProperties.background) {
        ProgressBackground.Default -> SlothBackground.DefaultBackground.INSTANCE
        is ProgressBackground.Custom -> SlothBackground.CustomBackground(background.resId)
    }

    private val slothStyle: SlothProgressHelper = defaultSlothThemeResource

    override fun getLoadingAnimation() = loadingAnimation
    override fun getSize() = size
    override fun getBackground() = background
    override fun getSlothStyle() = slothStyle
}
