// Stand-in for the DivKit renderer (not rebuilt): the configuration of div views, as `T9.i_2` holds it.
package divcore

typealias DivViewConfig = T9.i_2
