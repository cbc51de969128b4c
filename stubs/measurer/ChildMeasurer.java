// Stand-in for ConstraintLayout's BasicMeasure.Measurer: constraintlayout-core (served, 1.0.4)
// holds it only for its own ConstraintWidget and Measure types, with a second method didMeasures.
package measurer;

import constraint.ConstraintWidget;
import measure.ChildMeasure;

public interface ChildMeasurer {
    void measure(ConstraintWidget widget, ChildMeasure measure);
}
