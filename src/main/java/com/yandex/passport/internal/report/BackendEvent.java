/*
 * Defines the backend report tree. The root "backend" has a null parent and five flat leaf
 * singletons beneath it, with no deeper nesting. Each leaf passes BackendEvent.event as its
 * parent, so reading any leaf first initializes the root.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class BackendEvent extends ReportNode {

    @NotNull
    public static final BackendEvent event = new BackendEvent(null, "backend");

    /**
     * The name strings for this node and the next contain a dot inside a single segment. They are
     * passed to ReportNode unchanged, like every other name here.
     */
    public static final class BackendDeviceAuthCommit extends ReportNode {

        @NotNull
        public static final BackendDeviceAuthCommit event = new BackendDeviceAuthCommit(BackendEvent.event, "deviceAuth.commit");

        public BackendDeviceAuthCommit(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public static final class BackendDeviceAuthSubmit extends ReportNode {

        @NotNull
        public static final BackendDeviceAuthSubmit event = new BackendDeviceAuthSubmit(BackendEvent.event, "deviceAuth.submit");

        public BackendDeviceAuthSubmit(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * A sibling of the device-auth and device-code nodes, not a child of them; the error leaf has
     * the root itself as its parent.
     */
    public static final class BackendError extends ReportNode {

        @NotNull
        public static final BackendError event = new BackendError(BackendEvent.event, "error");

        public BackendError(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public static final class BackendGetDeviceCode extends ReportNode {

        @NotNull
        public static final BackendGetDeviceCode event = new BackendGetDeviceCode(BackendEvent.event, "get_device_code");

        public BackendGetDeviceCode(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public static final class BackendSendAuthToTrack extends ReportNode {

        @NotNull
        public static final BackendSendAuthToTrack event = new BackendSendAuthToTrack(BackendEvent.event, "send_auth_to_track");

        public BackendSendAuthToTrack(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public BackendEvent(ReportNode reportNode, String str) {
        super(reportNode, str);
    }
}
