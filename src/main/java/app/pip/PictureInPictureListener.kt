package app.pip

/** Told when the player's picture-in-picture mode starts or ends. */
interface PictureInPictureListener {
    fun onPictureInPictureChanged(isActive: Boolean)
}
