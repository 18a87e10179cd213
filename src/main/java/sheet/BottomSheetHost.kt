package sheet

/**
 * Bottom sheet that hosts dialog screens; they show its blocking progress through it.
 */
interface BottomSheetHost {
    fun setLoading(isLoading: Boolean)
}
