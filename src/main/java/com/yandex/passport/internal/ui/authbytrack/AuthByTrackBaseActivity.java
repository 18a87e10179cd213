/*
 * Adds no members of its own to what it inherits from AuthErrorReporter.
 */
package com.yandex.passport.internal.ui.authbytrack;

import com.yandex.passport.internal.ui.AuthErrorReporter;

public final class AuthByTrackBaseActivity extends AuthErrorReporter {
}
