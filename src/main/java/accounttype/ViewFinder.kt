package accounttype

/** The Android account type under which the login SDK keeps its accounts. */
object ViewFinder {
    const val accountType: String = "com.yandex.passport"
}
