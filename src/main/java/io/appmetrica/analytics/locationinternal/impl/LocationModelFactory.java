/*
 * Builds a model from an empty LocationProto, so every default comes from it.
 */
package io.appmetrica.analytics.locationinternal.impl;

public abstract class LocationModelFactory {

    public static LocationModel createDefault() {
        return new LocationProtoConverter().toModel(new LocationProto());
    }
}
