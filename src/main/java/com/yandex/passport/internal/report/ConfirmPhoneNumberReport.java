/*
 * Builds a root node for phone number confirmation with two children, cancelled and success. Each
 * child is created once in a static field with the root as its parent.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class ConfirmPhoneNumberReport extends ReportNode {

    /**
     * The root passes a null parent, so it is the top of this tree, and both children read this
     * field during their own static initialization.
     */
    @NotNull
    public static final ConfirmPhoneNumberReport INSTANCE = new ConfirmPhoneNumberReport(null, "confirm_phone_number");

    public ConfirmPhoneNumberReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class Cancelled extends ReportNode {

        @NotNull
        public static final Cancelled INSTANCE = new Cancelled(ConfirmPhoneNumberReport.INSTANCE, "cancelled");

        public Cancelled(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class Success extends ReportNode {

        @NotNull
        public static final Success INSTANCE = new Success(ConfirmPhoneNumberReport.INSTANCE, "success");

        public Success(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
