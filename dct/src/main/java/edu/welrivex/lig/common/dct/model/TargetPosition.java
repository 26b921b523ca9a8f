/*
 * Holds a target position as RA and Dec plus their rates over a window from startTime to endTime.
 * ScienceTarget keeps two of these, position and offset, which are set only through its setters.
 * Nothing checks that endTime follows startTime or ties the rates to the coordinates, and both
 * coordinate objects may stay null.
 */
package edu.welrivex.lig.common.dct.model;

import edu.welrivex.lig.common.model.BaseModel;

import jsky.coords.DMS;
import jsky.coords.HMS;

public class TargetPosition extends BaseModel {
    /**
     * Both times stay zero unless set, and no unit is imposed here.
     */
    private double startTime;
    private double endTime;
    private HMS rightAscension;
    private DMS declination;
    private double rightAscensionRate;
    private double declinationRate;

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }

    public HMS getRightAscension() {
        return rightAscension;
    }

    public void setRightAscension(HMS rightAscension) {
        this.rightAscension = rightAscension;
    }

    public DMS getDeclination() {
        return declination;
    }

    public void setDeclination(DMS declination) {
        this.declination = declination;
    }

    public double getRightAscensionRate() {
        return rightAscensionRate;
    }

    public void setRightAscensionRate(double rightAscensionRate) {
        this.rightAscensionRate = rightAscensionRate;
    }

    public double getDeclinationRate() {
        return declinationRate;
    }

    public void setDeclinationRate(double declinationRate) {
        this.declinationRate = declinationRate;
    }
}
