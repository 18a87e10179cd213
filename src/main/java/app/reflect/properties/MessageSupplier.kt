package app.reflect.properties

/** Builds a log message only when it is needed. */
typealias MessageSupplier = () -> Any?
