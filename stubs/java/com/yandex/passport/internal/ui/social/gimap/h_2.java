// Stands in for a login SDK mail (gimap) screen under its shrunk name (the screen is not in the
// tree); a merged click listener only moves focus to its j0 view.
package com.yandex.passport.internal.ui.social.gimap;

import android.view.View;

public abstract class h_2 {

    public View j0;
}
