// Stand-in for the DivKit renderer (not rebuilt): the data of a div layout.
package divmodel

open class DivLayoutData
