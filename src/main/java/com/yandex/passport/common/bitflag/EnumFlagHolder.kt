package com.yandex.passport.common.bitflag

/**
 * A set of enum constants kept as one int: bit i stands for the constant whose ordinal is i.
 */
class EnumFlagHolder(val value: Int) {

    /** Whether the constant's bit is set. */
    fun contains(flag: Enum<*>): Boolean = value and (1 shl flag.ordinal) != 0

    /** Whether no bit is set. */
    fun isEmpty(): Boolean = value == 0
}
