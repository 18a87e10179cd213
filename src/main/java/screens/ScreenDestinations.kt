package screens

/**
 * The screens the application can open, given out through ConfigurableApplication.
 */
class ScreenDestinations
