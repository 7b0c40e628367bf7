/*
 * Passes a Wrappable up to WrapperBase; loading this class also constructs a WrapperBase.Factory.
 */
package unnamed;

public class DelegatingWrapper extends WrapperBase implements Wrappable {
    static {
        new WrapperBase.Factory();
    }

    public DelegatingWrapper(Wrappable wrapper) {
        super(wrapper);
    }
}
