/*
 * Builds a trie of path segments. register splits a path on slashes, drops empty pieces such as
 * leading or doubled slashes, and stores the handler provider on the last node reached.
 */
package app.deeplink

import app.deeplink2.DeeplinkHandler
import javax.inject.Provider

class DeeplinkRouter {
    val root: Node = Node()

    fun register(handler: Provider<out DeeplinkHandler>, path: String) {
        val parts = path.split("/").filter { it.isNotEmpty() }
        var node = root
        for (part in parts) {
            node = node.nodes.getOrPut(part, ::Node)
        }
        node.handler = handler
    }

    class Match(
        val handler: DeeplinkHandler,
        val path: List<String>,
        val pathParams: ArrayList<String>,
    )

    data class Node(
        var handler: Provider<out DeeplinkHandler>? = null,
        val nodes: MutableMap<String, Node> = HashMap(),
    )
}
