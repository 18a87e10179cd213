// Stand-in for a shrunk library annotation (original not available) that the preloader interface and the player delegate's constructor carry.
package bh

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.CONSTRUCTOR)
annotation class e_2
