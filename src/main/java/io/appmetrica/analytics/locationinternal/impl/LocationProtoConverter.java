/*
 * Maps between LocationModel and its LocationProto form. toModel reads the enabled flag and two
 * ranges, creating Range objects directly, while fromModel delegates each range to a
 * RangeConverter.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter;

import org.jetbrains.annotations.NotNull;

public final class LocationProtoConverter implements ProtobufConverter<LocationModel, LocationProto> {

    public final RangeConverter boundsConverter = new RangeConverter();

    @NotNull
    @Override
    public final LocationModel toModel(@NotNull final LocationProto proto) {
        // A missing range is replaced by a fresh RangeProto, so this method passes two non-null
        // ranges to LocationModel, each carrying whatever start and end a new RangeProto holds.
        final RangeProto firstRange = proto.firstRange == null ? new RangeProto() : proto.firstRange;
        final RangeProto secondRange = proto.secondRange == null ? new RangeProto() : proto.secondRange;
        return new LocationModel(
            proto.enabled,
            new Range(firstRange.start, firstRange.end),
            new Range(secondRange.start, secondRange.end)
        );
    }

    @NotNull
    @Override
    public final LocationProto fromModel(@NotNull final LocationModel model) {
        final LocationProto locationProto = new LocationProto();

        // Both ranges go through the same converter instance held in boundsConverter.
        locationProto.firstRange = boundsConverter.toProto(model.firstRange);
        locationProto.secondRange = boundsConverter.toProto(model.secondRange);
        locationProto.enabled = model.enabled;

        return locationProto;
    }
}
