package app.ui

import app.screen.ScreenController

/** Holds the controller of the screen it shows. */
fun interface ControllerHost {
    fun bindController(controller: ScreenController)
}
