package callbacks

/** Told when a button whose action may be held back (such as an SMS resend) is really pressed. */
fun interface ButtonClickedListener {
    fun onButtonClicked()
}
