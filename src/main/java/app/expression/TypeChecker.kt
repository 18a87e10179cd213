package app.expression

/** Checks the types of the arguments that expression functions are called with. */
class TypeChecker
