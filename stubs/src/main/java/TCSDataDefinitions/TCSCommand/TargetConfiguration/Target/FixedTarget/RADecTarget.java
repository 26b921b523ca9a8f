/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget;

import org.simpleframework.xml.Default;

import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.DifftrackRADec;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.Target;

@Default(required = false)
public class RADecTarget extends Target {

    private String targetName;
    private RADecParameters raDecParameters;
    private ProperMotion properMotion;
    private DifftrackRADec difftrack;

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setRaDecParameters(RADecParameters raDecParameters) {
        this.raDecParameters = raDecParameters;
    }

    public void setProperMotion(ProperMotion properMotion) {
        this.properMotion = properMotion;
    }

    public void setDifftrack(DifftrackRADec difftrack) {
        this.difftrack = difftrack;
    }
}
