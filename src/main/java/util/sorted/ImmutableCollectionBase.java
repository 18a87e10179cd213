package util.sorted;

import java.util.AbstractCollection;

/**
 * Base of the immutable collections: AbstractCollection's add already refuses, and the
 * collection has no other way to change.
 */
public abstract class ImmutableCollectionBase extends AbstractCollection {
}
