package app.tasks

/** The preload requests a preloader has still to run. */
class PreloadQueue
