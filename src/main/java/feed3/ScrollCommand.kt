package feed3

/**
 * One-shot scroll request the view applies to the feed list.
 */
interface ScrollCommand {

	/**
	 * Прокрутить ленту к посту
	 */
	data class ScrollToPost(val postId: String) : ScrollCommand

	/**
	 * Прокрутить ленту в самый верх
	 */
	data class ScrollToTop(val forceSmooth: Boolean = false) : ScrollCommand

}
