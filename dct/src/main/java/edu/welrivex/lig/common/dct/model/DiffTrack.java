/*
 * Pairs two values, dRA and dDec, for XML output and gives them a comma-separated text form.
 */
package edu.welrivex.lig.common.dct.model;

import org.simpleframework.xml.Element;

public class DiffTrack {
    @Element
    private double dRA;
    @Element
    private double dDec;

    public DiffTrack() {
    }

    public DiffTrack(double dRA, double dDec) {
        this.dRA = dRA;
        this.dDec = dDec;
    }

    public double getdDec() {
        return dDec;
    }

    public void setdDec(double dDec) {
        this.dDec = dDec;
    }

    public double getdRA() {
        return dRA;
    }

    public void setdRA(double dRA) {
        this.dRA = dRA;
    }

    @Override
    public String toString() {
        // Puts dRA before dDec, so (1.5, -0.25) becomes "1.5,-0.25".
        StringBuilder builder = new StringBuilder();
        builder.append(dRA);
        builder.append(",");
        builder.append(dDec);
        return builder.toString();
    }
}
