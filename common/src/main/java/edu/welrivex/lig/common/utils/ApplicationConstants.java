/*
 * Collects the shared values of the common module in one non-instantiable holder. These are
 * property key strings, command texts for the motion cards and the LOIS camera software, component
 * identifiers, number and date formatters, input-format hints and display labels. Every member is
 * static and final, and the class holds no logic, so callers read the values directly. Related
 * values are tied by concatenation rather than by code, as with the query keys that append QUERY.
 */
package edu.welrivex.lig.common.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Constants shared across the application: property keys, command strings,
 * component names, formatters and display texts.
 */

public class ApplicationConstants {
	/**
	 * The private constructor stops instances from being made, since the class holds only static
	 * values.
	 */
	private ApplicationConstants() {};

/*****************************************************************************
********************	Guider Related Constants ********************
*****************************************************************************/
	/**
	 * Key string referencing property indicating if guiding is enabled
	 */
	public static final String GUIDE_ENABLED = "guideEnabled";
	 /**
	 * Key string referencing property indicating if guided offset values will be used
	 */
	public static final String GUIDED_OFFSET_ENABLED = "guidedOffsetEnabled";
	 /**
	 * Key string referencing property indicating if WFS parameters will be displayed
	 */
	public static final String WFS_ENABLED = "wfsEnabled";
	 /**
	 * Key string referencing property of threshold required to start a dither
	 */
	public static final String DITHER_TOLERANCE = "ditherTolerance";
	 /**
	 * Key string referencing property indicating if using DDT or TCS to slew
	 */
	public static final String SLEW_COMMAND = "slewCommand";
/*****************************************************************************
********************	File and I/O Related Constants ********************
*****************************************************************************/
/** 
 * Allows program to use whatever IO file separator scheme works best
 */
	public static final String FILE_SEPARATOR = System.getProperty("file.separator");
	/**
	 * Read from the JVM at class load, so it is platform dependent, for example "\n" on Unix and
	 * "\r\n" on Windows. Unlike the literal strings, it is not a compile-time constant.
	 */
	public static final String CR = System.getProperty("line.separator");
	/**
	 * Two characters, each a regex anchor when unescaped, so splitting on it with String.split
	 * needs Pattern.quote or escaping.
	 */
	public static final String LOIS_DELIMITER = "^^";
	public static final String INFO_DELIMITER = "=";
	public static final String COORDINATE_DELIMITER = ",";	

	/**
	 * Single-letter function codes for the X, Y and focus probe axes and the filter. The focus
	 * code "Z" is the same letter that ends the ".Z" entries of COMPLEX_HOME_PROBE_FUNCTIONS.
	 */
	public static final String FUNCTION_X_PROBE = "X";
	public static final String FUNCTION_Y_PROBE = "Y";
	public static final String FUNCTION_FOCUS_PROBE = "Z";
	public static final String FUNCTION_FILTER = "F";
	/**
	 * Property keys for telescope and instrument state values, spelled as plain camel-case
	 * strings.
	 */
	public static final String TCS_ROTATOR_POSITION_ANGLE = "tcsRotatorPositionAngle";
	public static final String TCS_ROTATOR_INSTRUMENT_POSITION_ANGLE = "tcsRotatorInstrumentPositionAngle";
	public static final String TCS_INSTRUMENT_ALIGNMENT_ANGLE = "tcsInstrumentAlignmentAngle";
	public static final String TCS_IMAGE_PARALLACTIC_ANGLE = "tcsImageParallacticAngle";
	public static final String TCS_CURRENT_RA = "tcsCurrentRA";
	public static final String TCS_CURRENT_DEC = "tcsCurrentDEC";
	public static final String MOUNT_GUIDE_MODE = "mountGuideMode";
	public static final String SCIENCE_TARGET = "scienceTarget";
	public static final String FOLD_MIRRORS_STATE = "foldMirrorsState";
	public static final String INSTRUMENT_COVER_STATE = "instrumentCoverState";
	public static final String PROBE_FUNCTION_STATUS = "probeFunctionStatus";
	public static final String JOE_OK = "ok";

