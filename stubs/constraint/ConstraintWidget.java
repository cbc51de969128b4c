// Stand-in for ConstraintLayout's ConstraintWidget: constraintlayout-core (served, 1.0.4) holds it
// only under other member names and types (mListDimensionBehaviors as enums, mDimensionRatio,
// mMatchConstraintDefaultWidth/Height), not the fields the code reads: the size fields
// ConsentManager kind 7 measures.
package constraint;

public class ConstraintWidget {
    // Horizontal and vertical dimension behaviour (3 = match constraint).
    public int[] dimensionBehaviors = new int[2];
    public float dimensionRatio;
    public int[] matchConstraintDefaults = new int[2];
    public boolean hasBaseline;
    public int baselineDistance;
    public int width;
    public int height;

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBaselineDistance(int baselineDistance) {
        this.baselineDistance = baselineDistance;
    }
}
