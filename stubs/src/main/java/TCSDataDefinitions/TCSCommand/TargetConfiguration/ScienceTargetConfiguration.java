/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSCommand.TargetConfiguration;

import org.simpleframework.xml.Default;

@Default(required = false)
public class ScienceTargetConfiguration extends TargetConfiguration {

    private double fracrate;

    public void setFracrate(double fracrate) {
        this.fracrate = fracrate;
    }
}
