/*
 * Declares a small fixed tree of report nodes for deleting an account. The root singleton is named
 * "account_delete_forever" and has a null parent. Two nested node classes each create a singleton
 * that names that root as its parent. Each child's static initializer reads
 * AccountDeleteEvent.event, so Java's class-initialization rules build the root before any child
 * that refers to it.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class AccountDeleteEvent extends ReportNode {

    @NotNull
    public static final AccountDeleteEvent event = new AccountDeleteEvent(null, "account_delete_forever");

    public static final class AccountDeleteOpenExternalUrlStarted extends ReportNode {

        @NotNull
        public static final AccountDeleteOpenExternalUrlStarted event = new AccountDeleteOpenExternalUrlStarted(AccountDeleteEvent.event, "started_open_external_url");

        public AccountDeleteOpenExternalUrlStarted(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public static final class AccountDeleteOpenExternalUrlSuccess extends ReportNode {

        @NotNull
        public static final AccountDeleteOpenExternalUrlSuccess event = new AccountDeleteOpenExternalUrlSuccess(AccountDeleteEvent.event, "success_open_external_url");

        public AccountDeleteOpenExternalUrlSuccess(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public AccountDeleteEvent(ReportNode reportNode, String str) {
        super(reportNode, str);
    }
}
