/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSCommand.TargetConfiguration.Target;

import org.simpleframework.xml.Default;

@Default(required = false)
public class DifftrackRADec {

    private double dRA_sps;
    private double dDec_ArcsPS;

    public void setdRA_sps(double dRA_sps) {
        this.dRA_sps = dRA_sps;
    }

    public void setdDec_ArcsPS(double dDec_ArcsPS) {
        this.dDec_ArcsPS = dDec_ArcsPS;
    }
}
