package com.yandex.passport.sloth.ui.webview

import com.yandex.passport.sloth.ui.SlothUiController

/** The sloth screen that a web view callback works on: its state controller and through it the views. */
internal abstract class SlothWebHost(@JvmField val controller: SlothUiController)
