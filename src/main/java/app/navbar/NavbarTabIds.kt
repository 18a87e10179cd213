package app.navbar

/**
 * Navigation ids of the bottom bar tabs besides home, whose saved back stacks a session reset
 * clears.
 */
object NavbarTabIds {
    val tabIds: List<Int> = listOf(R.id.search_screen_host, R.id.nav_self_profile_host, R.id.create_post_placeholder)
}
