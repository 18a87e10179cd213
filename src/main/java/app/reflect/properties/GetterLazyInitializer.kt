/*
 * Builds the getter for a property on demand, as the initializer the property's lazy holder runs
 * on first access.
 */
package app.reflect.properties

class GetterLazyInitializer(val property: Property2Impl<Any?, Any?, Any?>) : Function0<Property2Impl.Getter<Any?, Any?, Any?>> {
    override fun invoke(): Property2Impl.Getter<Any?, Any?, Any?> {
        return Property2Impl.Getter(property)
    }
}
