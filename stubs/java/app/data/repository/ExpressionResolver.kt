// Stand-in for the DivKit renderer (not rebuilt): resolves a div's expressions.
package app.data.repository

interface ExpressionResolver
