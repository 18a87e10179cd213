package app.quality

/** The video quality the user chose by default, or null while none is known. */
interface UserQualityInfoProvider {
    val value: Int?
}
