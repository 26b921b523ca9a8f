/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSCommand.TargetConfiguration;

import org.simpleframework.xml.Default;

import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.Target;

@Default(required = false)
public class TargetConfiguration {

    private String targetConfigName;
    private double wl_microns;
    private Target target;
    private Rotator rotator;

    public String getTargetConfigName() {
        return targetConfigName;
    }

    public void setTargetConfigName(String targetConfigName) {
        this.targetConfigName = targetConfigName;
    }

    public double getWl_microns() {
        return wl_microns;
    }

    public void setWl_microns(double wl_microns) {
        this.wl_microns = wl_microns;
    }

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public Rotator getRotator() {
        return rotator;
    }

    public void setRotator(Rotator rotator) {
        this.rotator = rotator;
    }
}
