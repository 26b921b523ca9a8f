package edu.welrivex.lig.common.dct.utils;

import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.Azimuth;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.Declination;
import TCSDataDefinitions.TCSCommand.TargetConfiguration.Target.FixedTarget.Elevation;
import TCSDataDefinitions.TCSPublicStatus.CurrentTimes.ClockTimes;

import WFSDataDefinitions.WFSPubData.WavefrontData;

import edu.welrivex.lig.common.dct.model.GwavesGenericCommand;
import edu.welrivex.lig.common.dct.model.GwavesStageCommand;
import edu.welrivex.lig.common.dct.model.LMITelemetry;
import edu.welrivex.lig.common.dct.model.OMSCard;
import edu.welrivex.lig.common.dct.model.OMSCardAxis;
import edu.welrivex.lig.common.dct.model.OffsetParameters;
import edu.welrivex.lig.common.dct.model.Pdu;
import edu.welrivex.lig.common.model.Filter;
import edu.welrivex.lig.common.model.FilterWheel;
import edu.welrivex.lig.common.utils.ApplicationConstants;
import edu.welrivex.lig.common.utils.DateTimeMatcher;
import edu.welrivex.lig.common.utils.LoggerUtilities;
import edu.welrivex.lig.jms.core.Messenger;
import edu.welrivex.lig.jms.utils.JmsUtilities;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jsky.coords.DMS;
import jsky.coords.HMS;

import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.joda.time.LocalTime;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * Utility class providing methods used by DCT2000 components.
 * 
 * <p>This class provides the following functionality to the
 * DCT2000 components. Most methods dealing with creation of message
 * types specific to the DCT2000.</p>
 * 
 * <ul>
 * 	<li>retrieval of wavefront data</li>
 *  <li>retrieval of OMS card library</li> 
 *  <li>generating LMI filter stage move commands</li>
 *  <li>sending LMI telemetry message</li> 
 *  <li>sending Joe stage move commands</li> 
 *  <li>sending MLM command</li>
 *  <li>generating Probe info text</li>
 *  <li>retrieval of probe parameters and transform</li>
 *  <li>retrieval and calculation of optical offset parameters</li>
 *  <li>conversion of DCT2000 data to Astrolib objects</li>
 * </ul>
 */
public class HelperUtilities {

	/** Common logger object. */
	private final static Logger logger = Logger
			.getLogger(HelperUtilities.class);

	/** OMS cards configured for this instrument, loaded once at class initialization. */
	private final static List<OMSCard> omsCardList = getOmsCardList();

	/**
	 * Returns a WavefrontData object in XML format created from the string
	 * Zernike values supplied.
	 * 
	 * @param zernikesText
	 *            the text of 48 double values to be loaded into the WavefrontData object.
	 * @return the complete XML equivalent of the WavefrontData object
	 */
	public static String getWavefrontDataAsXML(String zernikesText) {
		if (logger.isTraceEnabled()) {
			logger.trace("getWavefrontDataAsXML(String zernikesText=" //$NON-NLS-1$
					+ zernikesText + ") - start"); //$NON-NLS-1$
		}

		String result = "Incorrect number of parameters for WavefrontData object"; //$NON-NLS-1$
		WavefrontData wfd = new WavefrontData();
		String pattern = "[\\s,]+"; //$NON-NLS-1$
		String[] params = zernikesText.split(pattern);
		// 47 Zernike terms plus one fit residual make 48 values. String.split drops trailing empty
		// tokens but keeps a leading one, so text that starts with a separator counts 49 and is
		// rejected.
		if (params.length == 48) {
			// parse the parameter string
			List<Double> zList = new ArrayList<Double>();
			// Indices 0 to 46 are the Zernike terms, and index 47 is the residual set below.
			for (int i = 0; i < 47; i++) {
				zList.add(Double.valueOf(params[i]));
			}
			wfd.setZernikesRMS_m(zList);
			wfd.setWavefrontFitResidualRMS_m(Double.valueOf(params[47]));

			// build the XML output
			Serializer serializer = new Persister(new DateTimeMatcher(),
					new Format(2));
			StringWriter xmlWriter = new StringWriter();
			try {
				serializer.write(wfd, xmlWriter);
			} catch (Exception ex) {
				logger.error(
						"getWavefrontDataAsXML(String zernikesText=" //$NON-NLS-1$
								+ zernikesText + ")", ex); //$NON-NLS-1$
			}
			// If writing failed, the error is only logged and whatever the writer holds is
			// returned.
			result = xmlWriter.toString();
		} else {
			// On a wrong count the returned string is this message, not XML.
			System.err.println(result);
		}

		if (logger.isTraceEnabled()) {
			logger.trace("getWavefrontDataAsXML(String) - end - return value=" //$NON-NLS-1$
					+ result);
		}
		return result;
	}

	/**
	 * Returns a WavefrontData object in XML format created from the double array supplied.
	 * 
	 * @param dat the array of 48 double values to be loaded into the WavefrontData object.
	 * @return the complete XML equivalent of the WavefrontData object
	 */
	public static String getWavefrontDataAsXML(double[] dat) {
		if (logger.isTraceEnabled()) {
			logger.trace("getWavefrontDataAsXML(String zernikesData=" //$NON-NLS-1$
					+ dat + ") - start"); //$NON-NLS-1$
		}

		String result = "Incorrect number of parameters for WavefrontData object"; //$NON-NLS-1$
		WavefrontData wfd = new WavefrontData();
		// Same layout as the text form: 47 Zernike terms followed by the residual at index 47.
		if (dat.length == 48) {
			// parse the parameter array
			List<Double> zList = new ArrayList<Double>();
			for (int i = 0; i < 47; i++) {
				zList.add(Double.valueOf(dat[i]));
			}
			wfd.setZernikesRMS_m(zList);
			wfd.setWavefrontFitResidualRMS_m(dat[47]);

			// build the XML output
			Serializer serializer = new Persister(new DateTimeMatcher(),
					new Format(2));
			StringWriter xmlWriter = new StringWriter();
			try {
				serializer.write(wfd, xmlWriter);
			} catch (Exception ex) {
				logger.error(
						"getWavefrontDataAsXML(String zernikesData=" //$NON-NLS-1$
								+ dat + ")", ex); //$NON-NLS-1$
			}
			result = xmlWriter.toString();
		} else {
			System.err.println(result);
		}

		if (logger.isTraceEnabled()) {
			logger.trace("getWavefrontDataAsXML(String) - end - return value=" //$NON-NLS-1$
					+ result);
		}
		return result;
	}
	
