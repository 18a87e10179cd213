package colorspace

/** A colour space's transfer curve, applied to one component value. */
fun interface TransferFunction {
    fun transfer(value: Double): Double
}
