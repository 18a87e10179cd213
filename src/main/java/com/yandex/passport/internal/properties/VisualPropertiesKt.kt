/*
 * Builds internal VisualProperties from a PostStatus by copying its flags and texts. The orderName
 * is taken from subtitle, and the nested account list and progress are converted with their own
 * extension converters.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.PostStatus

@JvmName("fromProperties")
internal fun PostStatus.toVisualProperties() =
    VisualProperties(
        branded = isBranded,
        fullscreen = isFullscreen,
        visualStyle = visualStyle,
        plusEnabled = isPlusEnabled,
        orderName = subtitle,
        title = title,
        message = message,
        buttonText = buttonText,
        enableFooter = isFooterVisible,
        enableDrawerShadow = isShadowVisible,
        backgroundUrl = backgroundUrl,
        accountListProperties = accountList.toAccountListProperties(),
        progress = progress.toProgressProperties(),
        socialEnabled = isSocialEnabled
    )