	/**
	 * Returns a list whose elements are the OMSCards that are configured for this instrument.
	 * @return list of OMSCard objects
	 */
	@SuppressWarnings("unchecked")
	public static List<OMSCard> getOmsCardList() {
		if (logger.isTraceEnabled()) {
			logger.trace("getOmsCardList() - start"); //$NON-NLS-1$
		}

		List<OMSCard> omsCardList = new ArrayList<OMSCard>();
		XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();
		Object prop = config.getProperty("oms-cards.oms-card.address"); //$NON-NLS-1$

		// A single card comes back as a scalar property, not a collection, so the count defaults
		// to one. With no card configured, index 0 is still read.
		int numOMSCards = 1;
		if (prop instanceof Collection) {
			numOMSCards = ((Collection) prop).size();
		}

		for (int i = 0; i < numOMSCards; i++) {
			String baseKey = "oms-cards.oms-card(" + i + ")"; //$NON-NLS-1$ //$NON-NLS-2$

			OMSCard omsCard = new OMSCard();
			omsCard.setName(config.getString(baseKey + ".name")); //$NON-NLS-1$
			omsCard.setAddress(config.getString(baseKey + ".address")); //$NON-NLS-1$
			omsCard.setPort(config.getInt(baseKey + ".port")); //$NON-NLS-1$

			List<?> xmlAxisList = config.configurationsAt(baseKey
					+ ".axes.axis"); //$NON-NLS-1$
			List<OMSCardAxis> axisList = new ArrayList<OMSCardAxis>();
			for (Iterator<?> it = xmlAxisList.iterator(); it.hasNext();) {
				HierarchicalConfiguration sub = (HierarchicalConfiguration) it
						.next();
				OMSCardAxis axis = new OMSCardAxis(sub.getString("name"), //$NON-NLS-1$
						sub.getString("function"), //$NON-NLS-1$
						sub.getString("description"), //$NON-NLS-1$
						sub.getString("initialization-command"), //$NON-NLS-1$
						sub.getString("home-command"), //$NON-NLS-1$
						sub.getInt("velocity"), //$NON-NLS-1$
						sub.getInt("acceleration"), //$NON-NLS-1$
						sub.getFloat("min-value"), //$NON-NLS-1$
						sub.getFloat("max-value"), //$NON-NLS-1$
						sub.getFloat("home-value"), //$NON-NLS-1$
						sub.getInt("increment-value"), //$NON-NLS-1$
						sub.getFloat("motor-scale"), //$NON-NLS-1$
						sub.getFloat("encoder-scale"), //$NON-NLS-1$
						sub.getString("unit")); //$NON-NLS-1$
				axisList.add(axis);
			}
			omsCard.setAxisList(axisList);
			omsCardList.add(omsCard);
		}

		if (logger.isTraceEnabled()) {
			logger.trace("getOmsCardList() - end - return value=" + omsCardList); //$NON-NLS-1$
		}
		return omsCardList;
	}

	/**
	 * Return a list of OMSCard objects, maybe empty, whose name matches the pattern.
	 * @param namePattern pattern used to match names
	 * @return list of matching OMSCard objects
	 */
	public static List<OMSCard> getOmsCardList(String namePattern) {
		if (logger.isTraceEnabled()) {
			logger.trace("getOmsCardList(String namePattern=" + namePattern //$NON-NLS-1$
					+ ") - start"); //$NON-NLS-1$
		}

		List<OMSCard> omsCardList = new ArrayList<OMSCard>();
		// The configuration is read again on every call.
		List<OMSCard> allOmsCards = getOmsCardList();
		Pattern pattern = Pattern.compile(namePattern);
		for (OMSCard card : allOmsCards) {
			Matcher matcher = pattern.matcher(card.getName());
			// find() matches anywhere in the name, so "RC" selects every card whose name contains
			// RC.
			if (matcher.find()) {
				omsCardList.add(card);
			}
		}

		if (logger.isTraceEnabled()) {
			logger.trace("getOmsCardList(String) - end - return value=" //$NON-NLS-1$
					+ omsCardList);
		}
		return omsCardList;
	}
	
	/**
	 * Returns a list whose elements are the PDUs that are configured for this instrument.
	 * @return list of Pdu objects
	 */
	public static List<Pdu> getPduList() {
		if (logger.isTraceEnabled()) {
			logger.trace("getPduList() - start"); //$NON-NLS-1$
		}

		List<Pdu> pduList = new ArrayList<Pdu>();
		XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();
		Object prop = config.getProperty("pdus.pdu.address"); //$NON-NLS-1$

		// A single PDU comes back as a scalar property, so the count defaults to one.
		int numPDUs = 1;
		if (prop instanceof Collection) {
			numPDUs = ((Collection) prop).size();
		}

		for (int i = 0; i < numPDUs; i++) {
			String baseKey = "pdus.pdu(" + i + ")"; //$NON-NLS-1$ //$NON-NLS-2$

			Pdu pdu = new Pdu();
			pdu.setName(config.getString(baseKey + ".display-name")); //$NON-NLS-1$
			pdu.setAddress(config.getString(baseKey + ".address")); //$NON-NLS-1$
			pdu.setPort(config.getInt(baseKey + ".port")); //$NON-NLS-1$
			pdu.setUnitName(config.getString(baseKey + ".unit-name")); //$NON-NLS-1$

			pduList.add(pdu);
		}

		if (logger.isTraceEnabled()) {
			logger.trace("getPduList() - end - return value=" + pduList); //$NON-NLS-1$
		}
		return pduList;
	}

