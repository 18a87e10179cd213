package actions

/** An action kept until it can run; [invoke] runs it. */
fun interface PendingAction {
    fun invoke()
}
