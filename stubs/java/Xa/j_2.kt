// Stand-in for a shrunk DivKit class (DivKit is not rebuilt): the view pool's profiler, in its default form.
package Xa

class j_2
