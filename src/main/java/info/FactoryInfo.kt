package info

/** Describes a data source factory: whether it is in use and its name. */
interface FactoryInfo {
    fun isEnabled(): Boolean

    fun factoryName(): String
}
