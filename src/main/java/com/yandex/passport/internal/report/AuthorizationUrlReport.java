/*
 * Defines a root report node for getting an authorization URL, with three children for started,
 * success and error. Each child is built once with the root INSTANCE as its parent, so all three
 * share one tree.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class AuthorizationUrlReport extends ReportNode {

    @NotNull
    public static final AuthorizationUrlReport INSTANCE = new AuthorizationUrlReport(null, "get_authorization_url");

    public AuthorizationUrlReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class Error extends ReportNode {

        /**
         * The same word "error" is also used as a node name under other roots in this package, and
         * only the parent node tells those nodes apart.
         */
        @NotNull
        public static final Error INSTANCE = new Error(AuthorizationUrlReport.INSTANCE, "error");

        public Error(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class Started extends ReportNode {

        @NotNull
        public static final Started INSTANCE = new Started(AuthorizationUrlReport.INSTANCE, "started");

        public Started(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class Success extends ReportNode {

        @NotNull
        public static final Success INSTANCE = new Success(AuthorizationUrlReport.INSTANCE, "success");

        public Success(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
