package com.yandex.passport.internal.ui.bouncer

import com.yandex.passport.internal.ui.BaseActivity

/**
 * The bouncer screen's host activity. The slabs (FallbackSlab, RoundaboutSlab) register their
 * result launchers on it and BouncerLayout lays them out in it; the tree holds its module and
 * slabs but not its own lifecycle code, so only the type is declared here.
 */
internal open class BouncerActivity : BaseActivity()
