// Stands in for a login SDK screen under its shrunk name (the screen is not in the tree); a merged
// click listener only runs the p() action of its E0 member, so only that shape is declared.
package com.yandex.passport.internal.ui.authsdk;

public abstract class o_2 {

    /** The member's one action. */
    public interface Action {
        void p();
    }

    public Action E0;
}