	public static final String QUERY = "Query";
	/**
	 * Each query key is the property name, a dot and QUERY, for example "probeState.Query".
	 * Because the result is a compile-time constant, classes that use these keys keep the old text
	 * until they are rebuilt after QUERY changes.
	 */
	public static final String PROBE_STATE_QUERY ="probeState."+ApplicationConstants.QUERY;
	public static final String PROBE_NAME_QUERY = "probeName."+ApplicationConstants.QUERY;
	public static final String PROBE_FOCAL_PLANE_COORDINATE_QUERY = "probeFocalPlaneCoordinate."+ApplicationConstants.QUERY;
	public static final String PROBE_STAGE_COORDINATE_QUERY = "probeStageCoordinate."+ApplicationConstants.QUERY;
	
	/**
	 * Five axis names in a fixed order; entries are reached by position or by scanning, so
	 * reordering changes what an index means.
	 */
	public static final String[] AXIS_NAMES = new String[]{"AX","AY","AZ","AT","AU"};
	public static final String[] OMSCARD_FLAG_TYPES = new String[]{"DONE","LIMIT","SLIP","COMMAND_ERROR"};
	
/*****************************************************************************
********************	Component Related Constants ********************
*****************************************************************************/
/**
 * Specific component names to allow generic coding
 */
	public static final String[] FOLD_MIRROR_FUNCTIONS = new String[]{"FM-A","FM-B","FM-C","FM-D"};
	/**
	 * DEVENY_* and INSTRUMENT_COVER_FUNCTION are short component codes used alongside the array
	 * names above.
	 */
	public static final String INSTRUMENT_COVER_FUNCTION = "IC";
	/**
	 * Repeats all four FOLD_MIRROR_FUNCTIONS entries as separate literals, plus two ".Z" entries,
	 * so renaming a fold mirror means editing both arrays.
	 */
	public static final String[] COMPLEX_HOME_PROBE_FUNCTIONS = new String[]{"RC1.Z","RC2.Z","FM-A","FM-B","FM-C","FM-D"};
	public static final String[] LMI_FILTER_FUNCTIONS = new String[]{"LMI.F1","LMI.F2"};
	public static final String DEVENY_SLIT_WIDTH_FUNCTION = "DSW";
	public static final String DEVENY_COLLIMATOR_FOCUS_FUNCTION = "DCF";
	public static final String DEVENY_GRATING_TILT_FUNCTION = "DGT";
/*****************************************************************************
********************	C.C.D. Camera Constants ********************
*****************************************************************************/
	public static final String CCD_PRIMARY_TEMPERATURE = "ccdPrimaryTemp";
	public static final String CCD_SECONDARY_TEMPERATURE = "ccdSecondaryTemp";

	/**
	 * Property keys for filter and focus positions, kept beside the camera temperature keys.
	 */
	public static final String FILTER_POSITION = "filterPosition";
	public static final String FOCUS_POSITION = "focusPosition";

	/**
	 * Property keys for three LED values, told apart only by prefix.
	 */
	public static final String RR_LED_VALUE = "rrLedValue";
	public static final String SH_LED_VALUE = "shLedValue";
	public static final String ONE_HZ_LED_VALUE = "oneHzLedValue";

