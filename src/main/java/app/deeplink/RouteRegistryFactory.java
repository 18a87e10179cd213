/*
 * Each invoke builds a new DeeplinkRouter. Every bindings entry is registered with its Provider
 * under its String key. After all map entries are registered, every redirect path from the config
 * is registered with the one fallback provider.
 */
package app.deeplink;

import app.config.RhythmConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class RouteRegistryFactory implements Function0<DeeplinkRouter> {
    public final HashMap bindings;
    public final Provider contextProvider;
    public final Provider fallbackProvider;

    public RouteRegistryFactory(HashMap bindings, Provider context, Provider fallback) {
        this.bindings = bindings;
        this.contextProvider = context;
        this.fallbackProvider = fallback;
    }

    @Override
    public final DeeplinkRouter invoke() {
        DeeplinkRouter router;
        Iterable<String> iterable;

        router = new DeeplinkRouter();
        Set<Map.Entry> entries = (Set<Map.Entry>) bindings.entrySet();
        for (Map.Entry entry : entries) {
            String key = (String) entry.getKey();
            Provider value = (Provider) entry.getValue();
            router.register(value, key);
        }
        // contextProvider must yield a RhythmConfig, or this cast throws ClassCastException; the
        // config is read again on each invoke.
        iterable = ((RhythmConfig) contextProvider.get()).getConfig().getRedirectUrls().getPaths();
        for (String item : iterable) {
            router.register(fallbackProvider, item);
        }
        return router;
    }
}
