/*
 * Maps each tab destination to the view id of its host and recognizes those host ids; a companion
 * check looks at the third entry of a navigation stack.
 */
package app.navbar

import app.screen.destination.Destination
import app.screen.destination.TabIdMapper

class BottomNavBarStackHelper : TabIdMapper {

  fun getTabViewId(tab: Destination): Int {
    return when (tab) {
      Destination.HomeDestination -> R.id.home_screen_host
      Destination.ProfileDestination -> R.id.nav_self_profile_host
      Destination.SearchDestination -> R.id.search_screen_host
      Destination.BusinessProfileDestination -> R.id.create_post_placeholder
    }
  }

  fun isTabViewId(
    tabViewId: Int?
  ): Boolean {
    // Accepts exactly the four host ids that getTabViewId returns; null gives false.
    return tabViewId == R.id.nav_self_profile_host ||
      tabViewId == R.id.create_post_placeholder ||
      tabViewId == R.id.search_screen_host ||
      tabViewId == R.id.home_screen_host
  }

  companion object {
    /** Root screens of the tabs other than home: back from one of them returns to home. */
    private val allowedStacks = setOf(R.id.searchRootScreen, R.id.selfProfileRootScreen)

    /**
     * A list with fewer than three entries gives false. Otherwise only index 2 is checked, so [a,
     * b, searchRootScreen] gives true.
     */
    fun isAllowedStack(current: List<*>): Boolean {
      return current.size >= 3 && allowedStacks.contains(current[2])
    }
  }
}