	/**
	 * Looks for a PDU with display name matching the name given and returns it
	 * when found.
	 * 
	 * @param name
	 *            the name to match the PDU's display name (case is ingored)
	 * @return a PDU with display name matching the given name or null if not
	 *         found
	 */
	public static Pdu getPduByName(String name) {
		Pdu result = null;
		for (Pdu pdu : getPduList()) {
			// Case-insensitive substring match; the first PDU in configuration order wins.
			if (StringUtils.lowerCase(pdu.getDisplayName()).contains(
					StringUtils.lowerCase(name))) {
				result = pdu;
				break;
			}
		}
		return result;
	}

	/**
	 * Decodes the LMI filter number.
	 * 
	 * @param msg
	 *            the hexadecimal bit pattern for the current filter
	 * @return the filter number the LMI has decoded.
	 */
	public static int decodeLMIFilterNumber(String msg) {
		if (logger.isTraceEnabled()) {
			logger.trace("decodeLMIFilterNumber(String msg=" //$NON-NLS-1$
					+ msg + ") - start"); //$NON-NLS-1$
		}

		int result = 0;
		// Text that is not hexadecimal throws NumberFormatException to the caller.
		int msgInt = Integer.parseInt(msg,16);
		
		// BitSet.get(1,5) returns a new set, so bits 1 to 4 of the reply become bits 0 to 3 here.
		// flip(0,4) then inverts all four, including bits that are unset.
		BitSet bits = edu.welrivex.lig.common.utils.HelperUtilities.convertIntegerToBitSet(msgInt).get(1,5);

		// the filter number is encoded in bits 1-4 with inverted logic,
		// so the bits are flipped before conversion
		bits.flip(0,4);
		result = edu.welrivex.lig.common.utils.HelperUtilities.convertBitSetToInteger(bits);
		
		if (logger.isTraceEnabled()) {
			logger.trace("decodeLMIFilterNumber(String) - end - return value=" //$NON-NLS-1$
					+ result);
		}
		return result;
	}

	/**
	 * Generate the LMI filter move command.
	 * 
	 * @param current
	 *            current filter position
	 * @param demand
	 *            demand or desired filter position
	 * @param wheel
	 *            the integer number (0 or 1) of the specific filter wheel
	 * @param synchronizedMovement
	 *            whether this is a synchronized movement
	 * @return list of Joe Stage commands in XML to make the move
	 * @throws Exception 
	 */
	public static List<String> generateLMIFilterStageMove(int current,
			int demand, int wheel, boolean synchronizedMovement) throws Exception {
		if (logger.isInfoEnabled()) {
			logger.info("generateLMIFilterStageMove(int current=" + current //$NON-NLS-1$
					+ ", int demand=" + demand + ", int wheel=" + wheel //$NON-NLS-1$ //$NON-NLS-2$
					+ ", boolean synchronizedMovement=" + synchronizedMovement //$NON-NLS-1$ 
					+") - start"); //$NON-NLS-1$
		}

		List<String> result = new ArrayList<String>();

		// This uses the card list loaded once at class initialization, so later configuration
		// changes are not seen here.
		OMSCardAxis axis = OMSCardUtilities.findAxisByFunction(omsCardList, ApplicationConstants.LMI_FILTER_FUNCTIONS[wheel]);
		GwavesStageCommand stageCommand = new GwavesStageCommand();
		stageCommand.setAxis(axis);
		
		// calculate steps
		int steps = 0;
		int delta = demand - current;
		if (delta == 0) {
			// With no change in position a single zero-step command is still produced, and the
			// second command is not added.
			stageCommand.composeCommand(steps, true, true);
			result.add(stageCommand.toXml());
		}
		else {
			// the second wheel counts positions in the opposite direction
			if (wheel == 1) {
				// Wheel 1 numbers its positions 1 to 10 in reverse with 1 fixed: 1 stays 1, 2
				// becomes 10, 3 becomes 9, 10 becomes 2. The map is one-to-one, so a nonzero delta
				// stays nonzero. Example: current 1, demand 3 gives c = 1, d = 9, delta 8.
				int d = (11 - demand) % 10 + 1;
				int c = (11 - current) % 10 + 1;
				delta = d - c;
			}
			// The wheel only turns forward, so a negative delta wraps once into 1..9. Example:
			// wheel 0, current 8, demand 3 gives -5, then 5.
			if (delta < 0) {
				delta += 10;
			}

			// we are taking most of the steps, with the last few done slowly
			int backStep = Math.round((float)stageCommand.getAxis().getConversionFactor() / 5);
			steps = delta * Math.round(stageCommand.getAxis().getConversionFactor()) - backStep;
			stageCommand.composeCommand(steps, true, false);
			// The XML is taken here, before setCommand below replaces the command on the same
			// object, so the list holds two different commands.
			result.add(stageCommand.toXml());
			
			// command move at different speed and reinitialize in motor units
			StringBuilder sb = new StringBuilder();
			sb.append("WS0,1; "); //$NON-NLS-1$
			sb.append(stageCommand.getAxis().getName()).append("; "); //$NON-NLS-1$
			sb.append("MR").append(stageCommand.getAxis().getIncrementValue()).append("; "); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("GO; WD; MR0; GO; ID;"); //$NON-NLS-1$
			stageCommand.setCommand(sb.toString());
			result.add(stageCommand.toXml());			
		}
        if (synchronizedMovement) {
        	// wheel ^ 1 maps 0 to 1 and 1 to 0, so the other wheel is homed after this one's
        	// commands. Only 0 and 1 index LMI_FILTER_FUNCTIONS.
        	result.add(generateLMIFilterHomeCommand(wheel ^ 1));
        }

		if (logger.isInfoEnabled()) {
			logger.info("generateLMIFilterStageMove(int, int, int, boolean) - end - return value=" + Arrays.toString(result.toArray())); //$NON-NLS-1$
		}
		return result;
	}
	
