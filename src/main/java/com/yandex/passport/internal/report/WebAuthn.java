/*
 * Declares the report events for WebAuthn as a two-level node tree. A parentless root "webauthn"
 * has nine children covering an availability check (start, success, failed), sign-in (plain,
 * finished, failed) and registration (plain, finished, failed). Each node is a static final
 * singleton whose constructor only forwards the parent and name to ReportNode. All children sit
 * directly under the root, so outcome events are siblings of the event that began them rather than
 * nested under it.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class WebAuthn extends ReportNode {
    @NotNull
    public static final WebAuthn instance = new WebAuthn(null, "webauthn");
    /**
     * Used for the root with a null parent; each nested class uses its own constructor with
     * WebAuthn.instance.
     */
    public WebAuthn(ReportNode parent, String name) {
        super(parent, name);
    }

    /**
     * Reading this instance first initializes WebAuthn, whose static initializer builds only the
     * root, so the parent is already non-null here and there is no initialization cycle.
     */
    public static final class WebAuthnCheckAvailabilityFailed extends ReportNode {
        @NotNull
        public static final WebAuthnCheckAvailabilityFailed instance = new WebAuthnCheckAvailabilityFailed(WebAuthn.instance, "check_availability_failed");

        public WebAuthnCheckAvailabilityFailed(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class WebAuthnCheckAvailabilitySuccess extends ReportNode {
        @NotNull
        public static final WebAuthnCheckAvailabilitySuccess instance = new WebAuthnCheckAvailabilitySuccess(WebAuthn.instance, "check_availability_success");

        public WebAuthnCheckAvailabilitySuccess(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    /**
     * Start, success and failed for the availability check share the "check_availability_" name
     * prefix, which groups them under the root.
     */
    public static final class WebAuthnCheckAvailabilityStart extends ReportNode {
        @NotNull
        public static final WebAuthnCheckAvailabilityStart instance = new WebAuthnCheckAvailabilityStart(WebAuthn.instance, "check_availability_start");

        public WebAuthnCheckAvailabilityStart(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class WebAuthnSignInFinished extends ReportNode {
        @NotNull
        public static final WebAuthnSignInFinished instance = new WebAuthnSignInFinished(WebAuthn.instance, "sign_in_finished");

        public WebAuthnSignInFinished(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class WebAuthnSignInFailed extends ReportNode {
        @NotNull
        public static final WebAuthnSignInFailed instance = new WebAuthnSignInFailed(WebAuthn.instance, "sign_in_failed");

        public WebAuthnSignInFailed(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    /**
     * The plain "sign_in" name sits beside "sign_in_finished" and "sign_in_failed" under the same
     * root.
     */
    public static final class WebAuthnSignIn extends ReportNode {
        @NotNull
        public static final WebAuthnSignIn instance = new WebAuthnSignIn(WebAuthn.instance, "sign_in");

        public WebAuthnSignIn(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class WebAuthnRegisterFinished extends ReportNode {
        @NotNull
        public static final WebAuthnRegisterFinished instance = new WebAuthnRegisterFinished(WebAuthn.instance, "register_finished");

        public WebAuthnRegisterFinished(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class WebAuthnRegisterFailed extends ReportNode {
        @NotNull
        public static final WebAuthnRegisterFailed instance = new WebAuthnRegisterFailed(WebAuthn.instance, "register_failed");

        public WebAuthnRegisterFailed(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    /**
     * The plain "register" name sits beside "register_finished" and "register_failed" under the
     * same root.
     */
    public static final class WebAuthnRegister extends ReportNode {
        @NotNull
        public static final WebAuthnRegister instance = new WebAuthnRegister(WebAuthn.instance, "register");

        public WebAuthnRegister(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
