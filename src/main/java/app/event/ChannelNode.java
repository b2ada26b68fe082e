/*
 * Extends the base bean into a tree node: children holds sub-nodes, level a depth and expanded a
 * display flag, all set only by callers.
 */
package app.event;

import java.io.Serializable;
import java.util.List;

public class ChannelNode extends ChannelBase implements Serializable {

    /**
     * Null until setChildren runs; the given list reference is stored directly, so later changes
     * to that list show through here.
     */
    private List<ChannelNode> children;
    /**
     * Starts at 0 and is never derived from the tree; callers must keep it consistent with
     * nesting.
     */
    private int level = 0;
    private boolean expanded;

    public ChannelNode() {
        super();
    }

    /**
     * Sort index, level and expanded keep their defaults of 0, 0 and false.
     */
    public ChannelNode(String title, String link) {
        this.setTitle(title);
        this.setLink(link);
    }

    public List<ChannelNode> getChildren() {
        return children;
    }

    public int getLevel() {
        return level;
    }


    public boolean isExpanded() {
        return expanded;
    }


    public void setChildren(List<ChannelNode> childrenList) {
        this.children = childrenList;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExpanded(boolean isExpanded) {
        this.expanded = isExpanded;
    }

}
