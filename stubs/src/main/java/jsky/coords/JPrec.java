/*
 * Stand-in for jsky.coords.JPrec of the JSky library, which is not on Maven Central: precession of
 * equatorial coordinates between Julian equinoxes (IAU 1976 precession angles).
 */
package jsky.coords;

public class JPrec {

    /**
     * Precesses a position from one Julian equinox to another.
     *
     * @param in RA and Dec in degrees at fromEquinox
     * @param out receives RA (0..360) and Dec in degrees at toEquinox
     * @param fromEquinox the Julian epoch of the input, e.g. 2013.53
     * @param toEquinox the Julian epoch of the output, e.g. 2000.0
     */
    public static void prej_q(double[] in, double[] out, double fromEquinox, double toEquinox) {
        // Julian centuries from J2000 to the starting epoch, and from there to the final one.
        double T = (fromEquinox - 2000.0) / 100.0;
        double t = (toEquinox - fromEquinox) / 100.0;
        double base = 2306.2181 + 1.39656 * T - 0.000139 * T * T;
        double zeta = arcsec(base * t + (0.30188 - 0.000344 * T) * t * t + 0.017998 * t * t * t);
        double z = arcsec(base * t + (1.09468 + 0.000066 * T) * t * t + 0.018203 * t * t * t);
        double theta = arcsec((2004.3109 - 0.85330 * T - 0.000217 * T * T) * t
                - (0.42665 + 0.000217 * T) * t * t - 0.041833 * t * t * t);

        double ra = Math.toRadians(in[0]) + zeta;
        double dec = Math.toRadians(in[1]);
        double a = Math.cos(dec) * Math.sin(ra);
        double b = Math.cos(theta) * Math.cos(dec) * Math.cos(ra) - Math.sin(theta) * Math.sin(dec);
        double c = Math.sin(theta) * Math.cos(dec) * Math.cos(ra) + Math.cos(theta) * Math.sin(dec);

        double raOut = Math.toDegrees(Math.atan2(a, b) + z) % 360.0;
        out[0] = raOut < 0 ? raOut + 360.0 : raOut;
        out[1] = Math.toDegrees(Math.asin(c));
    }

    private static double arcsec(double value) {
        return Math.toRadians(value / 3600.0);
    }
}
