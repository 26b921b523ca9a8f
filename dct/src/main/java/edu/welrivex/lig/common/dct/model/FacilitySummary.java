/*
 * Turns one telescope-control status message into display-ready values, and maps part of them to
 * XML under a TCSTelemetry root through Simple annotations. The status constructor reads the
 * nested status objects once and converts them: clock times become Joda values plus text,
 * coordinates become jsky HMS/DMS objects or strings, and angles and minute counts go through
 * shared formatters. The blank constructor and the setters let callers fill or overwrite fields by
 * hand, as main does before writing XML. Fields without @Element exist only in memory. sLst, sUtc
 * and jd are derived once in the status constructor, and later setter calls do not keep them in
 * step with their sources.
 */
package edu.welrivex.lig.common.dct.model;

import TCSDataDefinitions.TCSCommand.TargetConfiguration.RotatorFrameValues;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.FrameValues;
import TCSDataDefinitions.TCSPublicStatus.AccessModeTypes;
import TCSDataDefinitions.TCSPublicStatus.MountGuideModeTypes;
import TCSDataDefinitions.TCSPublicStatus.TCSHealthValues;
import TCSDataDefinitions.TCSPublicStatus.TCSStateValues;
import TCSDataDefinitions.TCSPublicStatus.TCSTcsStatus;

import edu.welrivex.lig.common.dct.utils.HelperUtilities;
import edu.welrivex.lig.common.utils.ApplicationConstants;
import edu.welrivex.lig.common.utils.DateTimeMatcher;
import edu.welrivex.lig.common.utils.JodaTime;

import java.io.StringWriter;
import java.text.DecimalFormat;

import jsky.coords.DMS;
import jsky.coords.HMS;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

@Root(name = "TCSTelemetry")
public class FacilitySummary extends BaseTelemetry {
	
	/**
	 * Written as element TCSLST. Its whole-second text form sLst has no annotation and does not
	 * reach the XML.
	 */
	@Element(required = false, name = "TCSLST")
	private LocalTime lst;
	
	/**
	 * Derived from lst by the status constructor only. Setting lst later through setLst or setLST
	 * does not refresh this string.
	 */
	private	String sLst;
	

	/**
	 * When built from a status, this carries a UTC chronology, so its fields and the sUtc text are
	 * in UTC whatever the JVM zone is.
	 */
	@Element(required = false, name = "TCSUTC")
	private DateTime utc;
	
	/**
	 * Derived from utc by the status constructor only. Setting utc later does not refresh this
	 * string.
	 */
	private	String sUtc;
	
	private HMS currentRA;
	
	private DMS currentDec;
	
	
	/**
	 * Built by the same helpers as currentRA and currentDec, but from the demand position of the
	 * status.
	 */
	@Element(required = false, name = "DemandRa")
	private HMS demandRA;
	
	@Element(required = false, name = "DemandDec")
	private DMS demandDec;
	
	/**
	 * Holds the text from toStringNoMillis of the helper's hour-angle object, not the object
	 * itself.
	 */
	private String currentHA;
	
	private String currentZd;
	/**
	 * Current azimuth and elevation are converted by the helpers and then formatted as text; both
	 * are exported.
	 */
	@Element(required = false, name = "TCSCurrentAzimuth")
	private String currentAz;
	
	@Element(required = false, name = "TCSCurrentElev")
	private String currentEl;
	
	/**
	 * demandAz, demandEl and airmass all go through angleFormatter. Airmass therefore gets the
	 * same digit pattern as the angles, and none of the three is exported.
	 */
	private String demandAz;
	private String demandEl;
	private String airmass;

	/**
	 * Holds the enum's toString text; main sets it the same way from MountGuideModeTypes.
	 */
	@Element(required = false, name = "MountGuideMode")
	private String mountGuideMode;
	
	@Element(required = false, name = "ScienceTargetName")
	private String targetName;
	
