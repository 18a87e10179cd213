// Stand-in for a shrunk library class (original not available): the box that a finished suspend call's result is returned in by the create-product continuation.
package bh

class r_2<T>(@JvmField val value: Any?)
