/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget;

import org.simpleframework.xml.Default;

@Default(required = false)
public class Elevation {

    private double degreesAlt;
    private double minutesArc;
    private double secondsArc;

    public double getDegreesAlt() {
        return degreesAlt;
    }

    public double getMinutesArc() {
        return minutesArc;
    }

    public double getSecondsArc() {
        return secondsArc;
    }
}
