package com.yandex.passport.internal.ui.sloth

import androidx.annotation.StyleRes

/**
 * The style the sloth screens draw their progress with: the theme resource handed in as the
 * default sloth theme.
 */
class SlothProgressHelper(@StyleRes val themeResId: Int)
