/*
 * Pairs text-button data with optional expanded data, which may be null.
 */
package feed.post.button

data class PostNavigationButtonData(
    val textButtonData: TextButtonData,
    val expandedButtonData: ExpandedButtonData?
)