	/**
	 * Generates the XML command string to send to the gwaves stage server for homing and zeroing
	 * the given axis.
	 * 
	 * @param wheel the axis number to home
	 * @return string representation of the XML command
	 * @throws Exception 
	 */
	public static String generateLMIFilterHomeCommand(int wheel) throws Exception {
		OMSCardAxis axis = OMSCardUtilities.findAxisByFunction(omsCardList, ApplicationConstants.LMI_FILTER_FUNCTIONS[wheel]);
		GwavesStageCommand stageCommand = new GwavesStageCommand();
		stageCommand.setAxis(axis);
		stageCommand.setCommand(axis.getHomeCommand());
		return stageCommand.toXml();
	}

	/**
	 * Generate the LMI filter focus offset move command.
	 * 
	 * @param current
	 *            current filter position
	 * @param demand
	 *            destination filter position
	 * @param wheel
	 *            wheel number 0 wheel 1, 1 wheel 2
	 * 
	 * @return string holding the offset value
	 */
	public static String generateLMIFocusOffsetMove(int current, int demand,
			int wheel) {

		if (logger.isInfoEnabled()) {
			logger.info("generateLMIFocusOffsetMove(int current=" + current //$NON-NLS-1$
					+ ", int demand=" + demand + ", int wheel=" + wheel //$NON-NLS-1$ //$NON-NLS-2$
					+ ") - start"); //$NON-NLS-1$
		}

		String returnString = "";
		
		List<FilterWheel> filterWheels = edu.welrivex.lig.common.utils.HelperUtilities.getFilterWheelList("lmi");
		// Filter positions are 1-based; position 0 or one past the list throws
		// IndexOutOfBoundsException. The result is demand offset minus current offset, e.g. 0.35 -
		// 0.10 gives "0.25" as a float string.
		float deltaFocusOffset = filterWheels.get(wheel).getFilters().get(demand-1).getFocusOffset() - 
				filterWheels.get(wheel).getFilters().get(current-1).getFocusOffset();
		
		returnString = Float.toString(deltaFocusOffset);
		
		if (logger.isInfoEnabled()) {
			logger.info("generateLMIFocusOffsetMove(int, int, int) - end - return value=" //$NON-NLS-1$
					+ returnString);
		}
		return returnString;
	}

	/**
	 * Generate the LMI wheel check detent command.
	 * 
	 * @param wheel
	 *            the integer number of the specific wheel
	 * @return String holding Joe Stage command to check for detent
	 * @throws Exception 
	 */
	public static String generateLMIFilterCheckDetentCommand(int wheel) throws Exception {
		OMSCardAxis axis = OMSCardUtilities.findAxisByFunction(omsCardList, ApplicationConstants.LMI_FILTER_FUNCTIONS[wheel]);
		GwavesGenericCommand stageCommand = new GwavesGenericCommand();
		stageCommand.setAxis(axis);
		stageCommand.composeCommand("BX"); //$NON-NLS-1$
		return stageCommand.toXml();
	}

	/**
	 * Create a string consisting of the filter names separated by comma.
	 * 
	 * @param filterNums
	 *            an array of [2] ints which identify the filter numbers
	 * 
	 * @return string of the filter names to be used in the telemetry message
	 */
	public static String generateLMIFilterNames(int[] filterNums) {
		List<FilterWheel> filterWheels = edu.welrivex.lig.common.utils.HelperUtilities.getFilterWheelList("lmi");
		
		// Positions are 1-based. Wheel 0's name comes first and the names are joined by a comma
		// with no space.
		String f1 = filterWheels.get(0).getFilters().get(filterNums[0]-1).getDisplayName();
		String f2 = filterWheels.get(1).getFilters().get(filterNums[1]-1).getDisplayName();
		
		String lmiFilterNames = f1 + "," + f2;
		
		return lmiFilterNames;
	}

	/**
	 * Decode the filter detent state from the return from the Joe Stage
	 * controller from the BX command.
	 * 
	 * @param msg
	 *            the hexadecimal bit pattern for the current filter
	 * 
	 * @return true if at detent
	 */

	public static boolean decodeFilterDetentState(String msg) {
		if (logger.isTraceEnabled()) {
			logger.trace("decodeFilterDetentState(String msg=" //$NON-NLS-1$
					+ msg + ") - start"); //$NON-NLS-1$
		}

		// Text that is not hexadecimal throws NumberFormatException to the caller. Only bit 0 of
		// the reply is looked at.
		int msgInt = Integer.parseInt(msg, 16);

		BitSet bits = edu.welrivex.lig.common.utils.HelperUtilities.convertIntegerToBitSet(msgInt).get(0,1);

		// return true if bit zero is unset ( 0 means at detent)
		bits.flip(0);

		boolean returnboolean = bits.get(0);

		if (logger.isTraceEnabled()) {
			logger.trace("decodeFilterDetentState(String) - end - return value=" //$NON-NLS-1$
					+ returnboolean);
		}
		return returnboolean;
	}

