// Stand-in for the DivKit renderer (not rebuilt): resolves a div's expressions.
package app.data.repository

interface ExpressionResolver

/** The shrunk name of DivKit's expression resolver. */
typealias d_2 = ib.d_2
