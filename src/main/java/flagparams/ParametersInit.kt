package flagparams

/**
 * Fills the default parameters of a JSON feature flag: takes the flag's parameter holder and
 * returns it.
 */
typealias ParametersInit = (Any) -> Any?