	/**
	 * Send the LMI telemetry message.
	 * 
	 * @param wheelNumber
	 *            specifies which LMI wheel is getting the move command 0 =
	 *            wheel1 1 = wheel2
	 */
	public static void sendMovingTelemetryMessage(int wheelNumber) {

		LMITelemetry lmiTelemetry = new LMITelemetry();

		// wheel number 0 means wheel 1.
		if (wheelNumber == 0) {
			lmiTelemetry.setWheel1FilterPosition(-1);
			lmiTelemetry.setWheel1FilterName("---"); //$NON-NLS-1$
			lmiTelemetry.setWheel1Detent("MOVING"); //$NON-NLS-1$
		} else {
			lmiTelemetry.setWheel2FilterPosition(-1);
			lmiTelemetry.setWheel2FilterName("---"); //$NON-NLS-1$
			lmiTelemetry.setWheel2Detent("MOVING"); //$NON-NLS-1$				
		}

		Serializer serializer = new Persister(new DateTimeMatcher(),
				new Format(2));
		StringWriter xmlWriter = new StringWriter();
		try {
			serializer.write(lmiTelemetry, xmlWriter);
		} catch (Exception ex) {
			logger.error("run()", ex); //$NON-NLS-1$
		}
		// The message is sent even if serialization failed, with whatever the writer holds.
		Messenger.sendDistributedMessage("lmiTelemetry", xmlWriter.toString(), //$NON-NLS-1$
				false);

		if (logger.isDebugEnabled()) {
			logger.debug(LoggerUtilities.generateBrokerSendLogMessage(
					"lmiTelemetry", xmlWriter.toString())); //$NON-NLS-1$
		}
	}

	/**
	 * Generate the text portion of the PROBE_INFO message for a particular
	 * probe.
	 *  
	 * @param probeName  the name of the probe (rc1|rc2).
	 * @param xyCoordinate the x-y coordinate values to be attached to the probe.
	 * @return String representation of the probe info.
	 */
	public static String generateProbeCoordinateInfo(String probeName,
			double[] xyCoordinate) {
		if (logger.isTraceEnabled()) {
			logger.trace("generateProbeCoordinateInfo(String probeName=" //$NON-NLS-1$
					+ probeName + ", double[] xyCoordinate=" + xyCoordinate //$NON-NLS-1$ 
					+ ") - start"); //$NON-NLS-1$
		}

		StringBuilder sb = new StringBuilder();
		sb.append(probeName);
		sb.append("="); //$NON-NLS-1$
		// Needs at least two elements; extra ones are ignored. Example output: "rc1=12.5,-3.0".
		sb.append(xyCoordinate[0]);
		sb.append(","); //$NON-NLS-1$
		sb.append(xyCoordinate[1]);
		String returnString = sb.toString();
		if (logger.isTraceEnabled()) {
			logger.trace("generateProbeCoordinateInfo(String, double[]) - end - return value=" //$NON-NLS-1$
					+ returnString);
		}
		return returnString;
	}

	/**
	 * Retrieves from in-memory configuration the affine transform parameters
	 * (translation, scale and rotation) and generates an affine transform
	 * operator to be used in transform a point in probe space to focal plane
	 * space.
	 * 
	 * @param probeName
	 *            the named of the desired affine transform
	 * @return the affine transform parameters
	 */
	public static AffineTransform getProbeAffineTransform(String probeName) {
		if (logger.isTraceEnabled()) {
			logger.trace("getProbeAffineTransform(String probeName=" //$NON-NLS-1$
					+ probeName + ") - start"); //$NON-NLS-1$
		}

		XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();
		String baseKey = "rcprobe.focal-plane." + probeName;		 //$NON-NLS-1$
		double tx = config.getDouble(baseKey + ".tx"); //$NON-NLS-1$
		double ty = config.getDouble(baseKey + ".ty"); //$NON-NLS-1$
		double sx = config.getDouble(baseKey + ".sx"); //$NON-NLS-1$
		double sy = config.getDouble(baseKey + ".sy"); //$NON-NLS-1$
		double theta = Math.toRadians(config
				.getDouble(baseKey + ".angle")); //$NON-NLS-1$

		AffineTransform transformer = new AffineTransform();
		// AffineTransform composes these so a point is rotated first, then scaled, then
		// translated. Example: angle 90, sx = sy = 2, t = (10, 0) sends (1, 0) to (0, 1), then (0,
		// 2), then (10, 2). The angle is read in degrees.
		transformer.translate(tx, ty);
		transformer.scale(sx, sy);
		transformer.rotate(theta);

		if (logger.isTraceEnabled()) {
			logger.trace("getProbeAffineTransform(String) - end - return value=" //$NON-NLS-1$
					+ transformer);
		}

		return transformer;
	}
	
	/**
	 * Generates a new point after applying the given affine transform to the
	 * given source point.
	 * 
	 * @param transformer the affine transform object to use.
	 * @param ptSrc the point to transform.
	 * @return the new transformed point.
	 */
	public static Point2D applyAffineTransform(AffineTransform transformer, Point2D ptSrc) {
		Point2D ptDst = new Point2D.Double();
		transformer.transform(ptSrc, ptDst);
		return ptDst;
	}

	/**
	 * Retrieves the offset parameters based on the current instrument configuration.
	 * 
	 * @return
	 * a map of offset parameters keyed by guider name.
	 */
	public static Map<String, OffsetParameters> getOffsetParameters() {
		String instrumentId = JmsUtilities.getInstrumentId();
		return getOffsetParameters(instrumentId);
	}

	/**
	 * Retrieves the offset parameters based on the current instrument configuration.
	 * 
	 * @param instrumentId the name of the current instrument being operated on.
	 * @return
	 * a map of offset parameters keyed by guider name.
	 */
	public static Map<String, OffsetParameters> getOffsetParameters(String instrumentId) {
		Map<String, OffsetParameters> paramsMap = new HashMap<String, OffsetParameters>();

		String baseKey = null;
		// The probe instrument gets one entry per probe, keyed "RC1" and "RC2". Any other
		// instrument gets a single entry keyed by its upper-cased id.
		if (instrumentId.equals("rcprobe")) {
			String[] probeNames = {"rc1", "rc2"};
			for (String name : probeNames) {
				baseKey = instrumentId + ".tcs.offset-parameters." + name;
				paramsMap.put(StringUtils.upperCase(name), getOffsetParams(baseKey));
			} 
			return paramsMap;
		}

		baseKey = instrumentId + ".tcs.offset-parameters";
		paramsMap.put(StringUtils.upperCase(instrumentId), getOffsetParams(baseKey));
		return paramsMap;
		}

