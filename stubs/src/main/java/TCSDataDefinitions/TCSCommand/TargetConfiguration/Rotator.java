/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSCommand.TargetConfiguration;

import org.simpleframework.xml.Default;

@Default(required = false)
public class Rotator {

    private double rotPA;
    private RotatorFrameValues rotatorFrame;

    public double getRotPA() {
        return rotPA;
    }

    public void setRotPA(double rotPA) {
        this.rotPA = rotPA;
    }

    public RotatorFrameValues getRotatorFrame() {
        return rotatorFrame;
    }

    public void setRotatorFrame(RotatorFrameValues rotatorFrame) {
        this.rotatorFrame = rotatorFrame;
    }
}
