/*
 * Abstract subclass of ImmutableCollectionBase that declares no members of its own.
 */
package util.sorted;

public abstract class SortedSetBase extends ImmutableCollectionBase
{
}