	/**
	 * Enum text from the status, in memory only.
	 */
	private String m1CoverState;
	
	/**
	 * These four hold minuteFormatter text of the status limit counts, not numbers, so callers
	 * that compare them must parse them first.
	 */
	private String currentTimeToUnobservable;
	private String timeToBlindSpot;
	private String timeToRotlim;
	private String timeToAzlim;

	/**
	 * The status constructor sets this to "unknown" rather than reading it from the status, so it
	 * holds real text only after setMountDomeAzDiff.
	 */
	@Element(required = false, name = "MountDomeAzimuthDifference")
	private String mountDomeAzDiff;
	
	/**
	 * As a primitive it is always written: false after either constructor unless it is set.
	 */
	@Element(required = false, name = "DomeOccultationWarning")
	private boolean occultationWarning;
	
	/**
	 * Parallactic angle from the pointing positions, in angleFormatter text.
	 */
	@Element(required = false, name = "CurrentParAngle")
	private String currentParAngle;
	
	// Julian date; format: 000.0000
	private String jd;
	
	/**
	 * Wrap counters are copied as they come from the status, with no formatting.
	 */
	private int azCurrentWrap;
	private int rotCurrentWrap;
	
	/**
	 * currentRotPA, currentRotIAA and currentRotIPA are formatted straight from the status values,
	 * with no helper conversion, unlike azimuth and elevation.
	 */
	@Element(required = false, name = "TCSCurrentRotatorPA")
	private String currentRotPA;
	
	@Element(required = false, name = "TCSCurrentRotatorIAA")
	private String currentRotIAA;
	
	/**
	 * The demand rotator angle is formatted like the current ones but is not exported.
	 */
	private	String demandRotPA;
	
	@Element(required = false, name = "TCSCurrentRotatorIPA")
	private String currentRotIPA;
	
	/**
	 * Each proximity flag is copied as given; its distance is angleFormatter text of the distance
	 * in degrees.
	 */
	private boolean sunProximity;
	private String sunDistance;
	
	private boolean moonProximity;
	private String moonDistance;
	
	/**
	 * The status constructor fixes this at "unknown"; main sets a RotatorFrameValues name instead.
	 */
	@Element(required = false, name = "RotatorFrame")
	private String rotatorFrame;
	
	/**
	 * Holds the toString of the demand RA/Dec frame enum.
	 */
	@Element(required = false, name = "TargetFrame")
	private String targetFrame;
	
	/**
	 * The element name is lower case, unlike the rest. As a double it defaults to 0.0 when the
	 * blank constructor is used.
	 */
	@Element(required = false, name = "equinox")
	private double equinox;
	
	/**
	 * The pointing errors use angleErrorFormatter, a separate formatter from the one for the
	 * angles.
	 */
	private	String azError;
	private	String elError;
	
	/**
	 * state, health and accessMode hold enum toString text, so XML readers see names such as the
	 * ones main sets.
	 */
	@Element(required = false, name = "TCSState")
	private String state;
	
	@Element(required = false, name = "TCSHealth")
	private String health;
	
	/**
	 * Copied from the status as a long and exported; the constructor does not interpret it.
	 */
	@Element(required = false, name = "TCSHeartBeat")
	private long heartbeat;
	
	@Element(required = false, name = "TCSAccessMode")
	private String accessMode;
	
	/**
	 * These zenith and observability values are formatted in the status constructor but are not
	 * exported.
	 */
	private String timeToBlindSpotExit;
	private boolean inBlindSpot;
	private String elZenithLimit;
	private String currentTimeToObservable;

	/**
	 * Exported even when false, since it is a primitive.
	 */
	@Element(required = false, name = "InPosition")
	private boolean inPosition;
	
	/**
	 * Copied from the status flag of the same name; not exported.
	 */
	private boolean externalTargetCfgCmdPreviewIsTrue;
	
