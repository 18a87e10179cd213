/*
 * Implements a property over two receivers whose getter object is created on first use and then
 * reused. The getter keeps a reference back to its property and returns that property whenever
 * asked for it.
 */
package app.reflect.properties

import descriptors.PropertyDescriptor
import functions.Invokable3
import reflection.Property2

class Property2Impl<D, E, V>(container: DeclarationContainer, descriptor: PropertyDescriptor) : Property2Base<D, E, V>(container, descriptor), Property2<D, E, V> {
    /**
     * PUBLICATION mode lets several threads run the initializer at once, but only the first stored
     * value is kept and handed to every later reader.
     */
    val getterLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.PUBLICATION, GetterLazyInitializer(this as Property2Impl<Any?, Any?, Any?>))

    override fun getter(): Getter<D, E, V> {
        return getterLazy.value as Getter<D, E, V>
    }

    class Getter<D, E, V>(val property: Property2Impl<D, E, V>) : PropertyImpl.Accessor<V>(), Invokable3<D, E, V> {
        override fun propertyImpl(): Property2Impl<D, E, V> {
            return property
        }

        override fun reflectedProperty(): Property2Impl<D, E, V> {
            return property
        }

        /**
         * The three arguments go to call on the property's shared getter instance.
         */
        override fun invoke(p1: D, p2: E, p3: V) {
            property.getter().call(p1, p2, p3)
        }
    }
}
