/*
 * Stores one Wrappable given at construction and returns it from getWrapped; the nested Factory
 * declares no members.
 */
package unnamed;

/**
 * Holds the wrapped object.
 */
public class WrapperBase implements Wrappable {
    private final Wrappable wrapped;

    public WrapperBase(Wrappable wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Wrappable getWrapped() {
        return wrapped;
    }

    public static class Factory {
    }
}
