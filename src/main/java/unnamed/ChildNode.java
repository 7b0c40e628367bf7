package unnamed;

import java.util.List;

/**
 * A leaf of an expandable list: a name and its secondary name.
 */
public class ChildNode implements TreeNode {
    private final String childName;
    private final String childSecondaryName;

    public ChildNode(String childName, String childSecondaryName) {
        this.childName = childName;
        this.childSecondaryName = childSecondaryName;
    }

    public String getChildName() {
        return childName;
    }

    public String getChildSecondaryName() {
        return childSecondaryName;
    }

    @Override
    public List<TreeNode> getChildNode() {
        return null;
    }
}
