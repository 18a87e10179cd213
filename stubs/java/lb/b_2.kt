// Stand-in for a shrunk DivKit class (DivKit is not rebuilt): the preloader of a div's resources.
package lb

/** Preloads nothing ahead of binding. */
class b_2
