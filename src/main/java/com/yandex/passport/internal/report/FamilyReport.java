/*
 * Builds a three-level tree: a family root, one challenge child, and five leaves under challenge
 * for shown, check state, check again failed, web finished and error. Every leaf receives
 * Challenge.INSTANCE as its parent, so none of them attaches to the root directly.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class FamilyReport extends ReportNode {

    @NotNull
    public static final FamilyReport INSTANCE = new FamilyReport(null, "family");

    public FamilyReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class Challenge extends ReportNode {

        /**
         * This is the root's only child, and it groups the five leaves below it; each of those
         * leaves reads this field in its own initializer.
         */
        @NotNull
        public static final Challenge INSTANCE = new Challenge(FamilyReport.INSTANCE, "challenge");

        public Challenge(ReportNode parent, String name) {
            super(parent, name);
        }

        public static final class CheckAgainFailed extends ReportNode {

            /**
             * The parent is Challenge.INSTANCE, not FamilyReport.INSTANCE, so first use of this
             * node forces Challenge to initialize, and Challenge then initializes the root.
             */
            @NotNull
            public static final CheckAgainFailed INSTANCE = new CheckAgainFailed(Challenge.INSTANCE, "check_again_failed");

            public CheckAgainFailed(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class CheckState extends ReportNode {

            @NotNull
            public static final CheckState INSTANCE = new CheckState(Challenge.INSTANCE, "check_state");

            public CheckState(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class Error extends ReportNode {

            /**
             * This node is named "error" like error nodes under other roots in the package; the
             * Challenge parent is what tells it apart from them.
             */
            @NotNull
            public static final Error INSTANCE = new Error(Challenge.INSTANCE, "error");

            public Error(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class Shown extends ReportNode {

            @NotNull
            public static final Shown INSTANCE = new Shown(Challenge.INSTANCE, "shown");

            public Shown(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class WebFinished extends ReportNode {

            @NotNull
            public static final WebFinished INSTANCE = new WebFinished(Challenge.INSTANCE, "web_finished");

            public WebFinished(ReportNode parent, String name) {
                super(parent, name);
            }
        }
    }
}
