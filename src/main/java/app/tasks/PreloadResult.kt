package app.tasks

/** What one preload request produced. */
class PreloadResult