	/**
	 * Reads the offset parameters stored under the given configuration key.
	 * 
	 * @param baseKey the configuration key holding the parameters
	 * @return the offset parameters read from the configuration
	 */
	private static OffsetParameters getOffsetParams(String baseKey) {
		OffsetParameters params = new OffsetParameters();
		XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();
		
		// get general calculation parameters
		params.setxRef(config.getFloat(baseKey + ".x-reference")); //$NON-NLS-1$
		params.setyRef(config.getFloat(baseKey + ".y-reference")); //$NON-NLS-1$			
		params.setPlateScale(config.getFloat(baseKey
				+ ".plate-scale")); //$NON-NLS-1$
		params.setRotationAngle(config.getFloat(baseKey
				+ ".rotation-angle")); //$NON-NLS-1$
		params.setBoxSize(config.getInt(baseKey + ".box-size")); //$NON-NLS-1$
		params.setIaa(config.getFloat(baseKey + ".iaa")); //$NON-NLS-1$
		params.setSx(config.getFloat(baseKey + ".sx")); //$NON-NLS-1$
		params.setSy(config.getFloat(baseKey + ".sy")); //$NON-NLS-1$
		
		// The guider limit is optional; when absent it keeps the OffsetParameters default.
		if (config.containsKey(baseKey	+ ".guider-limit")) {
			params.setGuiderLimit(config.getDouble(baseKey + ".guider-limit")); //$NON-NLS-1$
		}
		return params;
	}
	
	/**
	 * Apply this simplistic offset conversion method to any point
	 * based upon difference from nominal (reference) coordinates.
	 * 
	 * @param offsetParams
	 * the offset parameters for the probe under consideration.
	 * @param location
	 * the point on the guider chip to use in the offset calculation.
	 * @param angle
	 * the current angle at which the probe is parked.
	 * @param stageMotion
	 * whether the offset is for a stage motion (no plate scale applied).
	 * @return the pair of values representing the calculated
	 * offset of the given point. 
	 */	
	public static double[] getOffsetValuesFromCenter(OffsetParameters offsetParams, double[] location, 
			double angle, boolean stageMotion) {
		double[] offsetValues = new double[2];
		
		// calculate the offset using this algorithm...
		// 	Xoffset = PlateScale*((Xref-Xcam)*cos(angleRadians) + (Ycam-Yref)*sin(angleRadians));
		// 	Yoffset = PlateScale*((Ycam-Yref)*cos(angleRadians) - (Xref-Xcam)*sin(angleRadians));
		
		// convert parameters to appropriate variables
		angle = Math.toRadians(angle - offsetParams.getIaa());
		float scale = 1;
		// Stage motions stay in chip units; otherwise the plate scale turns them into arcseconds.
		if (!stageMotion) {
			scale = offsetParams.getPlateScale();
		}
		
		// calculate offset in arcsec form focal plane center
		double deltaX = offsetParams.getxRef() - location[0];
		double deltaY = location[1] - offsetParams.getyRef();
		offsetValues[0] = scale * (deltaX * Math.cos(angle) 
							+ deltaY * Math.sin(angle));
		offsetValues[1] = scale * (deltaY * Math.cos(angle) 
							- deltaX * Math.sin(angle));

		return offsetValues;
	}

	/**
	 * Apply this affine offset conversion method to any point
	 * based upon difference from nominal (reference) coordinates.
	 * 
	 * @param offsetParams
	 * the offset parameters for the probe under consideration.
	 * @param location
	 * the point on the guider chip to use in the offset calculation.
	 * @param rpa
	 * the current rotator pa
	 * @param iaa the instrument angle of the current instrument
	 * @return the pair of values representing the calculated
	 * offset of the given point. 
	 */	
	public static double[] getOffsetValuesFromCenterAffine(OffsetParameters offsetParams, 
			double[] location, double rpa, double iaa) {
		double[] offsetValues = new double[2];
		
		// convert parameters to appropriate variables
		double angle = offsetParams.getRotationAngle() + rpa + 
			(offsetParams.getIaa() - iaa);  // unique to affine method
		
		angle = Math.toRadians(angle);
		
		// get scale and rotation values
        double tx = 0;
		double ty = 0;
		double sx = offsetParams.getSx() * offsetParams.getPlateScale();
		double sy = offsetParams.getSy() * offsetParams.getPlateScale();

		// With zero translation only the scale and rotation act: the point is rotated first, then
		// scaled.
		AffineTransform transformer = new AffineTransform();
		transformer.translate(tx, ty);
		transformer.scale(sx,sy);
		transformer.rotate(angle);
		
		// calculate offset in arcsec form focal plane center
		double deltaX = offsetParams.getxRef() - location[0];
		double deltaY = offsetParams.getyRef() - location[1];
		Point2D ptSrc = new Point2D.Double(deltaX, deltaY);
		Point2D ptDst = applyAffineTransform(transformer,  ptSrc);
		offsetValues[0] = ptDst.getX();
		offsetValues[1] = ptDst.getY();
		return offsetValues;
	}
	
	
	/**
	 * Get the plate scale defined as values in the CCD plate scale factor,
	 * the guider focal plane scale and the telescope focal plane scale
	 * 
	 * @return the guider plate scale
	 */
	public static float getGuiderTransformationParam(){
		String baseKey = "rcprobe.tcs.guider-transformation";
		XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();
		float plateScale = config.getFloat(baseKey+".ccd-plate-scale");
		float guiderFocalPlaneScale = config.getFloat(baseKey+".guider-focal-plane-scale");
		float telescopeFocalPlaneScale = config.getFloat(baseKey+".telescope-focal-plane-scale");
		
		// Float division: a zero telescope scale gives infinity or NaN rather than an exception.
		// Example: 0.5 * (2 / 4) = 0.25.
		return plateScale * (guiderFocalPlaneScale/telescopeFocalPlaneScale);
	}

