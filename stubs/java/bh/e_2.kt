// Stand-in for a shrunk library annotation (original not available) that the preloader interface carries.
package bh

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class e_2
