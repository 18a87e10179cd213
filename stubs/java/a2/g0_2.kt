// Stand-in for a shrunk library class (original not available): the window insets that
// app.crop.PaddingApplier adds to a view's padding; d() is the top inset and a() the bottom one.
package a2

class g0_2(private val top: Int, private val bottom: Int) {
    fun d(): Int = top

    fun a(): Int = bottom
}
