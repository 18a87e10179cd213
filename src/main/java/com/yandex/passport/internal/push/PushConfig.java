/*
 * Declares an empty final class with no members, so it holds no state or behavior.
 */
package com.yandex.passport.internal.push;

public final class PushConfig {
}
