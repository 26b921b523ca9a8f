package edu.welrivex.lig.common.dct.model;

import WRSDataDefinitions.WRSPubData.WRSDataPacket;

import edu.welrivex.lig.common.utils.DateTimeMatcher;
import edu.welrivex.lig.common.utils.JodaTime;

import java.io.StringWriter;

import org.joda.time.DateTime;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

@Root(name="WRSTelemetry")
public class WRSTelemetry extends BaseTelemetry {
	
	private DateTime timestamp;
	
	/**
	 * With required=false, reading XML that lacks this element still succeeds, and the field keeps
	 * its default of 0.0.
	 */
	@Element(required=false,name="AirTemp")
	private double airTemp;
	
	@Element(required=false,name="BarometricPressure")
	private double barPressure;
	
	@Element(required=false,name="DewPoint")
	private double dewPointCurrentValue;
	
	/**
	 * This is filled from the packet's rain rate, not from a separate total.
	 */
	private double rainTotal;
	
	@Element(required=false,name="RelativeHumidity")
	private double relativeHumidity;
	
	private double minTemp;
	private double maxTemp;
	private double meanTemp;
	private double tempRateOfChange;
	
	@Element(required=false,name="WindDirection")
	private double windDirection;
	@Element(required=false,name="WindSpeed")
	private double windSpeed;
	
	/**
	 * This is filled from the packet's ten-minute gust speed, unlike maxWindSpeed, which comes
	 * from the wind statistics.
	 */
	private double windSpeedMax;
	
	private double minWindSpeed;
	private double maxWindSpeed;
	private double meanWindSpeed;
	
	/**
	 * The Persister needs this no-argument constructor to create instances when reading XML.
	 */
	public WRSTelemetry() {
		
	}
	
	/**
	 * The packet must be non-null, and so must its temperature and wind statistics objects, or a
	 * NullPointerException is thrown partway through copying.
	 */
	public WRSTelemetry(WRSDataPacket wrs) {
		super(true);
		this.timestamp = wrs.getTimestamp();
		this.airTemp = wrs.getAirTemp_C();
		this.barPressure = wrs.getBarPressure_mbar();
		this.dewPointCurrentValue = wrs.getDewPointCurrentValue();
		this.rainTotal = wrs.getRainRate();
		this.relativeHumidity = wrs.getRelativeHumidity();
		this.minTemp = wrs.getTemperatureStatistics().getMin();
		this.maxTemp = wrs.getTemperatureStatistics().getMax();
		this.meanTemp = wrs.getTemperatureStatistics().getMean();
		this.tempRateOfChange = wrs.getTempRateOfChange_C();
		this.windDirection = wrs.getWindDirection_deg();
		this.windSpeed = wrs.getWindSpeed();
		this.windSpeedMax = wrs.getTenMinWindGustSpeed();
		this.minWindSpeed = wrs.getWindSpeedStatistics().getMin();
		this.maxWindSpeed = wrs.getWindSpeedStatistics().getMax();
		this.meanWindSpeed = wrs.getWindSpeedStatistics().getMean();
	}

