package resources

/** Strings of the app's resources, for texts built outside a view. */
interface ResourceProvider {
    fun getString(id: Int): String
}
