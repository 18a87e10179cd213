package com.yandex.mobile.ads.impl

import android.view.View

/** A view of the app that lies over an instream ad (controls, for instance) and is not counted as hiding it. */
internal class FriendlyOverlay(val view: View)
