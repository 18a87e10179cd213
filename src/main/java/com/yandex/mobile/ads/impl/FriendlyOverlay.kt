package com.yandex.mobile.ads.impl

import android.view.View

/** A view of the app that lies over an ad on purpose (a control, a label) and hides none of it. */
class FriendlyOverlay(val view: View)
