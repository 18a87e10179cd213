/*
 * Answers the create-post action with a toast saying it isn't available.
 */
package app.navbar

internal class NavBarCreatePostCoroutine(private val model: BottomNavBarModel) {
    suspend operator fun invoke() {
        model.toastProvider.show(R.string.create_post_in_other_orgs_not_available)
    }
}
