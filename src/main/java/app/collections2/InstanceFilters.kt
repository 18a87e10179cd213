/*
 * Copies into a new ArrayList only the elements that are instances of the given runtime class.
 */
package app.collections2

fun <T> List<T>.filterInstances(klass: Class<*>): ArrayList<T> = this.filterTo(ArrayList()) {
    klass.isInstance(it)
}
