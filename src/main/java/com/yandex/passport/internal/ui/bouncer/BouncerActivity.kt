package com.yandex.passport.internal.ui.bouncer

import com.yandex.passport.internal.ui.BaseActivity

/**
 * The bouncer screen's host activity. Its slabs register their result launchers on it and its
 * layout is built in it; the tree holds its module, layout and slabs but not its own lifecycle
 * code, so only the type is declared here.
 */
internal open class BouncerActivity : BaseActivity()
