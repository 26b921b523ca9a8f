/*
 * Holds a proper motion as epoch, RA and Dec, each a required XML element, with the epoch
 * defaulting to 2000; toString renders it as "ra,dec@epoch".
 */
package edu.welrivex.lig.common.dct.model;

import org.simpleframework.xml.Element;

/**
 * Proper motion is the observed movement of objects across the celestial sphere
 * as seen from Earth.
 */
public class ProperMotion {
    @Element
    private double epoch;

    @Element
    private double ra;

    @Element
    private double dec;

    public ProperMotion() {
        epoch = 2000d;
    }

    public ProperMotion(double epoch, double ra, double dec) {
        this.epoch = epoch;
        this.ra = ra;
        this.dec = dec;
    }

    public double getEpoch() {
        return epoch;
    }

    public void setEpoch(double epoch) {
        this.epoch = epoch;
    }

    public double getRa() {
        return ra;
    }

    public void setRa(double ra) {
        this.ra = ra;
    }

    public double getDec() {
        return dec;
    }

    public void setDec(double dec) {
        this.dec = dec;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(ra);
        builder.append(",");
        builder.append(dec);
        builder.append("@");
        builder.append(epoch);
        return builder.toString();
    }
}
