/*
 * Enum that pairs each link kind with the URL path string it keeps in path.
 */
package com.yandex.passport.internal.links;

import org.jetbrains.annotations.NotNull;

public enum LinkPath {
    AUTH_QR("/am/push/qrsecure"),
    AUTH_QR_WITHOUT_QR("/am/pssp/browser/account");


    @NotNull
    public final String path;

    LinkPath(String str) {
        this.path = str;
    }
}
