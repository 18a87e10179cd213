/*
 * Declares the autologin report tree. The root "autologin" has a null parent and four children:
 * error, fail, started and success. Only fail has children of its own, four leaves that each name
 * a reason autologin did not proceed. All nodes are static singletons whose constructor receives
 * the enclosing class's singleton, so the parent is initialized before the child.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class AutologinEvent extends ReportNode {

    @NotNull
    public static final AutologinEvent event = new AutologinEvent(null, "autologin");

    /**
     * error and fail are sibling nodes with separate singletons. Only fail carries sub-reasons.
     */
    public static final class AutologinError extends ReportNode {

        @NotNull
        public static final AutologinError event = new AutologinError(AutologinEvent.event, "error");

        public AutologinError(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * Parent of current_exists, disabled_for_account, empty and more_than_one. Each leaf below
     * names this singleton as its parent.
     */
    public static final class AutologinFail extends ReportNode {

        @NotNull
        public static final AutologinFail event = new AutologinFail(AutologinEvent.event, "fail");

        public static final class AutologinFailCurrentExists extends ReportNode {

            @NotNull
            public static final AutologinFailCurrentExists event = new AutologinFailCurrentExists(AutologinFail.event, "current_exists");

            public AutologinFailCurrentExists(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class AutologinFailDisabledForAccount extends ReportNode {

            @NotNull
            public static final AutologinFailDisabledForAccount event = new AutologinFailDisabledForAccount(AutologinFail.event, "disabled_for_account");

            public AutologinFailDisabledForAccount(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        /**
         * empty and more_than_one are separate leaves, built the same way as the other two under
         * fail.
         */
        public static final class AutologinFailEmpty extends ReportNode {

            @NotNull
            public static final AutologinFailEmpty event = new AutologinFailEmpty(AutologinFail.event, "empty");

            public AutologinFailEmpty(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class AutologinFailMoreThanOne extends ReportNode {

            @NotNull
            public static final AutologinFailMoreThanOne event = new AutologinFailMoreThanOne(AutologinFail.event, "more_than_one");

            public AutologinFailMoreThanOne(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public AutologinFail(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public static final class AutologinStarted extends ReportNode {

        @NotNull
        public static final AutologinStarted event = new AutologinStarted(AutologinEvent.event, "started");

        public AutologinStarted(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public static final class AutologinSuccess extends ReportNode {

        @NotNull
        public static final AutologinSuccess event = new AutologinSuccess(AutologinEvent.event, "success");

        public AutologinSuccess(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public AutologinEvent(ReportNode reportNode, String str) {
        super(reportNode, str);
    }
}
