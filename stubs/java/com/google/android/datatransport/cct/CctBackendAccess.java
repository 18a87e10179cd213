// Not a stand-in: an accessor beside the real CCT transport backend (transport-backend-cct), which
// keeps its request, response and settings package-private or private. The app's merged dispatcher
// (app/dispatch/DispatchAdapter.sendRequest) holds the backend's send step, so it reads them here.
package com.google.android.datatransport.cct;

import com.google.firebase.encoders.DataEncoder;

import java.lang.reflect.Field;
import java.net.URL;

/** Reads the parts of a CCT backend, its requests and builds its responses. */
public final class CctBackendAccess {
    private CctBackendAccess() {
    }

    /** Where the request goes. */
    public static URL url(Object request) {
        return ((CctTransportBackend.HttpRequest) request).url;
    }

    /** The API key sent with the request, or null for none. */
    public static String apiKey(Object request) {
        return ((CctTransportBackend.HttpRequest) request).apiKey;
    }

    /** The batched log request that makes up the body. */
    public static Object body(Object request) {
        return ((CctTransportBackend.HttpRequest) request).requestBody;
    }

    /** The backend's read timeout in milliseconds. */
    public static int readTimeout(Object backend) {
        return (Integer) field(backend, "readTimeout");
    }

    /** The JSON encoder the backend writes request bodies with. */
    public static DataEncoder encoder(Object backend) {
        return (DataEncoder) field(backend, "dataEncoder");
    }

    /** A response with [code], an optional redirect and the wait before the next request. */
    public static Object response(int code, URL redirectUrl, long nextRequestMillis) {
        return new CctTransportBackend.HttpResponse(code, redirectUrl, nextRequestMillis);
    }

    private static Object field(Object backend, String name) {
        try {
            Field field = CctTransportBackend.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(backend);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
