/*
 * Report-event node tree with a parentless root "user_info" and one child "limit_exceeded", both
 * held as static final singletons.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class UserInfo2 extends ReportNode {
    @NotNull
    public static final UserInfo2 instance = new UserInfo2(null, "user_info");

    /**
     * Building this instance reads UserInfo2.instance, initializing the outer class first so the
     * parent is non-null.
     */
    public static final class UserInfoLimitExceeded extends ReportNode {
        @NotNull
        public static final UserInfoLimitExceeded instance = new UserInfoLimitExceeded(UserInfo2.instance, "limit_exceeded");

        public UserInfoLimitExceeded(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public UserInfo2(ReportNode parent, String name) {
        super(parent, name);
    }
}
