/*
 * Renders a throwable chain as text with long lines cut. The outermost throwable gets four frames,
 * middle causes are reduced to a count, and the innermost cause gets a full trace. All lines go
 * through TruncatingPrintWriter.
 */
package app.core2

import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.util.Locale

object StackTraces {

    private const val STACKFRAME_TRIM_LIMIT = 250

    class TruncatingPrintWriter(writer: Writer) : PrintWriter(writer) {

        override fun println(x: CharArray) {
            // Long arrays go through the truncating String overload
            if (x.size > STACKFRAME_TRIM_LIMIT) println(String(x))
            else super.println(x)
        }

        override fun println(x: String?) {
            // A 300-character line prints as its first 250 characters plus "...(cut)"; null or
            // shorter lines print unchanged.
            if (x != null && x.length > STACKFRAME_TRIM_LIMIT) super.println(x.take(STACKFRAME_TRIM_LIMIT) + "...(cut)")
            else super.println(x)
        }

        override fun println(x: Any?) {
            println(x.toString())
        }
    }

    @JvmStatic
    fun stackTraceToString(throwable: Throwable): String {
        val sw = StringWriter()
        val pw: PrintWriter = TruncatingPrintWriter(sw)

        val causesCountLimit = 1

        // Starting at -1 counts only causes below the top throwable, so A caused by B caused by C
        // gives 2.
        var totalCausesCount = -1
        var cause: Throwable? = throwable
        while (cause != null) {
            totalCausesCount++
            cause = cause.cause
        }

        // Print at most one outer throwable with its first few frames
        var causesLeft = minOf(totalCausesCount, causesCountLimit)
        // With no cause the limit is 0, so this loop is skipped and the top throwable is printed
        // in full below.
        cause = throwable
        while (cause != null && causesLeft > 0) {
            if (cause !== throwable) pw.print("Caused by: ")
            pw.println(cause.toString())
            for (element in cause.stackTrace.take(4)) {
                pw.println("\tat $element")
            }
            cause = cause.cause
            causesLeft--
        }

        /* Recount */
        var causesCounter = 0
        // For A→B→C, cause is B here; this moves to C and reports one omitted cause.
        while (cause?.cause != null) {
            cause = cause.cause
            causesCounter++
        }
        if (causesCounter != 0) pw.println("... %d intermediate causes were omitted.".format(Locale.US, causesCounter))
        if (cause != null) {
            if (throwable !== cause) pw.print("Caused by: ")
            cause.printStackTrace(pw)
        }
        val sResult = sw.toString()

        pw.close()

        return sResult
    }
}
