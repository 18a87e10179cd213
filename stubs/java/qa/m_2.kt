// Stand-in for a shrunk DivKit class (not available): the binding context.
package qa

open class m_2