	/**
	 * Retrieves from in-memory configuration the affine transform parameters
	 * (translation, scale and rotation) and generates an affine transform
	 * operator to be used in transform a point in probe space to focal plane
	 * space that is used by the guider client code to transform from guider
	 * frame pixel position to tcs focal plane arcsec offsets from the center of the focal plane.
	 * This is different than the probe transform code used to transform from probe space to focal plan space.
	 */
	public static AffineTransform getGuiderAffineTransform(String probeName) {
		if (logger.isTraceEnabled()) {
			logger.trace("getGuiderAffineTransform(String probeName=" //$NON-NLS-1$
					+ probeName + ") - start"); //$NON-NLS-1$
		}

		XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();
		String baseKey = "rcprobe.tcs.guider-transformation"; //$NON-NLS-1$
		
		// get scale and rotation values
        double plateScale = config.getDouble(baseKey+".ccd-plate-scale");
        double guiderFocalPlaneScale = config.getDouble(baseKey+".guider-focal-plane-scale");
        double telescopeFocalPlaneScale = config.getDouble(baseKey+".telescope-focal-plane-scale");
        // plate scale from the ccd plate scale factor, the guider focal plane scale and the telescope focal plane scale
        double scaleFactor = plateScale*(guiderFocalPlaneScale/telescopeFocalPlaneScale);

		baseKey = baseKey+"."+probeName;
		double tx = config.getDouble(baseKey + ".tx"); //$NON-NLS-1$
		double ty = config.getDouble(baseKey + ".ty"); //$NON-NLS-1$
		double sx = (scaleFactor * config.getDouble(baseKey + ".sx")); //$NON-NLS-1$  // scale x,y coordinates in guider frame to x,y coordinates in the focal plane frame in arcsec
		double sy = (scaleFactor * config.getDouble(baseKey + ".sy")); //$NON-NLS-1$
		// The configured angle is negated, so this rotates the opposite way to the probe transform
		// for the same angle value.
		double theta = -1.0 * Math.toRadians(config.getDouble(baseKey + ".angle")); // rotation angle in degrees stored in xml config file, negated //$NON-NLS-1$

		AffineTransform transformer = new AffineTransform();
		transformer.translate(tx, ty);
		transformer.scale(sx, sy);
		transformer.rotate(theta);

		if (logger.isTraceEnabled()) {
			logger.trace("getGuiderAffineTransform(String) - end - return value=" //$NON-NLS-1$
					+ transformer);
		}

		return transformer;
	}
	
	// astrolib class conversion methods
	/**
	 * Converts a ClockTimes object to a LocalTime object.
	 * 
	 * @param time the DCT2000 object to convert into a LocalTime object.
	 * @return the destination Joda date object.
	 */
	public static LocalTime getJodaLocalTimeFromDctClockTimes(ClockTimes time) {
		int hourOfDay = (int) time.getHours();
		int minuteOfHour = (int) time.getMinutesTime();
		int secondOfMinute = (int) time.getSecondsTime();
		// Milliseconds come from the fractional seconds, truncated, not rounded. Example: 12.3456
		// s gives 12 seconds and 12345 - 12000 = 345 ms.
		int millisOfSecond = (int) (time.getSecondsTime() * 1000.0) - (secondOfMinute * 1000);
		return new LocalTime(hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond);
	}
	
	/**
	 * Converts a DCT2000 CurrentHA value to a jsky HMS value.
	 * 
	 * @param ha the DCT2000 object to convert.
	 * @return an HMS object with the hour angle information.
	 */
	public static HMS getHourAngleFromDctCurrentHA(ClockTimes ha) {
		// Fractional parts of the hour and minute fields are dropped; only the seconds keep their
		// fraction.
		int hours = (int) ha.getHours();
		int minutes  = (int) ha.getMinutesTime();
		double seconds = ha.getSecondsTime();
		HMS hourAngle = new HMS(hours, minutes, seconds);
		// Hour angles above 12 are wrapped to negative values. Example: 13h30m gives 13.5, then
		// -10.5. Exactly 12 stays +12.
		if (hourAngle.getVal() > 12)
			hourAngle.setVal(hourAngle.getVal() - 24);
		return hourAngle;
	}
	
	/**
	 * Converts a DCT2000 RightAscension value to a jsky HMS value.
	 * 
	 * @param ra the DCT2000 object to convert.
	 * @return an HMS object with the ra information.
	 */
	public static HMS getRightAscentionFromDct(ClockTimes ra) {
		double hours = ra.getHours();
		double minutes = ra.getMinutesTime();
		double seconds = ra.getSecondsTime();
		// Decimal hours. Example: 5h 30m 36s gives (0.6 + 30) / 60 + 5 = 5.51.
		double val = ((seconds/60 + minutes)/60 + hours);
		return new HMS(val);
	}
	
	/**
	 * Converts a DCT2000 Declination value to a jsky DMS (dec) value.
	 * 
	 * @param dec the DCT2000 object to convert.
	 * @return an DMS object with the dec information.
	 */
	public static DMS getDeclinationFromDct(Declination dec) {
		final Double MINUS_ZERO = - 0.;
		double degrees = dec.getDegreesDec();
		double minutes = dec.getMinutesArc();
		double seconds = dec.getSecondsArc();
		// Only the degrees field carries the sign; minutes and seconds are added to its magnitude
		// before the sign is put back.
		double val = ((seconds/60D + minutes)/60D + Math.abs(degrees));
		// Double.equals tells -0.0 from 0.0 where "degrees < 0" cannot, so a declination between 0
		// and -1 degree (degrees field -0.0) keeps its minus sign. Example: -0 deg 30' 0" gives
		// 0.5 and becomes -0.5; -10 deg 15' 36" gives 10.26 and becomes -10.26.
		if (degrees < 0 || new Double(degrees).equals(MINUS_ZERO))
			val = val * -1;
		return new DMS(val);
	}

