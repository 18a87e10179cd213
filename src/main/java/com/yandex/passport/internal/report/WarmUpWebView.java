/*
 * Declares report events for web view warm-up as a node tree: a parentless root "warm_up_web_view"
 * and four children, "start", "finish", "finish_with_time_out" and "activity_destroy". Each child
 * is a static final singleton built with the root as its parent.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class WarmUpWebView extends ReportNode {
    @NotNull
    public static final WarmUpWebView instance = new WarmUpWebView(null, "warm_up_web_view");
    /**
     * Only the root instance above is built here with this constructor, and it passes a null
     * parent.
     */
    public WarmUpWebView(ReportNode parent, String name) {
        super(parent, name);
    }

    /**
     * The timed-out finish is a sibling of "finish", not a child of it, so both sit directly under
     * the root.
     */
    public static final class WarmUpWebViewFinishWithTimeOut extends ReportNode {
        @NotNull
        public static final WarmUpWebViewFinishWithTimeOut instance = new WarmUpWebViewFinishWithTimeOut(WarmUpWebView.instance, "finish_with_time_out");

        public WarmUpWebViewFinishWithTimeOut(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class WarmUpWebViewFinish extends ReportNode {
        @NotNull
        public static final WarmUpWebViewFinish instance = new WarmUpWebViewFinish(WarmUpWebView.instance, "finish");

        public WarmUpWebViewFinish(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class WarmUpWebViewStart extends ReportNode {
        @NotNull
        public static final WarmUpWebViewStart instance = new WarmUpWebViewStart(WarmUpWebView.instance, "start");

        public WarmUpWebViewStart(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    /**
     * Its instance initializer reads WarmUpWebView.instance, which initializes the outer class
     * first so the parent is already set.
     */
    public static final class WarmUpWebViewActivityDestroy extends ReportNode {
        @NotNull
        public static final WarmUpWebViewActivityDestroy instance = new WarmUpWebViewActivityDestroy(WarmUpWebView.instance, "activity_destroy");

        public WarmUpWebViewActivityDestroy(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
