/*
 * Gives a parse run its error listener and a provider of entity parsers.
 */
package json.parsing;

import org.jetbrains.annotations.NotNull;

import providers.EntityProvider;

public interface ParsingContext {
    @NotNull
    ErrorListener getErrorListener();

    @NotNull
    EntityProvider<EntityParser<?>> getParsers();
}
