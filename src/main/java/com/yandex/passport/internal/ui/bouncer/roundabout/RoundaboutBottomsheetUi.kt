package com.yandex.passport.internal.ui.bouncer.roundabout

/**
 * A value of the roundabout slab's eight-value form (SwitchingUiProviderFactory, case 1). No file
 * calls a member of it, so it has none.
 */
internal class RoundaboutBottomsheetUi
