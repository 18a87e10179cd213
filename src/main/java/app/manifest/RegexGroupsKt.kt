/*
 * Collects every match of the pattern in a string, each as a list of its groups.
 */
package app.manifest

import java.util.regex.Pattern

fun Pattern.findAllGroups(match: String) = ArrayList<ArrayList<String>>().apply {
    val matcher = matcher(match)
    while (matcher.find()) {
        add(ArrayList<String>().apply {
            (0..matcher.groupCount()).forEach {
                // Index 0 is the whole match, so each list holds groupCount() + 1 entries.
                add(matcher.group(it))
            }
        })
    }
}
