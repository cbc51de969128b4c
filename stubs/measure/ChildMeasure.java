// Stand-in for ConstraintLayout's BasicMeasure.Measure: constraintlayout-core (served, 1.0.4) holds
// it only under other member names and types (enum behaviours, measuredNeedsSolverPass,
// measureStrategy): what is asked of one child and what its measurer answered.
package measure;

public final class ChildMeasure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public boolean needsSolverPass;
    public int strategy;
}
