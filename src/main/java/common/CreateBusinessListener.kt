package common

/** Told when the user asks to create a blog from the empty list of their blogs. */
interface CreateBusinessListener {
    fun createBusinessClicked()
}
