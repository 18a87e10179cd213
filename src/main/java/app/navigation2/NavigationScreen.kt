package app.navigation2

/**
 * Screen that navigation data resolves to: [CodeScreen], [RouteScreen] or [ExtraScreen].
 */
interface NavigationScreen
