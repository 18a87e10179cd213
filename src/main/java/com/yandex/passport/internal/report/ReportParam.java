package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

/**
 * One named string value attached to a reported event.
 */
public interface ReportParam {
    /**
     * Tells whether this parameter should be included in the report.
     */
    boolean shouldReport();

    @NotNull
    String getName();

    @NotNull
    String getValue();
}
