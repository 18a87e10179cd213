package graph

/** One node of a parsed tree: what kind it is and the attributes it was read with. */
class Node private constructor(val type: Type, val attributes: Attributes) {

    /** The kind of a node, by name. */
    class Type(val name: String)

    /** The attributes of a node, by name. */
    class Attributes(val values: Map<String, String>)

    companion object {
        @JvmStatic
        fun of(type: Type, attributes: Attributes): Node = Node(type, attributes)
    }
}
