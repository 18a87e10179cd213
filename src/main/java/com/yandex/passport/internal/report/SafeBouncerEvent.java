/*
 * Declares the safe_bouncer report tree. A root with a null parent has six children: activity,
 * fallback, open_external_url, perf, renderer and roundabout. All but perf have leaf nodes of
 * their own, so the tree is three levels deep. Each node is a static singleton built with its
 * enclosing class's singleton as parent, and reading any nested singleton initializes the
 * enclosing classes first, so a parent exists before its child.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class SafeBouncerEvent extends ReportNode {

    @NotNull
    public static final SafeBouncerEvent event = new SafeBouncerEvent(null, "safe_bouncer");

    /**
     * Groups four leaves: bind, on_create, on_destroy and recreate. This bind is a different
     * singleton from the bind under roundabout, and the parent chain is the only thing that
     * separates them.
     */
    public static final class SafeBouncerActivity extends ReportNode {

        @NotNull
        public static final SafeBouncerActivity event = new SafeBouncerActivity(SafeBouncerEvent.event, "activity");

        public static final class SafeBouncerActivityBind extends ReportNode {

            @NotNull
            public static final SafeBouncerActivityBind event = new SafeBouncerActivityBind(SafeBouncerActivity.event, "bind");

            public SafeBouncerActivityBind(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        /**
         * on_create and on_destroy are plain siblings under activity, not a pair nested under a
         * shared node.
         */
        public static final class SafeBouncerActivityOnCreate extends ReportNode {

            @NotNull
            public static final SafeBouncerActivityOnCreate event = new SafeBouncerActivityOnCreate(SafeBouncerActivity.event, "on_create");

            public SafeBouncerActivityOnCreate(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class SafeBouncerActivityOnDestroy extends ReportNode {

            @NotNull
            public static final SafeBouncerActivityOnDestroy event = new SafeBouncerActivityOnDestroy(SafeBouncerActivity.event, "on_destroy");

            public SafeBouncerActivityOnDestroy(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        /**
         * recreate is a separate leaf, not a child of on_create or on_destroy.
         */
        public static final class SafeBouncerActivityRecreate extends ReportNode {

            @NotNull
            public static final SafeBouncerActivityRecreate event = new SafeBouncerActivityRecreate(SafeBouncerActivity.event, "recreate");

            public SafeBouncerActivityRecreate(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public SafeBouncerActivity(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * fallback has two leaves, launch and result, and both point to this singleton as parent.
     */
    public static final class SafeBouncerFallback extends ReportNode {

        @NotNull
        public static final SafeBouncerFallback event = new SafeBouncerFallback(SafeBouncerEvent.event, "fallback");

        public static final class SafeBouncerFallbackLaunch extends ReportNode {

            @NotNull
            public static final SafeBouncerFallbackLaunch event = new SafeBouncerFallbackLaunch(SafeBouncerFallback.event, "launch");

            public SafeBouncerFallbackLaunch(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class SafeBouncerFallbackResult extends ReportNode {

            @NotNull
            public static final SafeBouncerFallbackResult event = new SafeBouncerFallbackResult(SafeBouncerFallback.event, "result");

            public SafeBouncerFallbackResult(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public SafeBouncerFallback(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * The outcome pair failed and success sits under open_external_url. This success is its own
     * object, separate from success nodes in other trees, because each is built with a different
     * parent.
     */
    public static final class SafeBouncerOpenExternalUrl extends ReportNode {

        @NotNull
        public static final SafeBouncerOpenExternalUrl event = new SafeBouncerOpenExternalUrl(SafeBouncerEvent.event, "open_external_url");

        public static final class SafeBouncerOpenExternalUrlFailed extends ReportNode {

            @NotNull
            public static final SafeBouncerOpenExternalUrlFailed event = new SafeBouncerOpenExternalUrlFailed(SafeBouncerOpenExternalUrl.event, "failed");

            public SafeBouncerOpenExternalUrlFailed(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class SafeBouncerOpenExternalUrlSuccess extends ReportNode {

            @NotNull
            public static final SafeBouncerOpenExternalUrlSuccess event = new SafeBouncerOpenExternalUrlSuccess(SafeBouncerOpenExternalUrl.event, "success");

            public SafeBouncerOpenExternalUrlSuccess(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public SafeBouncerOpenExternalUrl(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * perf is the only child of the root with no nested leaves, so this singleton is itself a
     * leaf.
     */
    public static final class SafeBouncerPerf extends ReportNode {

        @NotNull
        public static final SafeBouncerPerf event = new SafeBouncerPerf(SafeBouncerEvent.event, "perf");

        public SafeBouncerPerf(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * renderer holds a single leaf, render.
     */
    public static final class SafeBouncerRenderer extends ReportNode {

        @NotNull
        public static final SafeBouncerRenderer event = new SafeBouncerRenderer(SafeBouncerEvent.event, "renderer");

        public static final class SafeBouncerRendererRender extends ReportNode {

            @NotNull
            public static final SafeBouncerRendererRender event = new SafeBouncerRendererRender(SafeBouncerRenderer.event, "render");

            public SafeBouncerRendererRender(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public SafeBouncerRenderer(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * roundabout has three leaves, bind, hide and show; hide and show are siblings, not children
     * of bind.
     */
    public static final class SafeBouncerRoundabout extends ReportNode {

        @NotNull
        public static final SafeBouncerRoundabout event = new SafeBouncerRoundabout(SafeBouncerEvent.event, "roundabout");

        public static final class SafeBouncerRoundaboutBind extends ReportNode {

            @NotNull
            public static final SafeBouncerRoundaboutBind event = new SafeBouncerRoundaboutBind(SafeBouncerRoundabout.event, "bind");

            public SafeBouncerRoundaboutBind(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class SafeBouncerRoundaboutHide extends ReportNode {

            @NotNull
            public static final SafeBouncerRoundaboutHide event = new SafeBouncerRoundaboutHide(SafeBouncerRoundabout.event, "hide");

            public SafeBouncerRoundaboutHide(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        /**
         * The order in which nested classes are declared has no effect on the tree, since each
         * parent is fixed by the constructor argument alone.
         */
        public static final class SafeBouncerRoundaboutShow extends ReportNode {

            @NotNull
            public static final SafeBouncerRoundaboutShow event = new SafeBouncerRoundaboutShow(SafeBouncerRoundabout.event, "show");

            public SafeBouncerRoundaboutShow(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public SafeBouncerRoundabout(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * The root passes null as its parent, the only node in this tree to do so.
     */
    public SafeBouncerEvent(ReportNode reportNode, String str) {
        super(reportNode, str);
    }
}
