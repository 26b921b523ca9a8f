/*
 * Stand-in for the telescope control system's data definitions, which are not served: the weather
 * station packet, with only the members this project calls, annotated for Simple XML.
 */
package WRSDataDefinitions.WRSPubData;

import org.joda.time.DateTime;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Root
@Default(required = false)
public class WRSDataPacket {

    private DateTime timestamp;
    private double airTemp_C;
    private double barPressure_mbar;
    private double dewPointCurrentValue;
    private double rainRate;
    private double relativeHumidity;
    private double tempRateOfChange_C;
    private double windDirection_deg;
    private double windSpeed;
    private double tenMinWindGustSpeed;
    private Statistics temperatureStatistics;
    private Statistics windSpeedStatistics;

    public DateTime getTimestamp() {
        return timestamp;
    }

    public double getAirTemp_C() {
        return airTemp_C;
    }

    public double getBarPressure_mbar() {
        return barPressure_mbar;
    }

    public double getDewPointCurrentValue() {
        return dewPointCurrentValue;
    }

    public double getRainRate() {
        return rainRate;
    }

    public double getRelativeHumidity() {
        return relativeHumidity;
    }

    public double getTempRateOfChange_C() {
        return tempRateOfChange_C;
    }

    public double getWindDirection_deg() {
        return windDirection_deg;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public double getTenMinWindGustSpeed() {
        return tenMinWindGustSpeed;
    }

    public Statistics getTemperatureStatistics() {
        return temperatureStatistics;
    }

    public Statistics getWindSpeedStatistics() {
        return windSpeedStatistics;
    }

    @Default(required = false)
    public static class Statistics {

        private double min;
        private double max;
        private double mean;

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }

        public double getMean() {
            return mean;
        }
    }
}