	/**
	 * Converts a DCT2000 Azimuth value to double value.
	 * 
	 * @param az the DCT2000 object to convert.
	 * @return a double value with the Azimuth information.
	 */
	public static double getAzimuthFromDct(Azimuth az) {
		double degrees = az.getDegreesArc();
		// Any fractional part of the minutes field is dropped before conversion.
		int minutes = (int) az.getMinutesArc();
		double seconds = az.getSecondsArc();
		return new DMS(degrees, minutes, seconds).getVal();
	}

	/**
	 * Converts a DCT2000 Elevation value to double value.
	 * 
	 * @param el the DCT2000 object to convert.
	 * @return a double value with the Elevation information.
	 */
	public static double getElevationFromDct(Elevation el) {
		double degrees = el.getDegreesAlt();
		// Any fractional part of the minutes field is dropped before conversion.
		int minutes = (int) el.getMinutesArc();
		double seconds = el.getSecondsArc();
		return new DMS(degrees, minutes, seconds).getVal();
	}
	
	/**
	 * At startup time the DCT2000 will not automatically set the MLM motor state.  Instead this method
	 * is executed so that the mask state will be set.
	 * 
	 * @param probeName the general name of the probe
	 * @param initAxis whether the axis should be initialized as well as the state just being set
	 */
	public static void initializeMLMMaskState(String probeName, boolean initAxis) {
		if (initAxis) {
			// The card list is read from configuration again here, not taken from the class-level
			// list.
			List<OMSCard> omsCardList = getOmsCardList("RC"); //$NON-NLS-1$
			OMSCardAxis axis = OMSCardUtilities.findAxisByFunction(omsCardList, probeName + ".F"); //$NON-NLS-1$
			try {
				GwavesStageCommand stageCommand = new GwavesStageCommand();
				stageCommand.setAxis(axis);
				stageCommand.setCommand(axis.getInitCommand());
				Messenger.sendDistributedMessage("joeStage", stageCommand.toXml(), false); //$NON-NLS-1$
				if (logger.isInfoEnabled()) {
					logger.info(LoggerUtilities
							.generateBrokerSendLogMessage("joeStage", stageCommand.toXml())); //$NON-NLS-1$
				}
			} catch (Exception e1) {
				logger.error("initAxis", e1); //$NON-NLS-1$
			}
		}
		// These two commands go out in this order with a one second gap; if the sleep is
		// interrupted, the second one is sent at once, and then the thread's interrupt is restored.
		sendMLMaskCommand(probeName, "BH7"); //$NON-NLS-1$
		boolean interrupted = false;
		try {
			Thread.sleep(ApplicationConstants.MLM_MASK_COMMAND_PAUSE);
		} catch (InterruptedException e) {
			interrupted = true;
		}
		sendMLMaskCommand(probeName, "BL7"); //$NON-NLS-1$
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}

	
	/**
	 * Send a command string to the steering JOE stage to be forwarded to the MLM.
	 * 
	 * @param probeName the name of the probe
	 * @param command string representing the command
	 */
	static public void sendMLMaskCommand(String probeName, String command) {
		if (logger.isTraceEnabled()) {
		}

		List<OMSCard> omsCardList = getOmsCardList("RC"); //$NON-NLS-1$
		OMSCardAxis axis = OMSCardUtilities.findAxisByFunction(omsCardList, probeName + ".F"); //$NON-NLS-1$
		GwavesGenericCommand stageCommand = new GwavesGenericCommand();
		stageCommand.setAxis(axis);
		stageCommand.composeCommand(command);

		try {
			Messenger.sendDistributedMessage("joeStage", stageCommand.toXml(), false); //$NON-NLS-1$
			if (logger.isInfoEnabled()) {
				logger.info(LoggerUtilities
						.generateBrokerSendLogMessage("joeStage", stageCommand.toXml())); //$NON-NLS-1$
			}
		} catch (Exception e) {
			logger.error("sendMLMaskCommand", e); //$NON-NLS-1$
		}

		if (logger.isTraceEnabled()) {
			logger.trace("sendMLMaskCommand(int) - end"); //$NON-NLS-1$
		}
	}

	public static void sendProbeStageMove(float distance, String function, boolean relative) {
		// This uses the card list loaded at class initialization.
		OMSCardAxis axis = OMSCardUtilities.findAxisByFunction(omsCardList, function);
		GwavesStageCommand stageCommand = new GwavesStageCommand();
		stageCommand.setAxis(axis);
		// Distance is converted to motor steps and rounded. Example: 0.25 with a factor of 400
		// gives 100 steps.
		int steps = Math.round(distance * axis.getConversionFactor());
		stageCommand.composeCommand(steps, relative);

		try {
			Messenger.sendDistributedMessage("joeStage", stageCommand.toXml(), false); //$NON-NLS-1$
			if (logger.isDebugEnabled()) {
				logger.debug(LoggerUtilities
					.generateBrokerSendLogMessage(
						"joeStage", stageCommand.toXml())); //$NON-NLS-1$
			}
		} catch (Exception e1) {
			logger.error(e1);
		}
	}


	/**
	 * Test mainline.
	 */
	public static void main(String[] args) throws Exception {
		// Sample run: wheel 0 moves from 1 to 8 and the other wheel is homed afterwards.
		int current = 1;
		int demand = 8;
		int wheel = 0;
		List<String> result = HelperUtilities.generateLMIFilterStageMove(current, demand, wheel, true);
		System.out.println(result.toString());
		System.out.printf("current,demand,wheel,focus offset: %4d %4d %4d %10s %n",
				current, demand, wheel, HelperUtilities.generateLMIFocusOffsetMove(current, demand, wheel));
	}
}
