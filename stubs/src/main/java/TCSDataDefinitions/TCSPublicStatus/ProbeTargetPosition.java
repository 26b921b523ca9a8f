/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSPublicStatus;

import org.joda.time.DateTime;
import org.simpleframework.xml.Default;

/**
 * A probe's target position on the focal plane, as the guider and the wavefront sensor report it.
 */
@Default(required = false)
public class ProbeTargetPosition {

    private Target target;

    public Target getTarget() {
        return target;
    }

    @Default(required = false)
    public static class Target {

        private DateTime gTargTime;
        private double xPosition_mm;
        private double yPosition_mm;

        public DateTime getgTargTime() {
            return gTargTime;
        }

        public double getxPosition_mm() {
            return xPosition_mm;
        }

        public double getyPosition_mm() {
            return yPosition_mm;
        }
    }
}
