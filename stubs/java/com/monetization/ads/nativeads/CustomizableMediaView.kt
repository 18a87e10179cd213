// Stand-in for the maker's ads library (not the real one): the view of a native ad's layout that
// the SDK shows the ad's media (its image or video) in.
package com.monetization.ads.nativeads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class CustomizableMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
