/*
 * Five environments, each carrying a fixed integer code from 1 to 5.
 */
package com.yandex.passport.common.account;

public enum Environment2 {

    PRODUCTION(1),

    TEAM_PRODUCTION(2),

    TESTING(3),

    TEAM_TESTING(4),

    RC(5);

    public final int value;

    Environment2(int value) {
        this.value = value;
    }
}
