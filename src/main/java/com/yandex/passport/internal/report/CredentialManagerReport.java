/*
 * Builds a three-level node tree: a root, two children for failed and success, and two more nodes,
 * request and save, under success. Each level's INSTANCE is passed as the parent of the level
 * below.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class CredentialManagerReport extends ReportNode {

    @NotNull
    public static final CredentialManagerReport INSTANCE = new CredentialManagerReport(null, "credential_manager");

    public CredentialManagerReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class Failed extends ReportNode {

        @NotNull
        public static final Failed INSTANCE = new Failed(CredentialManagerReport.INSTANCE, "failed");

        public Failed(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class Success extends ReportNode {

        @NotNull
        public static final Success INSTANCE = new Success(CredentialManagerReport.INSTANCE, "success");

        public Success(ReportNode parent, String name) {
            super(parent, name);
        }

        public static final class Request extends ReportNode {

            /**
             * The parent here is Success.INSTANCE, not the root, so request sits two steps below
             * the root. Reading this field initializes Success first, and Success in turn
             * initializes the root.
             */
            @NotNull
            public static final Request INSTANCE = new Request(Success.INSTANCE, "request");

            public Request(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class Save extends ReportNode {

            /**
             * This node has the same parent as Request, so only the name string tells the two
             * leaves apart.
             */
            @NotNull
            public static final Save INSTANCE = new Save(Success.INSTANCE, "save");

            public Save(ReportNode parent, String name) {
                super(parent, name);
            }
        }
    }
}
