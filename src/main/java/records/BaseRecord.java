package records;

/**
 * A record with no fields of its own; support.EmptyHolder keeps one empty instance.
 */
public abstract class BaseRecord {
}
