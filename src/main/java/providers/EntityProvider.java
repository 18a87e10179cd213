package providers;

/**
 * Registry of entities of type T, such as the parsers that a ParsingContext hands to each parser.
 */
public interface EntityProvider<T> {
}
