/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget;

import org.simpleframework.xml.Default;

@Default(required = false)
public class ProperMotion {

    private double epochPM_Yr;
    private double pmra_SPYr;
    private double pmdec_ArcsPYr;

    public void setEpochPM_Yr(double epochPM_Yr) {
        this.epochPM_Yr = epochPM_Yr;
    }

    public void setPmra_SPYr(double pmra_SPYr) {
        this.pmra_SPYr = pmra_SPYr;
    }

    public void setPmdec_ArcsPYr(double pmdec_ArcsPYr) {
        this.pmdec_ArcsPYr = pmdec_ArcsPYr;
    }
}
