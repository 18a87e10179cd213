package loading

/**
 * A screen that names itself for analytics.
 */
interface ContainerSizeProvider {

    val screenName: String
}
