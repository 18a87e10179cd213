/*
 * Builds a root node for master token events with five children directly under it: receiving
 * started, success and error, plus dropped and revoked. Each child is created once in its static
 * field with the root INSTANCE as its parent.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class MasterTokenReport extends ReportNode {

    @NotNull
    public static final MasterTokenReport INSTANCE = new MasterTokenReport(null, "master_token");

    public MasterTokenReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class TokenDropped extends ReportNode {

        /**
         * Dropped and revoked are two distinct sibling nodes, and nothing in this tree links them
         * to the receiving nodes.
         */
        @NotNull
        public static final TokenDropped INSTANCE = new TokenDropped(MasterTokenReport.INSTANCE, "token_dropped");

        public TokenDropped(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class TokenReceivedError extends ReportNode {

        @NotNull
        public static final TokenReceivedError INSTANCE = new TokenReceivedError(MasterTokenReport.INSTANCE, "token_received_error");

        public TokenReceivedError(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class TokenReceivedSuccess extends ReportNode {

        /**
         * The three token_received names share a prefix but are flat siblings of the root, not
         * children of a common received node.
         */
        @NotNull
        public static final TokenReceivedSuccess INSTANCE = new TokenReceivedSuccess(MasterTokenReport.INSTANCE, "token_received_success");

        public TokenReceivedSuccess(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class TokenRevoked extends ReportNode {

        @NotNull
        public static final TokenRevoked INSTANCE = new TokenRevoked(MasterTokenReport.INSTANCE, "token_revoked");

        public TokenRevoked(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class TokenReceivedStarted extends ReportNode {

        /**
         * Started is declared after the success and error nodes, but each nested class initializes
         * on first use, so source order does not affect the tree.
         */
        @NotNull
        public static final TokenReceivedStarted INSTANCE = new TokenReceivedStarted(MasterTokenReport.INSTANCE, "token_received_started");

        public TokenReceivedStarted(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
