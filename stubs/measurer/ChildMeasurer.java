// Stand-in for ConstraintLayout's BasicMeasure.Measurer (ConstraintLayout is not served).
package measurer;

import constraint.StateUtils;
import measure.ChildMeasure;

public interface ChildMeasurer {
    void measure(StateUtils widget, ChildMeasure measure);
}
