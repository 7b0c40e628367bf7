package unnamed;

/**
 * Something that may wrap another Wrappable.
 */
public interface Wrappable {
    Wrappable getWrapped();
}
