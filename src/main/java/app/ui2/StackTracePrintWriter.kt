package app.ui2

import java.io.PrintWriter
import java.io.Writer

/**
 * Writes stack traces into the given writer, flushing as it goes.
 */
class StackTracePrintWriter(writer: Writer) : PrintWriter(writer, true)
