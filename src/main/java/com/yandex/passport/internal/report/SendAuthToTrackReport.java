/*
 * Builds a root node for sending auth to a track with three children for started, success and
 * error. Each child is created with the root INSTANCE as its parent.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class SendAuthToTrackReport extends ReportNode {

    /**
     * The null parent makes this node the top of its tree.
     */
    @NotNull
    public static final SendAuthToTrackReport INSTANCE = new SendAuthToTrackReport(null, "send_auth_to_track");

    public SendAuthToTrackReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class Error extends ReportNode {

        /**
         * This is the same started, success and error shape used by other roots in the package;
         * the name strings repeat across roots and only the parent differs.
         */
        @NotNull
        public static final Error INSTANCE = new Error(SendAuthToTrackReport.INSTANCE, "error");

        public Error(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class Started extends ReportNode {

        @NotNull
        public static final Started INSTANCE = new Started(SendAuthToTrackReport.INSTANCE, "started");

        public Started(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class Success extends ReportNode {

        @NotNull
        public static final Success INSTANCE = new Success(SendAuthToTrackReport.INSTANCE, "success");

        public Success(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