	/**
	 * Stored as text. The status constructor puts "-999.0" here, and main overwrites it with
	 * "10.0".
	 */
	@Element(required = false, name = "MountTemperature")
	private String mountTemperature;
	
	/**
	 * Set to "unknown" by the status constructor, never read from the status.
	 */
	private	String totalFocusOffset;
	
	/**
	 * Has no annotation and is set only through setLmiCurrentFilters.
	 */
	private String lmiCurrentFilters;

	
	/**
	 * Leaves every field at its Java default (null, 0 or false) and calls the superclass no-arg
	 * constructor. main builds its sample this way and then fills fields through setters.
	 */
	public FacilitySummary()
	{
		// Blank Constructor
	}
	
	/**
	 * Flattens one status message into display strings. tcsStatus and every nested object it
	 * reaches must be non-null, or a NullPointerException escapes and no object is built.
	 * lmiCurrentFilters is not set here and stays null.
	 */
	public FacilitySummary(TCSTcsStatus tcsStatus)
	{
		// Passes true to BaseTelemetry, while the blank constructor takes the superclass no-arg
		// path.
		super(true);
		
		//params read in from TCSTcsStatus class:
		
		this.state = tcsStatus.getTcsState().toString();
		// State and health go first, so a status lacking either fails before any time or pointing
		// data is read.
		this.health = tcsStatus.getTcsHealth().toString();

		// The heartbeat counter is copied unchanged.
		this.heartbeat = tcsStatus.getHeartbeat();		

		// The helper turns the status clock-time value into a LocalTime; sLst on the next line
		// depends on it being set first.
		this.lst = HelperUtilities.getJodaLocalTimeFromDctClockTimes(tcsStatus.getCurrentTimes().getLst());
		// Must follow the lst assignment above. The pattern prints whole seconds only, so
		// 03:40:00.750 becomes "03:40:00".
		this.sLst = this.lst.toString( DateTimeFormat.forPattern("HH:mm:ss"));
		
		// Uses the UTC chronology so the fields and the formatted text below are in UTC, not the
		// JVM's default zone.
		this.utc = new DateTime(tcsStatus.getCurrentTimes().getTime(), ISOChronology.getInstance( DateTimeZone.UTC ) );
		// Time first, then date, separated by two spaces.
		this.sUtc = this.utc.toString( DateTimeFormat.forPattern("HH:mm:ss  yyyy-MM-dd") );
		// The pattern forces at least three integer digits and exactly four decimals. For example,
		// 2456789.123456 is printed as "2456789.1235".
		this.jd = new DecimalFormat("000.0000").format( JodaTime.getJulianDate( tcsStatus.getCurrentTimes().getTime() ) );
		
		// Copied without a check; a null name is simply skipped when writing XML.
		this.targetName = tcsStatus.getPointingPositions().getTargetName();
		
		// The helper returns an object, and only its text form is kept.
		this.currentHA = HelperUtilities.getHourAngleFromDctCurrentHA( tcsStatus.getPointingPositions().getCurrentHA() ).toStringNoMillis();
		// Demand and current coordinates use the same two helpers, so their HMS/DMS values compare
		// directly.
		this.demandRA = HelperUtilities.getRightAscentionFromDct( tcsStatus.getPointingPositions().getDemandRADec().getRa() );
		this.demandDec = HelperUtilities.getDeclinationFromDct( tcsStatus.getPointingPositions().getDemandRADec().getDeclination() );
		// These two values feed no exported element, so they are for in-memory use only.
		this.currentRA = HelperUtilities.getRightAscentionFromDct( tcsStatus.getPointingPositions().getCurrentRADec().getRa() );
		this.currentDec = HelperUtilities.getDeclinationFromDct( tcsStatus.getPointingPositions().getCurrentRADec().getDeclination() );

		// Each azimuth or elevation is first converted by its helper, then formatted with
		// angleFormatter.
		this.demandAz = ApplicationConstants.angleFormatter.format( HelperUtilities.getAzimuthFromDct( tcsStatus.getPointingPositions().getDemandAzEl().getAzimuth()) );
		this.demandEl = ApplicationConstants.angleFormatter.format( HelperUtilities.getElevationFromDct( tcsStatus.getPointingPositions().getDemandAzEl().getElevation() ) );
		
		// The current azimuth and elevation use the same helpers and formatter as the demand
		// values above.
		this.currentAz = ApplicationConstants.angleFormatter.format( HelperUtilities.getAzimuthFromDct( tcsStatus.getPointingPositions().getCurrentAzEl().getAzimuth() ) ) ;
		this.currentEl = ApplicationConstants.angleFormatter.format( HelperUtilities.getElevationFromDct( tcsStatus.getPointingPositions().getCurrentAzEl().getElevation() ) );

		//these are the rotator-relative angles:
		this.demandRotPA = ApplicationConstants.angleFormatter.format( tcsStatus.getPointingPositions().getDemandRotatorPositions().getRotPA() );
		// Rotator angles are passed to angleFormatter directly, without a helper conversion.
		this.currentRotPA = ApplicationConstants.angleFormatter.format( tcsStatus.getPointingPositions().getCurrentRotatorPositions().getRotPA() );
		this.currentRotIPA = ApplicationConstants.angleFormatter.format( tcsStatus.getPointingPositions().getCurrentRotatorPositions().getRotIPA() );
		this.currentRotIAA = ApplicationConstants.angleFormatter.format( tcsStatus.getPointingPositions().getCurrentRotatorPositions().getIaa() );

		// Wrap counters are plain ints copied from the top-level status, not from the pointing
		// positions.
		this.azCurrentWrap = tcsStatus.getAzCurrentWrap();
		this.rotCurrentWrap = tcsStatus.getRotCurrentWrap();

		// Both errors come from one AzElError object, so a missing object stops construction here.
		this.azError = ApplicationConstants.angleErrorFormatter.format( tcsStatus.getPointingPositions().getAzElError().getAzError() );
		this.elError = ApplicationConstants.angleErrorFormatter.format( tcsStatus.getPointingPositions().getAzElError().getElError() );

		// Zenith distance, blind-spot flag and elevation limit all come from the same zenith
		// sub-object of the limits.
		this.currentZd = ApplicationConstants.angleFormatter.format( tcsStatus.getLimits().getZenith().getCurrentZD_deg() );
		this.inBlindSpot = tcsStatus.getLimits().getZenith().isInBlindSpotIsTrue();
		this.elZenithLimit = ApplicationConstants.angleFormatter.format( tcsStatus.getLimits().getZenith().getElZenithLimit_deg() );
		// Minute counts use minuteFormatter, giving them a pattern separate from the angles.
		this.currentTimeToUnobservable = ApplicationConstants.minuteFormatter.format( tcsStatus.getLimits().getCurrentTimeToUnobservable_min() );
		this.currentTimeToObservable = ApplicationConstants.minuteFormatter.format( tcsStatus.getLimits().getCurrentTimeToObservable_min() );

		// Limit times for azimuth, rotator and blind-spot entry and exit follow the same
		// minuteFormatter path.
		this.timeToAzlim = ApplicationConstants.minuteFormatter.format( tcsStatus.getLimits().getTimeToAzLimit_min() );
		this.timeToRotlim = ApplicationConstants.minuteFormatter.format( tcsStatus.getLimits().getTimeToRotLimit_min() );
		this.timeToBlindSpot = ApplicationConstants.minuteFormatter.format( tcsStatus.getLimits().getZenith().getTimeToBlindSpot_min() );
		this.timeToBlindSpotExit = ApplicationConstants.minuteFormatter.format( tcsStatus.getLimits().getZenith().getTimeToBlindSpotExit_min() );
		
		// Sun and Moon each supply a distance in degrees, formatted as an angle, and a flag copied
		// as given.
		this.sunDistance = ApplicationConstants.angleFormatter.format( tcsStatus.getLimits().getSunProximity().getDistance_deg() );
		this.sunProximity = tcsStatus.getLimits().getSunProximity().isProximityFlag();
		this.moonDistance = ApplicationConstants.angleFormatter.format( tcsStatus.getLimits().getMoonProximity().getDistance_deg() );
		this.moonProximity = tcsStatus.getLimits().getMoonProximity().isProximityFlag();

		// Copied flag, written to XML as InPosition.
		this.inPosition = tcsStatus.isInPositionIsTrue();
		
		// These three enums are stored as their toString text; a null enum would throw here.
		this.m1CoverState = tcsStatus.getM1CoverState().toString();
		this.mountGuideMode = tcsStatus.getMountGuideMode().toString();
		this.accessMode = tcsStatus.getAccessMode().toString();

		// Parallactic angle and airmass share angleFormatter.
		this.currentParAngle = ApplicationConstants.angleFormatter.format( tcsStatus.getPointingPositions().getCurrentParAngle() );
		this.airmass = ApplicationConstants.angleFormatter.format( tcsStatus.getLimits().getAirmass() );
		// The flag is copied without interpretation.
		this.externalTargetCfgCmdPreviewIsTrue = tcsStatus.isExternalTargetCfgCmdPreviewIsTrue();
		
		// Except for the target frame and equinox, these are not read from tcsStatus. They start at
		// fixed values that callers can overwrite through the setters.
		this.rotatorFrame = "unknown";
		// Frame and equinox come from the demand RA/Dec, the same object as demandRA and
		// demandDec.
		this.targetFrame = tcsStatus.getPointingPositions().getDemandRADec().getFrame().toString();
		this.equinox = tcsStatus.getPointingPositions().getDemandRADec().getEquinoxYear();

		// Numeric-looking text, not a parsed value; isMountTemperature returns it unchanged.
		this.mountTemperature = "-999.0";
		this.totalFocusOffset = "unknown";
		this.mountDomeAzDiff = "unknown";
		// Explicitly false, which matches the primitive default.
		this.occultationWarning = false;
	}
	

	
	
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getHealth() {
		return health;
	}

