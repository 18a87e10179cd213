package app.screen

/** The controller of one screen, bound to its [app.ui.ControllerHost]. */
interface ScreenController