	/**
	 * Keys for the current guide frame number and the total frame count.
	 */
	public static final String GDR_FRAME_NUMBER = "guideFrameNumber";
	public static final String GDR_TOTAL_FRAMES = "guideTotalFrames";
/*****************************************************************************
********************	General Mechanical/Probe Related Constants ********************
*****************************************************************************/
  /**
	 * Commands sent to all axes to report their positions (and encoder values).
	 */
	public static final String ALL_AXES_REPORT_POSITION = "AA; RP; RQC;" ;
	/**
	 * Same as ALL_AXES_REPORT_POSITION with an extra "RE;" step before "RQC;", so the reply
	 * carries encoder values as well as positions.
	 */
	public static final String ALL_AXES_REPORT_ENCODER = "AA; RP; RE; RQC;" ;
	/**
	 * Two-character line endings for the RP and RE replies; ",0" and ",," differ in the last
	 * character, so an endsWith test can tell the two apart.
	 */
	public static final String RP_END_OF_LINE = ",0";
	public static final String RE_END_OF_LINE = ",,";
	/**
	 * Minimum value of the RQC reply.
	 */
	public static final int RQC_MIN_VALUE = 1000;


/*****************************************************************************
********************	General LOIS Related Constants ********************
*****************************************************************************/
	
	/**
	 * Constant strings representation of commands to abort the series or the current exposure 
	 */
	public static final String LOIS_ABORT_COMMAND = "abexp -asyn";
	/**
	 * Both LOIS commands end in the same "-asyn" option; only the command word differs.
	 */
	public static final String LOIS_STOP_SERIES_COMMAND = "nstop -asyn";

/*****************************************************************************
********************	General OMS Related Constants ********************
*****************************************************************************/
	
	/**
	 * Default value for socket probes.
	 */
	public static final int DEFAULT_TIME_BETWEEN_ACTIVE_SOCKET_PROBES = 30000;
	/**
	 * Default time out value for socket probes. 
	 */
	public static final int DEFAULT_SOCKET_PROBES_FREQUENCY_TIMEOUT = 10;
	/**
	 * Identification string of the OMS cards
	 */
	public static final String OMS_CARD_IDENTIFICATION = "Oregon Micro Systems";
		
/*****************************************************************************
********************	Store Ctl Popup Window Constants ********************
*****************************************************************************/
	
	/**
	 * Constant strings for Popup Window
	 */
	public static final String STORE_ON_COMMAND = "store_ctl store=on";
	/**
	 * The store on and off commands differ only in the value after "store=".
	 */
	public static final String STORE_OFF_COMMAND = "store_ctl store=off";
	/**
	 * The format hints are display texts. Square brackets mark trailing fields shown as optional,
	 * and quoted fields hold a name or title. This newer list form uses colon-separated
	 * sexagesimal values, while OBSERVER_LIST_INPUT_FORMAT uses spaces and places epoch and proper
	 * motion before the brackets.
	 */
	public static final String NEW_OBSERVER_LIST_INPUT_FORMAT = "\"NAME\" hh:mm:ss.s +/-dd:mm:ss.s [PM(RA) PM(Dec) mag diffRA diffDec rotatorPA rotatorFrame]";
	public static final String OBSERVER_LIST_INPUT_FORMAT = "\"NAME\" hh mm ss.s +/-dd mm ss.s epoch PM(RA) PM(Dec) mag [diffRA diffDec]";
	/**
	 * The dither pattern hint starts with a quoted title and ends with a quoted comment. The slew
	 * variant adds coordinates, motion and rotator fields between them.
	 */
	public static final String DITHER_PATTERN_INPUT_FORMAT = "\"Title\" exposureTime offset1 offset2 filterName \"Comment\"";
	public static final String SLEW_DITHER_PATTERN_INPUT_FORMAT = "\"Title\" hh:mm:ss.s +/-dd:mm:ss.s exposureTime numExposures filterName PM(RA) PM(Dec) epoch dRA dDEC PA Frame Xi Eta \"Comment\"";

/***************************************************************************
 * ***** Formatters ********
*****************************************************************************/

