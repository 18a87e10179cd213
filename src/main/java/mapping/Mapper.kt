package mapping

/** Maps one value to another, e.g. a pending result to the holder it is stored in. */
fun interface Mapper {

    fun map(input: Any?): Any?
}
