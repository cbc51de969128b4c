// Stand-in for ConstraintLayout's ConstraintWidgetContainer: constraintlayout-core (served, 1.0.4)
// holds it only under other member names (mChildren, mDependencyGraph, setPass): the children,
// dependency graph flag, minimum size and layout pass ConsentManager kind 7 uses.
package constraint;

import java.util.ArrayList;

public class ConstraintWidgetContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();
    public final Graph graph = new Graph();
    public int minWidth;
    public int minHeight;
    public int pass;

    public void layout() {
        // Solves nothing here; ConstraintLayout's layout() positions the children.
        this.graph.dirty = false;
    }

    public static final class Graph {
        public boolean dirty;
    }
}
