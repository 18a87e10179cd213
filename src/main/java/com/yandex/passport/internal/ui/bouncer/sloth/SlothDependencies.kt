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

/**
 * Translates passport progress properties into the sloth UI's own types. Each value is resolved
 * once, at construction.
 */
internal class SlothDependencies(
    progressProperties: ProgressProperties,
    defaultSlothThemeResource: SlothProgressHelper
) : SlothDependencies2 {

    /**
     * The when is exhaustive over ProgressAnimation, so adding a new subtype breaks compilation
     * until it is mapped here.
     */
    override val loadingAnimation: LoadingAnimation = when (val animation = progressProperties.animation) {
        ProgressAnimation.Default -> LoadingAnimation.DefaultLoadingAnimation
        is ProgressAnimation.Lottie -> LoadingAnimation.LottieLoadingAnimation(json = animation.json)
    }

    override val size: SlothSize = when (val size = progressProperties.size) {
        // The default size maps to a fixed size rather than to wrap-content.
        ProgressSize.Default -> SlothSize.FixedSize50
        ProgressSize.FullSize -> SlothSize.MatchParentSize
        ProgressSize.WrapContent -> SlothSize.WrapContentSize
        is ProgressSize.Custom -> SlothSize.CustomSize(widthDp = size.width, heightDp = size.height)
    }

    override val background: SlothBackground = when (val background = progressProperties.background) {
        ProgressBackground.Default -> SlothBackground.DefaultBackground
        is ProgressBackground.Custom -> SlothBackground.CustomBackground(color = background.color)
    }

    override val slothStyle: SlothProgressHelper = defaultSlothThemeResource
}
