/*
 * Stand-in for jsky.coords.DMS of the JSky library, which is not on Maven Central. It holds a value
 * in degrees and reads and writes it as [+|-]dd:mm:ss.ss, with only the members this project calls.
 */
package jsky.coords;

public class DMS {

    private double val;

    public DMS(double degrees) {
        val = degrees;
    }

    /**
     * The sign of the degrees, -0.0 included, applies to the whole value.
     */
    public DMS(double degrees, int min, double sec) {
        double magnitude = Math.abs(degrees) + min / 60.0 + sec / 3600.0;
        boolean negative = degrees < 0 || Double.doubleToRawLongBits(degrees) == Double.doubleToRawLongBits(-0.0);
        val = negative ? -magnitude : magnitude;
    }

    /**
     * Reads "[+|-]dd:mm:ss.s", leading blanks allowed, as written by toString.
     */
    public DMS(String s) {
        val = HMS.parse(s);
    }

    public double getVal() {
        return val;
    }

    @Override
    public String toString() {
        return HMS.format(val, 2, true);
    }
}
