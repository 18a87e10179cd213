/*
 * Declares a two-level tree of report nodes. The root has a null parent, and two children hold a
 * reference to that root: one for an init error and one for an init success. Each node is a shared
 * instance created once in a static field.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class AmDiagnosticReport extends ReportNode {

    @NotNull
    public static final AmDiagnosticReport INSTANCE = new AmDiagnosticReport(null, "am_diagnostic");

    public AmDiagnosticReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class OnInitError extends ReportNode {

        /**
         * Reading AmDiagnosticReport.INSTANCE in this initializer makes Java initialize the outer
         * class first, so the parent passed in is already set.
         */
        @NotNull
        public static final OnInitError INSTANCE = new OnInitError(AmDiagnosticReport.INSTANCE, "on_init_error");

        public OnInitError(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class OnInitSuccess extends ReportNode {

        @NotNull
        public static final OnInitSuccess INSTANCE = new OnInitSuccess(AmDiagnosticReport.INSTANCE, "on_init_success");

        public OnInitSuccess(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
