/*
 * Maps a load failure to one of a fixed set of error kinds: fromException checks the direct cause
 * for OutOfMemoryError first, then HTTP and unknown-host exceptions, and otherwise returns
 * GenericError. ThrowableFormatter renders a throwable and its chain of causes as text.
 */
package app.image4

import com.yandex.rhythm.image.error.HttpImageLoadException
import java.net.UnknownHostException

sealed abstract class LoadError2() {

    object ServerError : LoadError2()

    object TimeoutError : LoadError2()

    /**
     * Client couldn't resolve domain name.
     */
    object UnknownHostError : LoadError2()



    class GenericError() : LoadError2()

    object OutOfMemory : LoadError2()


    class ApiError() : LoadError2()

    object UnknownError : LoadError2()

    companion object {
        object ThrowableFormatter {

            /**
             * Recurses down the cause chain, so A caused by B caused by C gives A, then a Cause:
             * line with B, inside which sits a Cause: line with C.
             */
            fun describe(throwable: Throwable): String {
                val desc = StringBuilder(throwable.toString())

                val cause = throwable.cause
                if (cause != null) {
                    desc.append("\n Cause: ${describe(cause)}")
                }

                return desc.toString()
            }
        }

        fun fromException(t: Exception): LoadError2 {
            // Order matters: an HTTP or unknown-host exception whose direct cause is an
            // OutOfMemoryError still yields OutOfMemory, and a deeper OutOfMemoryError is not
            // seen.
            return if (t.cause is OutOfMemoryError) {
                OutOfMemory
            } else if (t is HttpImageLoadException) {
                ApiError()
            } else if (t is UnknownHostException) {
                UnknownHostError
            } else {
                // Description of the exception and its causes; it is not kept in the result
                val error = StringBuilder("" + t);
                val cause = t.cause
                if (cause != null) {
                    val desc = StringBuilder("" + cause)
                    val causeCause = cause.cause
                    if (causeCause != null) {
                        desc.append("\n Cause: " + ThrowableFormatter.describe(causeCause))
                    }
                    error.append("\n Cause: " + desc)
                }

                GenericError()
            }
        }
    }

}
