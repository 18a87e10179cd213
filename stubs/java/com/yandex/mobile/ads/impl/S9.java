// Stand-in for a shrunk DivKit class (not available): only the names the app holds.
package com.yandex.mobile.ads.impl;

/** Holds the tag type of a div's data. */
public final class S9 {

    /** The tag that a div's data is bound under. */
    public static final class a_2 {
        public final String id;

        public a_2(String id) {
            this.id = id;
        }
    }
}
