package feed3

/**
 * Emits [posts] to the delete observer of [FeedPresenter2].
 * */
class DeleteBindingLambda(
    private val feedModel: FeedPresenter2,
    private val posts: List<String>,
) {
    /**
     * Suspending, so it must be invoked from a coroutine or another suspend function.
     */
    suspend operator fun invoke() {
        feedModel.postsDeleteObserver.state.emit(posts)
    }
}
