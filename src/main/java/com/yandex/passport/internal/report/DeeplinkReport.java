/*
 * Lays out a report node tree for deeplink handling. The root has seven leaf children covering
 * creation, link handling, account selection start and cancel, browser launch, result and close.
 * It also has a slider child with its own open and finish nodes. Each node is built once in a
 * static field from its parent's INSTANCE, so the two slider leaves sit two levels below the root.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class DeeplinkReport extends ReportNode {

    @NotNull
    public static final DeeplinkReport INSTANCE = new DeeplinkReport(null, "deeplink");

    public DeeplinkReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class AccountSelectionCancelled extends ReportNode {

        /**
         * Account selection has a started node and a cancelled node as separate siblings under the
         * root, not as children of a shared selection node.
         */
        @NotNull
        public static final AccountSelectionCancelled INSTANCE = new AccountSelectionCancelled(DeeplinkReport.INSTANCE, "account_selection_cancelled");

        public AccountSelectionCancelled(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class AccountSelectionStarted extends ReportNode {

        @NotNull
        public static final AccountSelectionStarted INSTANCE = new AccountSelectionStarted(DeeplinkReport.INSTANCE, "account_selection_started");

        public AccountSelectionStarted(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class Closed extends ReportNode {

        @NotNull
        public static final Closed INSTANCE = new Closed(DeeplinkReport.INSTANCE, "closed");

        public Closed(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class LaunchBrowser extends ReportNode {

        @NotNull
        public static final LaunchBrowser INSTANCE = new LaunchBrowser(DeeplinkReport.INSTANCE, "launch_browser");

        public LaunchBrowser(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class OnCreate extends ReportNode {

        @NotNull
        public static final OnCreate INSTANCE = new OnCreate(DeeplinkReport.INSTANCE, "on_create");

        public OnCreate(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class Result extends ReportNode {

        @NotNull
        public static final Result INSTANCE = new Result(DeeplinkReport.INSTANCE, "result");

        public Result(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class Slider extends ReportNode {

        /**
         * Slider is the only child here that is also a parent: Finish and Open read this field,
         * which initializes Slider before either of them.
         */
        @NotNull
        public static final Slider INSTANCE = new Slider(DeeplinkReport.INSTANCE, "slider");

        public Slider(ReportNode parent, String name) {
            super(parent, name);
        }

        public static final class Finish extends ReportNode {

            /**
             * The parent is Slider.INSTANCE rather than the root, so this finish node is a
             * grandchild of DeeplinkReport.
             */
            @NotNull
            public static final Finish INSTANCE = new Finish(Slider.INSTANCE, "finish");

            public Finish(ReportNode parent, String name) {
                super(parent, name);
            }
        }

        public static final class Open extends ReportNode {

            @NotNull
            public static final Open INSTANCE = new Open(Slider.INSTANCE, "open");

            public Open(ReportNode parent, String name) {
                super(parent, name);
            }
        }
    }

    public static final class StartLinkHandling extends ReportNode {

        /**
         * This class is declared last, but static fields of separate nested classes are
         * initialized on first use, not in source order, so its place here changes nothing.
         */
        @NotNull
        public static final StartLinkHandling INSTANCE = new StartLinkHandling(DeeplinkReport.INSTANCE, "start_link_handling");

        public StartLinkHandling(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
