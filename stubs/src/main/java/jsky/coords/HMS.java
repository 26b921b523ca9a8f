/*
 * Stand-in for jsky.coords.HMS of the JSky library, which is not on Maven Central. It holds a value
 * in hours and reads and writes it as hh:mm:ss.sss, with only the members this project calls.
 */
package jsky.coords;

import java.util.Locale;

public class HMS {

    private double val;

    public HMS(double hours) {
        val = hours;
    }

    /**
     * The sign of the hours applies to the whole value.
     */
    public HMS(int hours, int min, double sec) {
        double magnitude = Math.abs(hours) + min / 60.0 + sec / 3600.0;
        val = hours < 0 ? -magnitude : magnitude;
    }

    /**
     * Reads "[+|-]hh:mm:ss.s", as written by toString; minutes and seconds may be left out.
     */
    public HMS(String s) {
        val = parse(s);
    }

    public double getVal() {
        return val;
    }

    public void setVal(double val) {
        this.val = val;
    }

    public int getHours() {
        return (int) val;
    }

    public int getMin() {
        return (int) ((Math.abs(val) - Math.abs(getHours())) * 60.0);
    }

    public double getSec() {
        return ((Math.abs(val) - Math.abs(getHours())) * 60.0 - getMin()) * 60.0;
    }

    @Override
    public String toString() {
        return format(val, 3, false);
    }

    public String toStringNoMillis() {
        return format(val, 0, false);
    }

    /**
     * Parses sexagesimal text: an optional sign, then fields separated by ':'.
     */
    static double parse(String s) {
        String text = s.trim();
        boolean negative = text.startsWith("-");
        if (negative || text.startsWith("+")) {
            text = text.substring(1).trim();
        }
        String[] fields = text.split(":");
        double magnitude = 0.0;
        for (int i = fields.length - 1; i >= 0; i--) {
            magnitude = magnitude / 60.0 + Double.parseDouble(fields[i]);
        }
        return negative ? -magnitude : magnitude;
    }

    /**
     * Writes the value as [sign]hh:mm:ss with the given number of decimals of a second, rounded
     * once so that 59.9999 s carries into the minutes.
     */
    static String format(double value, int decimals, boolean plusSign) {
        double scale = Math.pow(10, decimals);
        long units = Math.round(Math.abs(value) * 3600.0 * scale);
        long perMinute = Math.round(60 * scale);
        long perHour = 60 * perMinute;
        String sign = value < 0 ? "-" : (plusSign ? "+" : "");
        String seconds = decimals == 0 ? "%02.0f" : "%0" + (3 + decimals) + "." + decimals + "f";
        return String.format(Locale.ROOT, "%s%02d:%02d:" + seconds, sign, units / perHour,
                (units % perHour) / perMinute, (units % perMinute) / scale);
    }
}
