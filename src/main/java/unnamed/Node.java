package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * An expression node with child expressions, built from an expression stack.
 */
public abstract class Node implements Expression {
    private final List<Expression> children = new ArrayList<>();

    public Expression[] getChildren() {
        return children.toArray(new Expression[0]);
    }

    public void addChild(Expression child) {
        children.add(child);
    }

    public abstract int getSize();

    public abstract void buildFromStack(Stack exprStack);
}
