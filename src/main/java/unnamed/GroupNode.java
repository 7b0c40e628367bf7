package unnamed;

import java.util.List;
import java.util.Stack;

public class GroupNode extends Node implements TreeNode {
    private List<TreeNode> childNode;
    private String groupName;

    public GroupNode() {
    }

    public GroupNode(List<TreeNode> childNode, String groupName) {
        this.childNode = childNode;
        this.groupName = groupName;
    }

    @Override
    public List<TreeNode> getChildNode() {
        return childNode;
    }

    public String getGroupName() {
        return groupName;
    }

    public int matchAt(byte[] data, int i) {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] toBytes() {
        // Needs exactly one child at index 0; with no child this throws
        // ArrayIndexOutOfBoundsException.
        byte[] rightBytes = getChildren()[0].toBytes();

        // Child bytes come first and the opcode byte last: a 3-byte child gives 4 bytes, with
        // GROUP at index 3.
        byte[] bytes = new byte[rightBytes.length + 1];
        System.arraycopy(rightBytes, 0, bytes, 0, rightBytes.length);

        bytes[bytes.length - 1] = getOpCode().getCode();

        return bytes;
    }

    /**
     * Returns the opcode used for this position in the AST.
     *
     * @return the opcode of this node
     */
    public OpCode getOpCode() {
        return OpCode.GROUP;
    }

    /**
     * Returns the size of this node.
     *
     * @return the size of this node
     */
    @Override
    public int getSize() {
        return 4;
    }

    /**
     * Appends the child expression wrapped in parentheses.
     */
    @Override
    public void appendTo(final StringBuffer sb) {
        Expression[] exprs = getChildren();
        sb.append('(');
        exprs[0].appendTo(sb);
        sb.append(')');
    }

    @Override
    public void buildFromStack(Stack exprStack) {
        // Pops one expression only; an empty stack throws EmptyStackException.
        addChild((Expression) exprStack.pop());
    }

}
