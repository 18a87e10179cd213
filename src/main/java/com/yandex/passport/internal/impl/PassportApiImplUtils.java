/*
 * An empty final class with no fields or methods.
 */
package com.yandex.passport.internal.impl;

public final class PassportApiImplUtils {
}
