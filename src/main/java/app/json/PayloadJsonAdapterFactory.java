/*
 * A Moshi adapter factory that adds no logic of its own.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.yandex.attachments.common.model.Payload;

import java.lang.reflect.Type;
import java.util.Set;

public final class PayloadJsonAdapterFactory implements JsonAdapter.Factory {

    @Override
    public final JsonAdapter create(
            Type type,
            Set set,
            Moshi moshi
    ) {
        // Moshi asks each registered factory in turn; this one passes type, annotations and moshi
        // unchanged to Payload's factory and returns whatever it yields.
        return Payload.factory.create(
                type,
                set,
                moshi
        );
    }
}
