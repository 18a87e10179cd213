// Stand-in for the maker's ads SDK (not the real SDK): the colour theme an ad is asked to follow.
package com.yandex.mobile.ads.common

enum class AdTheme {
    LIGHT,
    DARK,
}
