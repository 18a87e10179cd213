package graph

/** The nodes of one group of a parsed tree, in the order they were read. */
class NodeGroup {
    val nodes = ArrayList<Node>()

    fun add(node: Node) {
        nodes.add(node)
    }
}
