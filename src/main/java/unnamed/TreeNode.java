package unnamed;

import java.util.List;

/**
 * A node of an expandable list: a group holds child nodes, a leaf holds none.
 */
public interface TreeNode {
    List<TreeNode> getChildNode();
}