	public void setHealth(String health) {
		this.health = health;
	}

	/**
	 * Returns the heartbeat as copied or as set; no freshness check is made.
	 */
	public long getHeartbeat() {
		return heartbeat;
	}

	public void setHeartbeat(long heartbeat) {
		this.heartbeat = heartbeat;
	}

	/**
	 * getLST/setLST and getLst/setLst read and write the same field.
	 */
	public LocalTime getLST() {
		return lst;
	}

	public void setLST(LocalTime lST) {
		lst = lST;
	}

	/**
	 * getMJD/setMJD and getJd/setJd read and write the same jd field. That field holds the
	 * "000.0000" text built in the status constructor.
	 */
	public String getMJD() {
		return jd;
	}

	public void setMJD(String mJD) {
		jd = mJD;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getCurrentHA() {
		return currentHA;
	}

	public void setCurrentHA(String currentHA) {
		this.currentHA = currentHA;
	}

	/**
	 * Returns the HMS object itself, so changes made to it by a caller show up in this summary.
	 */
	public HMS getDemandRA() {
		return demandRA;
	}

	public void setDemandRA(HMS demandRA) {
		this.demandRA = demandRA;
	}

	public DMS getDemandDec() {
		return demandDec;
	}

	public void setDemandDec(DMS demandDec) {
		this.demandDec = demandDec;
	}




	public HMS getCurrentRA() {
		return currentRA;
	}

	public void setCurrentRA(HMS currentRA) {
		this.currentRA = currentRA;
	}

	public DMS getCurrentDec() {
		return currentDec;
	}

	public void setCurrentDec(DMS currentDec) {
		this.currentDec = currentDec;
	}

	public String getDemandAz() {
		return demandAz;
	}

	public void setDemandAz(String demandAz) {
		this.demandAz = demandAz;
	}

	public String getDemandEl() {
		return demandEl;
	}

	public void setDemandEl(String demandEl) {
		this.demandEl = demandEl;
	}

	public String getCurrentAz() {
		return currentAz;
	}

	public void setCurrentAz(String currentAz) {
		this.currentAz = currentAz;
	}

	public String getCurrentEl() {
		return currentEl;
	}

	public void setCurrentEl(String currentEl) {
		this.currentEl = currentEl;
	}

	public String getDemandRotPA() {
		return demandRotPA;
	}

	public void setDemandRotPA(String demandRotPA) {
		this.demandRotPA = demandRotPA;
	}

	public String getCurrentRotPA() {
		return currentRotPA;
	}

	public void setCurrentRotPA(String currentRotPA) {
		this.currentRotPA = currentRotPA;
	}

	public String getCurrentRotIPA() {
		return currentRotIPA;
	}

	public void setCurrentRotIPA(String currentRotIPA) {
		this.currentRotIPA = currentRotIPA;
	}

	public String getCurrentRotIAA() {
		return currentRotIAA;
	}

	public void setCurrentRotIAA(String currentRotIAA) {
		this.currentRotIAA = currentRotIAA;
	}

	public int getAzCurrentWrap() {
		return azCurrentWrap;
	}

	public void setAzCurrentWrap(int azCurrentWrap) {
		this.azCurrentWrap = azCurrentWrap;
	}

	public int getRotCurrentWrap() {
		return rotCurrentWrap;
	}

	public void setRotCurrentWrap(int rotCurrentWrap) {
		this.rotCurrentWrap = rotCurrentWrap;
	}

	public String getAzError() {
		return azError;
	}

	public void setAzError(String azError) {
		this.azError = azError;
	}

	public String getElError() {
		return elError;
	}

	public void setElError(String elError) {
		this.elError = elError;
	}

	public String getCurrentZd() {
		return currentZd;
	}

	public void setCurrentZd(String currentZd) {
		this.currentZd = currentZd;
	}

	public boolean isInBlindSpot() {
		return inBlindSpot;
	}

	public void setInBlindSpot(boolean inBlindSpot) {
		this.inBlindSpot = inBlindSpot;
	}

	public String getElZenithLimit() {
		return elZenithLimit;
	}

	public void setElZenithLimit(String elZenithLimit) {
		this.elZenithLimit = elZenithLimit;
	}

	public String getCurrentTimeToUnobservable() {
		return currentTimeToUnobservable;
	}

	public void setCurrentTimeToUnobservable(String currentTimeToUnobservable) {
		this.currentTimeToUnobservable = currentTimeToUnobservable;
	}

	public String getCurrentTimeToObservable() {
		return currentTimeToObservable;
	}

	public void setCurrentTimeToObservable(String currentTimeToObservable) {
		this.currentTimeToObservable = currentTimeToObservable;
	}

	public String getTimeToAzlim() {
		return timeToAzlim;
	}

	public void setTimeToAzlim(String timeToAzlim) {
		this.timeToAzlim = timeToAzlim;
	}

	public String getTimeToRotlim() {
		return timeToRotlim;
	}

	public void setTimeToRotlim(String timeToRotlim) {
		this.timeToRotlim = timeToRotlim;
	}

	public String getTimeToBlindSpot() {
		return timeToBlindSpot;
	}

	public void setTimeToBlindSpot(String timeToBlindSpot) {
		this.timeToBlindSpot = timeToBlindSpot;
	}

	public String getTimeToBlindSpotExit() {
		return timeToBlindSpotExit;
	}

	public void setTimeToBlindSpotExit(String timeToBlindSpotExit) {
		this.timeToBlindSpotExit = timeToBlindSpotExit;
	}

	public String getSunDistance() {
		return sunDistance;
	}

	public void setSunDistance(String sunDistance) {
		this.sunDistance = sunDistance;
	}

	public boolean isSunProximity() {
		return sunProximity;
	}

	public void setSunProximity(boolean sunProximity) {
		this.sunProximity = sunProximity;
	}

	public String getMoonDistance() {
		return moonDistance;
	}

	public void setMoonDistance(String moonDistance) {
		this.moonDistance = moonDistance;
	}

	public boolean isMoonProximity() {
		return moonProximity;
	}

	public void setMoonProximity(boolean moonProximity) {
		this.moonProximity = moonProximity;
	}

	public boolean isInPosition() {
		return inPosition;
	}

	public void setInPosition(boolean inPosition) {
		this.inPosition = inPosition;
	}

	public String getM1CoverState() {
		return m1CoverState;
	}

	public void setM1CoverState(String m1CoverState) {
		this.m1CoverState = m1CoverState;
	}

	public String getMountGuideMode() {
		return mountGuideMode;
	}

	public void setMountGuideMode(String mountGuideMode) {
		this.mountGuideMode = mountGuideMode;
	}

	public String getAccessMode() {
		return accessMode;
	}

	public void setAccessMode(String accessMode) {
		this.accessMode = accessMode;
	}


	/**
	 * Same field as getLST.
	 */
	public LocalTime getLst() {
		return lst;
	}

	/**
	 * Same field as setLST; sLst is not recomputed.
	 */
	public void setLst(LocalTime lst) {
		this.lst = lst;
	}

	/**
	 * Returns the stored DateTime; after the status constructor it carries a UTC chronology.
	 */
	public DateTime getUtc() {
		return utc;
	}

	/**
	 * Replaces utc only; sUtc and jd keep the text derived from the old value.
	 */
	public void setUtc(DateTime utc) {
		this.utc = utc;
	}


	/**
	 * Same field as getMJD, holding the "000.0000" text.
	 */
	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public String getCurrentParAngle() {
		return currentParAngle;
	}

	public void setCurrentParAngle(String currentParAngle) {
		this.currentParAngle = currentParAngle;
	}

	public String getAirmass() {
		return airmass;
	}

	public void setAirmass(String airmass) {
		this.airmass = airmass;
	}

	public boolean isExternalTargetCfgCmdPreviewIsTrue() {
		return externalTargetCfgCmdPreviewIsTrue;
	}

	public void setExternalTargetCfgCmdPreviewIsTrue(boolean externalTargetCfgCmdPreviewIsTrue) {
		this.externalTargetCfgCmdPreviewIsTrue = externalTargetCfgCmdPreviewIsTrue;
	}

	public String getRotatorFrame() {
		return rotatorFrame;
	}

	public void setRotatorFrame(String rotatorFrame) {
		this.rotatorFrame = rotatorFrame;
	}

	public String getTargetFrame() {
		return targetFrame;
	}

	public void setTargetFrame(String targetFrame) {
		this.targetFrame = targetFrame;
	}

	public double getEquinox() {
		return equinox;
	}

	public void setEquinox(double equinox) {
		this.equinox = equinox;
	}

	/**
	 * Null after the blank constructor, since only the status constructor fills it.
	 */
	public String getSLst() {
		return sLst;
	}

	/**
	 * Writes the text only; lst is not parsed from it, so the two can disagree.
	 */
	public void setSLst(String sLst) {
		this.sLst = sLst;
	}

	/**
	 * Null after the blank constructor; it is the "HH:mm:ss  yyyy-MM-dd" text when the status
	 * constructor built it.
	 */
	public String getsUtc() {
		return sUtc;
	}

	public void setsUtc(String sUtc) {
		this.sUtc = sUtc;
	}

	/**
	 * This is the only reader of mountTemperature. It returns the stored string, which is "-999.0"
	 * after the status constructor unless it is set again.
	 */
	public String isMountTemperature() {
		return mountTemperature;
	}

	public void setMountTemperature(String mountTemperature) {
		this.mountTemperature = mountTemperature;
	}

	public String getTotalFocusOffset() {
		return totalFocusOffset;
	}

	public void setTotalFocusOffset(String totalFocusOffset) {
		this.totalFocusOffset = totalFocusOffset;
	}

	public String getMountDomeAzDiff() {
		return mountDomeAzDiff;
	}

	public void setMountDomeAzDiff(String mountDomeAzDiff) {
		this.mountDomeAzDiff = mountDomeAzDiff;
	}

	
	public boolean isOccultationWarning() {
		return occultationWarning;
	}

	public void setOccultationWarning(boolean occultationWarning) {
		this.occultationWarning = occultationWarning;
	}
	

	public String getLmiCurrentFilters() {
		return lmiCurrentFilters;
	}

	public void setLmiCurrentFilters(String lmiCurrentFilters) {
		this.lmiCurrentFilters = lmiCurrentFilters;
	}

	/**
	 * Builds a hand-filled sample and prints its XML to stdout. Fields left unset are null and are
	 * skipped, since every element is optional.
	 */
	public static void main(String[] args) {
		
		// The blank constructor leaves everything unset, so each value below is set by hand.
		FacilitySummary fs = new FacilitySummary();

		// The timestamp setter is inherited from BaseTelemetry.
		fs.setLoisTimestamp( JodaTime.generateLoisTimestamp() );

		// Enum names go in as their toString text, as the status constructor would store them.
		fs.setState( TCSStateValues.ENABLED.toString() );
		fs.setAccessMode(AccessModeTypes.Operator.toString() );
		fs.setHealth(TCSHealthValues.WARNING.toString());
		// 03:40:00.000 local sidereal time. sLst stays null because only the status constructor
		// derives it.
		fs.setLst( new LocalTime(3, 40, 0, 0) );
		// Uses the current instant in UTC.
		fs.setUtc( new DateTime(ISOChronology.getInstance( DateTimeZone.UTC ) ) );

		// 16.5333 hours is about 16h 31m 59.9s (0.5333 × 60 = 31.998 min).
		fs.setDemandRA( new HMS(16.5333) );
		// 45.3333 degrees is about 45° 19' 59.9" (0.3333 × 60 = 19.998 arcmin).
		fs.setDemandDec( new DMS(45.3333) );
		
		// These strings bypass the formatters, so their digit counts differ from the text built
		// from a status.
		fs.setCurrentParAngle("20.0");
		fs.setCurrentAz("150.00");
		fs.setCurrentEl("60.0");
		
		fs.setHeartbeat(42);
		
		fs.setTargetName("Test Science Target");
		fs.setCurrentRotPA("15.0");
		fs.setInPosition(true);
		
		fs.setCurrentRotIAA("25.0");
		fs.setCurrentRotIPA("35.0");
		// Replaces "unknown", the value the status constructor would leave here.
		fs.setRotatorFrame( RotatorFrameValues.Target.toString() );
		fs.setTargetFrame( FrameValues.FK5.toString() );
		fs.setMountTemperature( "10.0" );
		
		fs.setMountGuideMode( MountGuideModeTypes.OpenLoop.toString() );
		fs.setMountDomeAzDiff("1.0");

		// Format(2) indents nested elements by two spaces. The matcher is what Simple consults to
		// turn attribute types it does not handle itself, such as the Joda fields, into text.
		Serializer serializer = new Persister( new DateTimeMatcher(), new Format(2) );

		// Collects the XML in memory so it can be printed in one call.
		StringWriter xmlWriter = new StringWriter();
		
		// A write failure is only printed. Whatever reached the writer is still printed below,
		// which may be empty or partial XML.
		try {
			serializer.write(fs, xmlWriter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Prints whatever the writer holds, whether or not the write succeeded.
		System.out.println( xmlWriter.toString() );
		
	}
		
}
