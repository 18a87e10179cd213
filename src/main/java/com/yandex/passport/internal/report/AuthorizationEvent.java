/*
 * Builds the authorization report tree from static singletons. The root "authorization" has a null
 * parent and three children: by_master_token, by_password and success. The two by_ nodes each have
 * the same three leaves, error, started and success, so one leaf name occurs at several depths and
 * only the parent chain separates them. Each singleton is created with its enclosing class's
 * singleton as parent, and Java's class initialization builds that enclosing singleton first.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class AuthorizationEvent extends ReportNode {

    @NotNull
    public static final AuthorizationEvent event = new AuthorizationEvent(null, "authorization");

    /**
     * Middle node holding the started, error and success leaves for the master-token path.
     */
    public static final class AuthorizationByMasterToken extends ReportNode {

        @NotNull
        public static final AuthorizationByMasterToken event = new AuthorizationByMasterToken(AuthorizationEvent.event, "by_master_token");

        public static final class AuthorizationByMasterTokenError extends ReportNode {

            @NotNull
            public static final AuthorizationByMasterTokenError event = new AuthorizationByMasterTokenError(AuthorizationByMasterToken.event, "error");

            public AuthorizationByMasterTokenError(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class AuthorizationByMasterTokenStarted extends ReportNode {

            @NotNull
            public static final AuthorizationByMasterTokenStarted event = new AuthorizationByMasterTokenStarted(AuthorizationByMasterToken.event, "started");

            public AuthorizationByMasterTokenStarted(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class AuthorizationByMasterTokenSuccess extends ReportNode {

            @NotNull
            public static final AuthorizationByMasterTokenSuccess event = new AuthorizationByMasterTokenSuccess(AuthorizationByMasterToken.event, "success");

            public AuthorizationByMasterTokenSuccess(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public AuthorizationByMasterToken(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * Same three-leaf layout as the master-token node, but under the by_password name.
     */
    public static final class AuthorizationByPassword extends ReportNode {

        @NotNull
        public static final AuthorizationByPassword event = new AuthorizationByPassword(AuthorizationEvent.event, "by_password");

        public static final class AuthorizationByPasswordError extends ReportNode {

            @NotNull
            public static final AuthorizationByPasswordError event = new AuthorizationByPasswordError(AuthorizationByPassword.event, "error");

            public AuthorizationByPasswordError(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class AuthorizationByPasswordStarted extends ReportNode {

            @NotNull
            public static final AuthorizationByPasswordStarted event = new AuthorizationByPasswordStarted(AuthorizationByPassword.event, "started");

            public AuthorizationByPasswordStarted(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class AuthorizationByPasswordSuccess extends ReportNode {

            @NotNull
            public static final AuthorizationByPasswordSuccess event = new AuthorizationByPasswordSuccess(AuthorizationByPassword.event, "success");

            public AuthorizationByPasswordSuccess(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public AuthorizationByPassword(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * This success sits directly under the root, one level above the success leaves nested in
     * by_master_token and by_password. It is a distinct object from both.
     */
    public static final class AuthorizationSuccess extends ReportNode {

        @NotNull
        public static final AuthorizationSuccess event = new AuthorizationSuccess(AuthorizationEvent.event, "success");

        public AuthorizationSuccess(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * The root passes null as parent here. Every nested singleton passes a non-null enclosing
     * singleton instead.
     */
    public AuthorizationEvent(ReportNode reportNode, String str) {
        super(reportNode, str);
    }
}
