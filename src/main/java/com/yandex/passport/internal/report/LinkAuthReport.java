/*
 * Defines a root node for link authorization and four children directly under it. Three are
 * errors: for getting a QR link, for getting a track and for saving. The fourth is a success for
 * getting a track.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class LinkAuthReport extends ReportNode {

    @NotNull
    public static final LinkAuthReport INSTANCE = new LinkAuthReport(null, "link_auth");

    public LinkAuthReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class OnGetQrLinkError extends ReportNode {

        /**
         * Only the track step has both an error node and a success node here; getting the QR link
         * has an error node alone.
         */
        @NotNull
        public static final OnGetQrLinkError INSTANCE = new OnGetQrLinkError(LinkAuthReport.INSTANCE, "on_get_qr_link_error");

        public OnGetQrLinkError(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class OnGetTrackError extends ReportNode {

        @NotNull
        public static final OnGetTrackError INSTANCE = new OnGetTrackError(LinkAuthReport.INSTANCE, "on_get_track_error");

        public OnGetTrackError(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class OnGetTrackSuccess extends ReportNode {

        @NotNull
        public static final OnGetTrackSuccess INSTANCE = new OnGetTrackSuccess(LinkAuthReport.INSTANCE, "on_get_track_success");

        public OnGetTrackSuccess(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class OnSaveError extends ReportNode {

        /**
         * Saving has an error node but no success node in this tree.
         */
        @NotNull
        public static final OnSaveError INSTANCE = new OnSaveError(LinkAuthReport.INSTANCE, "on_save_error");

        public OnSaveError(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
