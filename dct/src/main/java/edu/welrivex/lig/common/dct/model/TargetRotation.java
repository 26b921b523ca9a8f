/*
 * Holds a rotator angle and whether it is fixed to true north; ScienceTarget maps trueNorth to the
 * TCS Fixed rotator frame and false to Target.
 */
package edu.welrivex.lig.common.dct.model;

import edu.welrivex.lig.common.model.BaseModel;

public class TargetRotation extends BaseModel {
    private double theta;
    private boolean trueNorth;

    public double getTheta() {
        return theta;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }

    public boolean isTrueNorth() {
        return trueNorth;
    }

    public void setTrueNorth(boolean trueNorth) {
        this.trueNorth = trueNorth;
    }

    /**
     * For example, theta 30 with true north gives "[theta=30.0, trueNorth=true]".
     */
    @Override
    public String toString() {
        return new StringBuilder().append("[theta=").append(theta).append(", trueNorth=").append(trueNorth).append("]")
                .toString();
    }
}
