package results

/** The value a successful result carries for work that answers nothing. */
object ResultValues {
    fun fromUnit(value: Unit): Unit = value
}
