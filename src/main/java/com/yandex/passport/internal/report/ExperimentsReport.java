/*
 * Builds a root node for experiments with three children: a parse error node, plus an error and a
 * success node for updates. All three are created with the root INSTANCE as their parent.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class ExperimentsReport extends ReportNode {

    @NotNull
    public static final ExperimentsReport INSTANCE = new ExperimentsReport(null, "experiments");

    public ExperimentsReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class ParseError extends ReportNode {

        /**
         * Parse failures and update failures are separate sibling nodes rather than one shared
         * error node.
         */
        @NotNull
        public static final ParseError INSTANCE = new ParseError(ExperimentsReport.INSTANCE, "parse_error");

        public ParseError(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class UpdateError extends ReportNode {

        /**
         * Updates have an error node and a success node, but this tree has no started node for
         * them.
         */
        @NotNull
        public static final UpdateError INSTANCE = new UpdateError(ExperimentsReport.INSTANCE, "update_error");

        public UpdateError(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class UpdateSuccess extends ReportNode {

        @NotNull
        public static final UpdateSuccess INSTANCE = new UpdateSuccess(ExperimentsReport.INSTANCE, "update_success");

        public UpdateSuccess(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
