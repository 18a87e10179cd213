package app.player.observers

import logging.Logger

/** The binders' debug log: [config] tells whether logging is on, [d] writes a line. */
internal object Log2 {
    val config = Logger

    fun d(tag: String, message: String) = Logger.d(tag, message)
}
