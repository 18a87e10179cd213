/*
 * Builds a report node tree for social login with two branches under the root: auth and binding.
 * Auth has seven children: started, show activity, activity result, success, cancelled, failed,
 * and a native child with its own cancelled, failed and not supported leaves. Binding has six
 * leaves with the same names as Auth's, minus native. Every node is built once from its parent's
 * INSTANCE, so a leaf's place in the tree comes only from that parent reference.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class SocialReport extends ReportNode {

    @NotNull
    public static final SocialReport INSTANCE = new SocialReport(null, "social");

    public SocialReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class Auth extends ReportNode {

        /**
         * Auth.INSTANCE is the parent of seven nodes, and reading any of them initializes Auth and
         * then the root first.
         */
        @NotNull
        public static final Auth INSTANCE = new Auth(SocialReport.INSTANCE, "auth");

        public Auth(ReportNode parent, String name) {
            super(parent, name);
        }

        public static final class ActivityResult extends ReportNode {

            /**
             * activity_result sits beside show_activity and started as a flat sibling; the tree
             * does not nest the result under show activity.
             */
            @NotNull
            public static final ActivityResult INSTANCE = new ActivityResult(Auth.INSTANCE, "activity_result");

            public ActivityResult(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class Cancelled extends ReportNode {

            @NotNull
            public static final Cancelled INSTANCE = new Cancelled(Auth.INSTANCE, "cancelled");

            public Cancelled(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class Failed extends ReportNode {

            @NotNull
            public static final Failed INSTANCE = new Failed(Auth.INSTANCE, "failed");

            public Failed(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class Native extends ReportNode {

            /**
             * Native is both a child of Auth and the parent of three leaves, which places those
             * leaves three levels below the root.
             */
            @NotNull
            public static final Native INSTANCE = new Native(Auth.INSTANCE, "native");

            public Native(ReportNode parent, String name) {
                super(parent, name);
            }

            public static final class NativeCancelled extends ReportNode {

                /**
                 * This node is named "cancelled" like Auth.Cancelled. The two differ only by
                 * parent, Native versus Auth, so the parent reference is what separates them.
                 */
                @NotNull
                public static final NativeCancelled INSTANCE = new NativeCancelled(Native.INSTANCE, "cancelled");

                public NativeCancelled(ReportNode parent, String name) {
                    super(parent, name);
                }
            }

            public static final class NativeFailed extends ReportNode {

                /**
                 * The name "failed" is also used by Auth.Failed and BindingFailed, and the three
                 * are told apart only by their parents.
                 */
                @NotNull
                public static final NativeFailed INSTANCE = new NativeFailed(Native.INSTANCE, "failed");

                public NativeFailed(ReportNode parent, String name) {
                    super(parent, name);
                }
            }

            public static final class NativeNotSupported extends ReportNode {

                /**
                 * Not supported exists only under Native; Auth and Binding have no such node.
                 */
                @NotNull
                public static final NativeNotSupported INSTANCE = new NativeNotSupported(Native.INSTANCE, "not_supported");

                public NativeNotSupported(ReportNode parent, String name) {
                    super(parent, name);
                }
            }
        }

        public static final class ShowActivity extends ReportNode {

            /**
             * The string show_activity appears under both Auth and Binding, and only the parent
             * differs between the two nodes.
             */
            @NotNull
            public static final ShowActivity INSTANCE = new ShowActivity(Auth.INSTANCE, "show_activity");

            public ShowActivity(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class Started extends ReportNode {

            @NotNull
            public static final Started INSTANCE = new Started(Auth.INSTANCE, "started");

            public Started(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class Success extends ReportNode {

            @NotNull
            public static final Success INSTANCE = new Success(Auth.INSTANCE, "success");

            public Success(ReportNode parent, String name) {
                super(parent, name);
            }
        }
    }

    public static final class Binding extends ReportNode {

        /**
         * Binding is a second child of the root and a sibling of Auth, not part of it.
         */
        @NotNull
        public static final Binding INSTANCE = new Binding(SocialReport.INSTANCE, "binding");

        public Binding(ReportNode parent, String name) {
            super(parent, name);
        }

        public static final class BindingActivityResult extends ReportNode {

            /**
             * The class name has a Binding prefix, but the name string is "activity_result", the
             * same as Auth.ActivityResult. The parent Binding.INSTANCE keeps the two apart.
             */
            @NotNull
            public static final BindingActivityResult INSTANCE = new BindingActivityResult(Binding.INSTANCE, "activity_result");

            public BindingActivityResult(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class BindingCancelled extends ReportNode {

            /**
             * This node is also named "cancelled". Binding has no native branch, so cancellation
             * has one node here rather than the two under Auth.
             */
            @NotNull
            public static final BindingCancelled INSTANCE = new BindingCancelled(Binding.INSTANCE, "cancelled");

            public BindingCancelled(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class BindingFailed extends ReportNode {

            @NotNull
            public static final BindingFailed INSTANCE = new BindingFailed(Binding.INSTANCE, "failed");

            public BindingFailed(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class BindingShowActivity extends ReportNode {

            @NotNull
            public static final BindingShowActivity INSTANCE = new BindingShowActivity(Binding.INSTANCE, "show_activity");

            public BindingShowActivity(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class BindingStarted extends ReportNode {

            @NotNull
            public static final BindingStarted INSTANCE = new BindingStarted(Binding.INSTANCE, "started");

            public BindingStarted(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class BindingSuccess extends ReportNode {

            /**
             * This is the last binding leaf, and like its siblings it takes Binding.INSTANCE as
             * its parent, so none of the six attaches to the root directly.
             */
            @NotNull
            public static final BindingSuccess INSTANCE = new BindingSuccess(Binding.INSTANCE, "success");

            public BindingSuccess(ReportNode parent, String name) {
                super(parent, name);
            }
        }
    }
}
