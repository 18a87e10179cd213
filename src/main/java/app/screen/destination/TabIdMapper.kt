package app.screen.destination

/**
 * Maps bottom bar tabs to the navigation ids of their hosts.
 */
interface TabIdMapper
