/*
 * Defines a root node for push subscription and nine children directly under it. They cover
 * subscribe and unsubscribe sends, token and 2fa code failures, a permission check, notification
 * create and dismiss, and showing 2fa with or without a code. Each child takes the root INSTANCE
 * as its parent when its class first initializes.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class PushSubscriptionReport extends ReportNode {

    @NotNull
    public static final PushSubscriptionReport INSTANCE = new PushSubscriptionReport(null, "push_subscription");

    public PushSubscriptionReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class TwoFaCodeLoadingFailed extends ReportNode {

        /**
         * Java identifiers cannot begin with a digit, so the class is named TwoFa while the node
         * name string starts with "2fa_". Searching the code for one spelling will not find the
         * other.
         */
        @NotNull
        public static final TwoFaCodeLoadingFailed INSTANCE = new TwoFaCodeLoadingFailed(PushSubscriptionReport.INSTANCE, "2fa_code_loading_failed");

        public TwoFaCodeLoadingFailed(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class GetTokenError extends ReportNode {

        /**
         * Failure to get a token and failure to load a 2fa code are separate siblings under the
         * same root.
         */
        @NotNull
        public static final GetTokenError INSTANCE = new GetTokenError(PushSubscriptionReport.INSTANCE, "get_token_error");

        public GetTokenError(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class NotificationCreate extends ReportNode {

        /**
         * Create and dismiss are two sibling nodes, and neither is a child of the other.
         */
        @NotNull
        public static final NotificationCreate INSTANCE = new NotificationCreate(PushSubscriptionReport.INSTANCE, "notification_create");

        public NotificationCreate(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class NotificationDismiss extends ReportNode {

        @NotNull
        public static final NotificationDismiss INSTANCE = new NotificationDismiss(PushSubscriptionReport.INSTANCE, "notification_dismiss");

        public NotificationDismiss(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class PermissionCheck extends ReportNode {

        /**
         * Permission check is a flat child like the rest, and the outcome of the check is not
         * encoded in the tree's shape.
         */
        @NotNull
        public static final PermissionCheck INSTANCE = new PermissionCheck(PushSubscriptionReport.INSTANCE, "permission_check");

        public PermissionCheck(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class TwoFaShowWithCode extends ReportNode {

        /**
         * Showing with a code and showing without one are separate siblings rather than one node
         * carrying a flag.
         */
        @NotNull
        public static final TwoFaShowWithCode INSTANCE = new TwoFaShowWithCode(PushSubscriptionReport.INSTANCE, "2fa_show_with_code");

        public TwoFaShowWithCode(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class TwoFaShowWithoutCode extends ReportNode {

        @NotNull
        public static final TwoFaShowWithoutCode INSTANCE = new TwoFaShowWithoutCode(PushSubscriptionReport.INSTANCE, "2fa_show_without_code");

        public TwoFaShowWithoutCode(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class SubscribeSend extends ReportNode {

        /**
         * Subscribe and unsubscribe sends each get a node, with no success or failure nodes
         * beneath them in this tree.
         */
        @NotNull
        public static final SubscribeSend INSTANCE = new SubscribeSend(PushSubscriptionReport.INSTANCE, "subscribe_send");

        public SubscribeSend(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class UnsubscribeSend extends ReportNode {

        @NotNull
        public static final UnsubscribeSend INSTANCE = new UnsubscribeSend(PushSubscriptionReport.INSTANCE, "unsubscribe_send");

        public UnsubscribeSend(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
