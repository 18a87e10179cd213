package errors

import android.net.Uri

/**
 * The failure for an operation a provider does not serve; [parameterName] names the uri argument.
 */
fun Uri?.createUnsupported(parameterName: String): UnsupportedOperationException =
    UnsupportedOperationException("$parameterName: $this")
