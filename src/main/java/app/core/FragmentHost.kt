package app.core

/**
 * The fragment host of the application and activity-init scopes; the components hold one each.
 */
class FragmentHost
