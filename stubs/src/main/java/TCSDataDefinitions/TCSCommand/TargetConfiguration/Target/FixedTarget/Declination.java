/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget;

import org.simpleframework.xml.Default;

@Default(required = false)
public class Declination {

    private double degreesDec;
    private double minutesArc;
    private double secondsArc;

    public double getDegreesDec() {
        return degreesDec;
    }

    public void setDegreesDec(double degreesDec) {
        this.degreesDec = degreesDec;
    }

    public double getMinutesArc() {
        return minutesArc;
    }

    public double getSecondsArc() {
        return secondsArc;
    }
}
