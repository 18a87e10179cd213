/*
 * An empty final class with no fields or methods.
 */
package com.yandex.passport.internal.link_auth;

public final class LinkAuthUtils {
}
