// Stand-in for the maker's AppMetrica SDK (not the real SDK): converts a model to its protobuf form and back.
package io.appmetrica.analytics.coreapi.internal.data;

public interface ProtobufConverter<M, P> {
    M toModel(P proto);

    P fromModel(M model);
}
