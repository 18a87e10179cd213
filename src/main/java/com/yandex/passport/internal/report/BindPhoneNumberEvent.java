/*
 * Declares the smallest report tree here: a root "bind_phone_number" with a null parent and one
 * leaf, "started", whose singleton is built with that root as parent.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class BindPhoneNumberEvent extends ReportNode {

    @NotNull
    public static final BindPhoneNumberEvent event = new BindPhoneNumberEvent(null, "bind_phone_number");

    public static final class BindPhoneNumberStarted extends ReportNode {

        @NotNull
        public static final BindPhoneNumberStarted event = new BindPhoneNumberStarted(BindPhoneNumberEvent.event, "started");

        /**
         * The constructor is public so other nodes could be made, but the static field is the only
         * instance this file creates.
         */
        public BindPhoneNumberStarted(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public BindPhoneNumberEvent(ReportNode reportNode, String str) {
        super(reportNode, str);
    }
}