	/**
	 * @return the timestamp
	 */
	public DateTime getTimestamp() {
		return timestamp;
	}

	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(DateTime timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the airTemp
	 */
	public double getAirTemp() {
		return airTemp;
	}

	/**
	 * @param airTemp the airTemp to set
	 */
	public void setAirTemp(double airTemp) {
		this.airTemp = airTemp;
	}

	/**
	 * @return the barPressure
	 */
	public double getBarPressure() {
		return barPressure;
	}

	/**
	 * @param barPressure the barPressure to set
	 */
	public void setBarPressure(double barPressure) {
		this.barPressure = barPressure;
	}

	/**
	 * @return the dewPointCurrentValue
	 */
	public double getDewPointCurrentValue() {
		return dewPointCurrentValue;
	}

	/**
	 * @param dewPointCurrentValue the dewPointCurrentValue to set
	 */
	public void setDewPointCurrentValue(double dewPointCurrentValue) {
		this.dewPointCurrentValue = dewPointCurrentValue;
	}

	/**
	 * @return the rainTotal
	 */
	public double getRainTotal() {
		return rainTotal;
	}

	/**
	 * @param rainTotal the rainTotal to set
	 */
	public void setRainTotal(double rainTotal) {
		this.rainTotal = rainTotal;
	}

	/**
	 * @return the relativeHumidity
	 */
	public double getRelativeHumidity() {
		return relativeHumidity;
	}

	/**
	 * @param relativeHumidity the relativeHumidity to set
	 */
	public void setRelativeHumidity(double relativeHumidity) {
		this.relativeHumidity = relativeHumidity;
	}

	/**
	 * @return the minTemp
	 */
	public double getMinTemp() {
		return minTemp;
	}

	/**
	 * @param minTemp the minTemp to set
	 */
	public void setMinTemp(double minTemp) {
		this.minTemp = minTemp;
	}

	/**
	 * @return the maxTemp
	 */
	public double getMaxTemp() {
		return maxTemp;
	}

	/**
	 * @param maxTemp the maxTemp to set
	 */
	public void setMaxTemp(double maxTemp) {
		this.maxTemp = maxTemp;
	}

	/**
	 * @return the meanTemp
	 */
	public double getMeanTemp() {
		return meanTemp;
	}

	/**
	 * @param meanTemp the meanTemp to set
	 */
	public void setMeanTemp(double meanTemp) {
		this.meanTemp = meanTemp;
	}

	/**
	 * @return the tempRateOfChange
	 */
	public double getTempRateOfChange() {
		return tempRateOfChange;
	}

	/**
	 * @param tempRateOfChange the tempRateOfChange to set
	 */
	public void setTempRateOfChange(double tempRateOfChange) {
		this.tempRateOfChange = tempRateOfChange;
	}

	/**
	 * @return the windDirection
	 */
	public double getWindDirection() {
		return windDirection;
	}

	/**
	 * @param windDirection the windDirection to set
	 */
	public void setWindDirection(double windDirection) {
		this.windDirection = windDirection;
	}

	/**
	 * @return the windSpeed
	 */
	public double getWindSpeed() {
		return windSpeed;
	}

	/**
	 * @param windSpeed the windSpeed to set
	 */
	public void setWindSpeed(double windSpeed) {
		this.windSpeed = windSpeed;
	}

	/**
	 * @return the windSpeedMax
	 */
	public double getWindSpeedMax() {
		return windSpeedMax;
	}

	/**
	 * @param windSpeedMax the windSpeedMax to set
	 */
	public void setWindSpeedMax(double windSpeedMax) {
		this.windSpeedMax = windSpeedMax;
	}

	/**
	 * @return the minWindSpeed
	 */
	public double getMinWindSpeed() {
		return minWindSpeed;
	}

	/**
	 * @param minWindSpeed the minWindSpeed to set
	 */
	public void setMinWindSpeed(double minWindSpeed) {
		this.minWindSpeed = minWindSpeed;
	}

	/**
	 * @return the maxWindSpeed
	 */
	public double getMaxWindSpeed() {
		return maxWindSpeed;
	}

	/**
	 * @param maxWindSpeed the maxWindSpeed to set
	 */
	public void setMaxWindSpeed(double maxWindSpeed) {
		this.maxWindSpeed = maxWindSpeed;
	}

	/**
	 * @return the meanWindSpeed
	 */
	public double getMeanWindSpeed() {
		return meanWindSpeed;
	}

	/**
	 * @param meanWindSpeed the meanWindSpeed to set
	 */
	public void setMeanWindSpeed(double meanWindSpeed) {
		this.meanWindSpeed = meanWindSpeed;
	}
	
	/**
	 * This demo prints the XML of a default instance, where every element is 0.0, then of one with
	 * sample readings. DateTimeMatcher lets the Persister convert DateTime values, and Format(2)
	 * indents the output by two spaces.
	 */
	public static void main(String[] args) {
		Serializer serializer = new Persister(new DateTimeMatcher(),
				new Format(2));

		StringWriter xmlWriter = new StringWriter();
		WRSTelemetry wt = new WRSTelemetry();
		// A failed write is only printed, so the demo goes on and may print empty XML.
		try {
			serializer.write(wt, xmlWriter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		System.out.println("Default Values:");
		System.out.println(xmlWriter.toString());
		// A fresh writer is used so the second output does not repeat the first.
		xmlWriter = new StringWriter();
		wt = new WRSTelemetry();
		wt.setLoisTimestamp(JodaTime.generateLoisTimestamp());
		wt.setAirTemp(12);
		wt.setDewPointCurrentValue(5);
		wt.setRelativeHumidity(65);
		wt.setWindDirection(120);
		wt.setWindSpeed(.5);
		wt.setBarPressure(1013.25);
		try {
			serializer.write(wt, xmlWriter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		System.out.println("-------------");
		System.out.println("Sample Values:");
		System.out.println(xmlWriter.toString());
	}
}
