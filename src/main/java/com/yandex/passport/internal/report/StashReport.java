/*
 * Builds a root node for stash events with two children, size changed and updated. Each child
 * takes the root INSTANCE as its parent and is created once on first use of its class.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class StashReport extends ReportNode {

    @NotNull
    public static final StashReport INSTANCE = new StashReport(null, "stash");

    public StashReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class SizeChanged extends ReportNode {

        /**
         * Size change and update are separate siblings under the root, and neither is nested under
         * the other.
         */
        @NotNull
        public static final SizeChanged INSTANCE = new SizeChanged(StashReport.INSTANCE, "size_changed");

        public SizeChanged(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class Updated extends ReportNode {

        @NotNull
        public static final Updated INSTANCE = new Updated(StashReport.INSTANCE, "updated");

        public Updated(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
