/*
 * Checks that a group node takes the top expression off a stack as its child. It then yields the
 * child's bytes followed by the group opcode, and the child's text in parentheses.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Stack;

import org.junit.Test;

public class GroupNodeTest {
    /**
     * Builds an expression with fixed bytes and text, so the group's output can be compared with
     * known values.
     */
    private static Expression literal(String text, byte... bytes) {
        return new Expression() {
            @Override public byte[] toBytes() { return bytes; }
            @Override public void appendTo(StringBuffer sb) { sb.append(text); }
        };
    }

    @Test
    public void buildsFromStackThenWritesChildBytesAndOpcodeAndParenthesisedText() {
        Stack<Expression> stack = new Stack<>();
        stack.push(literal("x", (byte) 1));
        stack.push(literal("ab", (byte) 7, (byte) 8, (byte) 9));
        GroupNode group = new GroupNode();
        group.buildFromStack(stack);

        // Only the top entry, "ab", is taken: two were pushed, one is left, and "x" stays on the
        // stack untouched.
        assertEquals(1, stack.size());
        assertArrayEquals(new byte[]{7, 8, 9, OpCode.GROUP.getCode()}, group.toBytes());
        StringBuffer sb = new StringBuffer();
        group.appendTo(sb);
        assertEquals("(ab)", sb.toString());
        // Four is the three child bytes plus the one opcode byte, the same count as the array
        // checked above.
        assertEquals(4, group.getSize());
    }
}
