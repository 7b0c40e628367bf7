package unnamed;

/**
 * A node of a pattern expression tree: it writes itself as bytes and as text.
 */
public interface Expression {
    byte[] toBytes();

    void appendTo(StringBuffer sb);
}
