// Stand-in for the maker's ads library (not the real library): the mute button of an instream
// ad's controls, inflated from the skin layouts; a plain image view.
package com.monetization.ads.instream.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class InstreamMuteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageView(context, attrs)
