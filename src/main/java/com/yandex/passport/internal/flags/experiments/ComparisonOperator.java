/*
 * Four comparison kinds: equal, not equal, at most and at least.
 */
package com.yandex.passport.internal.flags.experiments;

public enum ComparisonOperator {
    EQUAL,
    LESS_OR_EQUAL,
    MORE_OR_EQUAL,
    NOT_EQUAL
}
