/*
 * Declares the announcement report tree. A root singleton named "announcement" has no parent, and
 * two leaf singletons, "received" and "sent", are both built with that root as their parent. The
 * children read AnnouncementEvent.event in their static initializers, which makes the root exist
 * first.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class AnnouncementEvent extends ReportNode {

    @NotNull
    public static final AnnouncementEvent event = new AnnouncementEvent(null, "announcement");

    public static final class AnnouncementReceived extends ReportNode {

        @NotNull
        public static final AnnouncementReceived event = new AnnouncementReceived(AnnouncementEvent.event, "received");

        public AnnouncementReceived(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public static final class AnnouncementSent extends ReportNode {

        @NotNull
        public static final AnnouncementSent event = new AnnouncementSent(AnnouncementEvent.event, "sent");

        public AnnouncementSent(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public AnnouncementEvent(ReportNode reportNode, String str) {
        super(reportNode, str);
    }
}
