/*
 * Stand-in for the telescope control system's data definitions, which are not served: a plain
 * data class with only the members this project calls, annotated for Simple XML.
 */
package TCSDataDefinitions.TCSPublicStatus;

import org.joda.time.DateTime;
import org.simpleframework.xml.Default;

@Default(required = false)
public class CurrentTimes {

    private ClockTimes lst;
    private DateTime time;

    public ClockTimes getLst() {
        return lst;
    }

    public DateTime getTime() {
        return time;
    }

    /**
     * A time or an angle in hours, minutes and seconds.
     */
    @Default(required = false)
    public static class ClockTimes {

        private double hours;
        private double minutesTime;
        private double secondsTime;

        public double getHours() {
            return hours;
        }

        public void setHours(double hours) {
            this.hours = hours;
        }

        public double getMinutesTime() {
            return minutesTime;
        }

        public double getSecondsTime() {
            return secondsTime;
        }
    }
}