	public static final NumberFormat angleFormatter = new DecimalFormat("##0.00");
	/**
	 * Separate positive and negative subpatterns force a sign, so 1.5 formats as "+1.50" and -1.5
	 * as "-1.50". angleFormatter would show 1.5 as "1.50".
	 */
	public static final NumberFormat angleErrorFormatter = new DecimalFormat("+##0.00;-##0.00");
	/**
	 * Keeps one decimal, for example 3.27 becomes "3.3". degreeFormatter keeps three, for example
	 * 0.5 becomes "0.500".
	 */
	public static final NumberFormat minuteFormatter = new DecimalFormat("#0.0");
	public static final NumberFormat degreeFormatter = new DecimalFormat("#0.000");
	
	/**
	 * Joda ISO formatters: hourMinuteSecond gives "HH:mm:ss", and dateTimeNoMillis gives a full
	 * date-time with zone offset but no milliseconds.
	 */
	public static final DateTimeFormatter READOUT_TIME_FORMATTER = ISODateTimeFormat.hourMinuteSecond();
	public static final DateTimeFormatter TARGET_LIST_TIME_FORMATTER = ISODateTimeFormat.dateTimeNoMillis();

	/**
	 * The MLM mask on and off commands differ only in their second letter. MLM_MASK_COMMAND_PAUSE
	 * is a long that goes with them.
	 */
	public static final String MLM_MASK_ON_COMMAND = "BH7";	
	public static final String MLM_MASK_OFF_COMMAND = "BL7";
	public static final long MLM_MASK_COMMAND_PAUSE = 1000;
	/**
	 * Command strings for switching auto focus, distinct from the AUTO_FOCUS_*_TEXT display labels
	 * below.
	 */
	public static final String AUTO_FOCUS_ENABLED_COMMAND = "AutoFocusEnabled";
	public static final String AUTO_FOCUS_DISABLED_COMMAND = "AutoFocusDisabled";
		
	/**
	 * Display texts for the mask and auto focus states; they are separate values from the command
	 * strings, so changing a label leaves the command unchanged.
	 */
	public static final String MLM_MASK_ON_TEXT = "MLM Mask On";
	public static final String MLM_MASK_OFF_TEXT = "MLM Mask OFF";
	public static final String AUTO_FOCUS_ON_TEXT = "Auto Focus Enabled";
	public static final String AUTO_FOCUS_OFF_TEXT = "Auto Focus Disabled";
	/**
	 * UNKNOWN_TEXT ("???") and UNKNOWN ("UNKNOWN") are different strings, so a comparison against
	 * one will not match the other.
	 */
	public static final String UNKNOWN_TEXT = "???";
	public static final String REJECTED_COMMAND_TEXT = "Rejected Command:";
	/**
	 * Short source names for display and tagging; TCS_TEXT and GDR_TEXT below continue the set.
	 */
	public static final String DOME_TEXT = "DOME";
	public static final String AOS_TEXT = "AOS";

	public static final String TCS_TEXT = "TCS";
	public static final String GDR_TEXT = "GDR";
	public static final String UNKNOWN = "UNKNOWN";	
	/**
	 * Strings used to indicate if an action has been completed
	 */
	public static final String ACTION_COMPLETION_KEY = "COMPLETED_ACTION";
	/**
	 * Values stored under ACTION_COMPLETION_KEY to name which kind of action finished.
	 */
	public static final String ACTION_EXPOSURE = "EXPOSURE";
	public static final String ACTION_MOVE = "MOVE";
	public static final String ACTION_FILTER = "FILTER";
	
/*****************************************************************************
********************	Guider Related Constants ********************
*****************************************************************************/
	public static final String RC2_COLOR = "SWT.COLOR_BLUE";
	/**
	 * Holds the text names of SWT colour constants rather than SWT colour ids, so a consumer must
	 * map the string to a colour itself.
	 */
	public static final String RC1_COLOR = "SWT.COLOR_RED";

	/**
	 * Three search radii in ascending order, small to large, as floats.
	 */
	public static final float SEARCH_RADIUS_SMALL = 0.45F;
	public static final float SEARCH_RADIUS_MEDIUM = 3.0F;
	public static final float SEARCH_RADIUS_LARGE = 5.0F;

	
}
