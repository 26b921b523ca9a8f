/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSPublicStatus;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

import TCSDataDefinitions.TCSCommand.TargetConfiguration.ScienceTargetConfiguration;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.RADecParameters;

@Root
@Default(required = false)
public class NewScienceTarget {

    private ScienceTargetConfiguration scienceTargetConfiguration;
    private long trackID;
    private RADecParameters demandRADec;
    private double pointingOriginX;
    private double pointingOriginY;

    public ScienceTargetConfiguration getScienceTargetConfiguration() {
        return scienceTargetConfiguration;
    }

    public long getTrackID() {
        return trackID;
    }

    public RADecParameters getDemandRADec() {
        return demandRADec;
    }

    public double getPointingOriginX() {
        return pointingOriginX;
    }

    public double getPointingOriginY() {
        return pointingOriginY;
    }
}
