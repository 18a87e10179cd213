// Stand-in for a shrunk DivKit class (DivKit is not rebuilt): the div image loader over the SDK's loader.
package fa

/** Loads a div's images through [loader], the SDK's image loader. */
class b_2(val loader: Any)
