/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget;

import org.simpleframework.xml.Default;

import TCSDataDefinitions.TCSPublicStatus.CurrentTimes.ClockTimes;

@Default(required = false)
public class RADecParameters {

    private ClockTimes ra;
    private Declination declination;
    private FrameValues frame;
    private double equinoxYear;

    public ClockTimes getRa() {
        return ra;
    }

    public void setRa(ClockTimes ra) {
        this.ra = ra;
    }

    public Declination getDeclination() {
        return declination;
    }

    public void setDeclination(Declination declination) {
        this.declination = declination;
    }

    public FrameValues getFrame() {
        return frame;
    }

    public double getEquinoxYear() {
        return equinoxYear;
    }
}
