package edu.welrivex.lig.common.utils;

import edu.welrivex.lig.common.model.Filter;
import edu.welrivex.lig.common.model.FilterWheel;
import edu.welrivex.lig.jms.utils.JmsUtilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;

/**
 * A variety of static methods.
 *
 */
public class HelperUtilities {

	/* logger for this class */
	private static final Logger logger = Logger.getLogger(HelperUtilities.class);

	/* The plug-in ID for this application */
	private static String pluginId = null;

	/**
	 * Format a string digit number as a four-digit number (e.g., 0012, 1234).
	 * 
	 * @param inputImageNumber
	 *            The original image number.
	 * 
	 * @return The formatted image number.
	 */
	public static String formatStorageConfigImageNumber(String inputImageNumber) {
		if (logger.isDebugEnabled()) {
			logger.debug("formatStorageConfigImageNumber(Integer) - start");
		}

		// Fallback used when the input is not a number, including null; the error is logged rather
		// than thrown, so "abc" becomes "0001".
		Integer imageNumber = new Integer(1); // default
		try {
			imageNumber = Integer.valueOf(inputImageNumber);
		} catch (NumberFormatException nfe) {
			logger.error("formatStorageConfigImageNumber(String)", nfe);
		}

		// Pads to at least four digits but never truncates: "12" gives "0012", while "12345" stays
		// "12345".
		NumberFormat formatter = new DecimalFormat("#0000"); //$NON-NLS-1$

		if (logger.isDebugEnabled()) {
			logger.debug("formatStorageConfigImageNumber(Integer) - end"); //$NON-NLS-1$
		}
		return formatter.format(imageNumber);
	}

	/**
	 * Retrieve the plug-in ID for this application.
	 * 
	 * @return The plug-in ID for this application.
	 */
	public static String getPluginId() {
		if (logger.isTraceEnabled()) {
			logger.trace("getPluginId() - start"); //$NON-NLS-1$
		}

		if (logger.isTraceEnabled()) {
			logger.trace("getPluginId() - end - return value=" + pluginId); //$NON-NLS-1$
		}
		return pluginId;
	}

	/**
	 * Set the plug-in ID for this application.
	 * 
	 * @param pluginId
	 *            The plug-in ID for this application.
	 */
	public static void setPluginId(String pluginId) {
		if (logger.isTraceEnabled()) {
			logger.trace("setPluginId(String pluginId=" + pluginId + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		HelperUtilities.pluginId = pluginId;

		if (logger.isTraceEnabled()) {
			logger.trace("setPluginId(String) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Generate the filter wheel and filter configuration.
	 * 
	 * @return The generated list of filter wheel and filter configuration.
	 */
	public static List<FilterWheel> getFilterWheelList(String inst) {

		// Make sure instrument ID ends in a period
		if (inst.trim().length() > 0 && !inst.endsWith(".")) {
			// The period joins the instrument prefix to the sub-keys. An empty instrument leaves
			// every key unprefixed.
			inst = inst + ".";
		}

		List<FilterWheel> filterWheels = new ArrayList<FilterWheel>();
		XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();

		/* Which Filter Wheel? */
		/*
		 * Because Commons-Configuration treats XML node lists in such a way that
		 * single node lists and multiple "node" lists are different, we have to
		 * be really careful about our logic here. The subnode name we are
		 * trying to access here is "filter-wheels.filter-wheel". If this
		 * name/key has only ONE value (e.g., only one filter wheel is
		 * configured), then the returned data from CommonsConfiguration is of
		 * type String. If, on the other hand, this name/key has MORE than one
		 * value (e.g., more than one filter wheel is configured), then the
		 * returned data from CommonsConfiguration is of type ArrayList.
		 */
		Object prop = config.getProperty(inst + "filter-wheels.filter-wheel.name");
		// When the key is absent, prop is null and one wheel is still assumed, so the lookups
		// below expect wheel 0 to exist.
		int numFilterWheels;
		if (prop instanceof Collection) {
			numFilterWheels = ((Collection) prop).size();
		} else {
			numFilterWheels = 1;
		}
		for (int i = 0; i < numFilterWheels; i++) {
			// The "(i)" index picks the i-th filter-wheel node, so wheels come back in the order
			// they appear in the XML.
			String baseKey = inst + "filter-wheels.filter-wheel(" + i + ")";
			String name = config.getString(baseKey + ".name");
			int homeValue = config.getInt(baseKey + ".home-value");

			// For each filter wheel, loop all the available filters.
			List<?> xmlFilterList = config.configurationsAt(baseKey + ".filters.filter");
			List<Filter> filters = new ArrayList<Filter>();
			for (Iterator<?> it = xmlFilterList.iterator(); it.hasNext();) {

				HierarchicalConfiguration sub = (HierarchicalConfiguration) it.next();

				int pos = sub.getInt("position");
				String displayName = sub.getString("display-name");

				// If focus-offset is not present, default to 0.0
				float offset = 0.0f;
				if (sub.containsKey("focus-offset")) {
					offset = sub.getFloat("focus-offset");
				}

				// If fits-header-value is not present, default to "NA"
				String fitsHeader = "NA";
				if (sub.containsKey("fits-header-value")) {
					fitsHeader = sub.getString("fits-header-value");
				}

				// If wavelength is not present, default to zero
				float wv = 0.0f;
				if (sub.containsKey("wavelength")) {
					wv = sub.getFloat("wavelength");
				}

				// Neither value is read from the configuration; every filter built here gets id 0
				// and "NA".
				int id = 0;
				String configInfo = "NA";

				Filter filter = new Filter.Builder().withPosition(pos).withDisplayName(displayName)
						.withFocusOffset(offset).withId(id).withConfigInfo(configInfo).withFitsHeaderValue(fitsHeader)
						.withWavelength(wv).build();

				filters.add(filter);
			}

			// Add to the main filter wheel list.
			FilterWheel fw = new FilterWheel.Builder().withName(name).withHomeValue(homeValue).withFilters(filters)
					.build();
			filterWheels.add(fw);
		}

		return filterWheels;
	}

	/**
	 * Uses the unprefixed keys, i.e. a configuration with no instrument level.
	 */
	public static List<FilterWheel> getFilterWheelList() {
		return getFilterWheelList("");
	}

	public static List<String> getFrameTypeList() {
		XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();

		// Frame types are read without an instrument prefix, unlike the filter lists.
		@SuppressWarnings("unchecked")
		List<String> frameTypes = config.getList("image-types.type");

		return frameTypes;
	}

	public static List<String> getFilterNameList() {
		XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();

		String inst = JmsUtilities.getInstrumentId();

		// Returns a flat list across all wheels in document order. Filters without a
		// fits-header-value are left out of the list in the next method, so the two lists need not
		// line up index for index.
		@SuppressWarnings("unchecked")
		List<String> filterNames = config.getList(inst + ".filter-wheels.filter-wheel.filters.filter.display-name");

		return filterNames;
	}

	public static List<String> getFilterFitsValueList() {
		XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();

		String inst = JmsUtilities.getInstrumentId();

		@SuppressWarnings("unchecked")
		List<String> filterFitsValues = config
				.getList(inst + ".filter-wheels.filter-wheel.filters.filter.fits-header-value");

		return filterFitsValues;
	}

	/**
	 * Take the space (" ") delimited parameter list of "key=value" pairs and
	 * convert them into a parameter map.
	 * 
	 * @param parameterList
	 *            The space (" ") delimited list of parameters.
	 * 
	 * @return The parameter map of "key=value" couplings.
	 */
	public static Map<String, String> parseParameterMapBySpace(String parameterList) {
		if (logger.isTraceEnabled()) {
			logger.trace("parseParameterMapBySpace(String parameterList=" + parameterList + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// One or more whitespace characters count as a single separator. The first token is never
		// stored, so "CMD a=1 b=2" gives {a=1, b=2}.
		String delimeter = "[\\s]+";
		Map<String, String> returnMap = parseParameterMap(parameterList, delimeter, false);

		if (logger.isTraceEnabled()) {
			logger.trace("parseParameterMapBySpace(String) - end - return value=" + returnMap); //$NON-NLS-1$
		}
		return returnMap;
	}

	/**
	 * Take the pipe ("|") delimited parameter list of "key=value" pairs and
	 * convert them into a parameter map.
	 * 
	 * @param parameterList
	 *            The pipe ("|") delimited list of parameters.
	 * 
	 * @return The parameter map of "key=value" couplings.
	 */
	public static Map<String, String> parseParameterMapByPipe(String parameterList) {
		if (logger.isTraceEnabled()) {
			logger.trace("parseParameterMapByPipe(String parameterList=" + parameterList + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// The first field is stored as the label: "MOVE|x=1|y=2" gives {label=MOVE, x=1, y=2}.
		String delimeter = "\\|";
		Map<String, String> returnMap = parseParameterMap(parameterList, delimeter, true);

		if (logger.isTraceEnabled()) {
			logger.trace("parseParameterMapByPipe(String) - end - return value=" + returnMap); //$NON-NLS-1$
		}
		return returnMap;
	}

	/**
	 * Copy a subset of the input parameter array.
	 * 
	 * @param original
	 *            The original array.
	 * @param from
	 *            The starting point to begin copying.
	 * @param to
	 *            The ending point to stop copying.
	 * 
	 * @return The new array created from a subset of the input array.
	 */
	public static String[] copyOfRange(String[] original, int from, int to) {
		if (logger.isTraceEnabled()) {
			logger.trace("copyOfRange(String[] original=" + original + ", int from=" + from + ", int to=" + to
					+ ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}

		// Requires 0 <= from <= to; positions past the end of original are filled with "0". For
		// example, {"a","b"} with from 1 and to 4 gives {"b","0","0"}.
		String[] result = new String[to - from];
		int counter = 0;

		for (int i = from; i < to; i++) {
			if (i > original.length - 1) {
				result[counter++] = "0"; // Set unspecified parameters to zero
			} else {
				result[counter++] = original[i];
			}
		}

		if (logger.isTraceEnabled()) {
			logger.trace("copyOfRange(String[], int, int) - end - return value=" + result); //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * Retrieve the current UT label given the UT time.
	 * 
	 * @param dateNoonRule
	 *            Flag to indicate that the UT label should advance by one day
	 *            five hours earlier than the actual UT date change.
	 * 
	 * @return The generated UT time label.
	 */
	public static String getStoreConfigUTLabel(boolean dateNoonRule) {
		if (logger.isTraceEnabled()) {
			logger.trace("getStoreConfigUTLabel() - start"); //$NON-NLS-1$
		}

		DateFormat formatter = new SimpleDateFormat("yyyyMMdd"); //$NON-NLS-1$
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

		// The calendar is in the default zone, but the formatter prints in UTC, so the label is
		// the UT date of the current instant.
		Calendar cal = Calendar.getInstance();
		// Special +5 hour translations if the date-noon rule is in effect...
		if (dateNoonRule) {
			// Setting an hour above 23 relies on the lenient Calendar rolling into the next day,
			// so 20:00 UT becomes 01:00 and the next date is returned.
			cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) + 5);
		}
		String returnString = formatter.format(cal.getTime());

		if (logger.isTraceEnabled()) {
			logger.trace("getStoreConfigUTLabel() - end - return value=" + returnString); //$NON-NLS-1$
		}
		return returnString;
	}

	/**
	 * Generate the ASCII-art application announcement for the log file.
	 * 
	 * @param appName
	 *            The name of the application to display.
	 * 
	 * @return The ASCII-art for the application.
	 */
	public static String getApplicationLogAnnouncement(String appName) {
		if (logger.isTraceEnabled()) {
			logger.trace("getApplicationLogAnnouncement(String appName=" + appName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		StringBuilder header = new StringBuilder();
		header.append("===== Welcome. Starting ").append(appName).append(". =====");

		// The underline is the same length as the header so the banner lines align; appName "X"
		// gives 32 characters.
		int len = header.length();
		char[] underline = new char[len];
		Arrays.fill(underline, '=');

		StringBuilder sb = new StringBuilder();
		sb.append(ApplicationConstants.CR);
		sb.append(underline);
		sb.append(ApplicationConstants.CR);
		sb.append(header);
		sb.append(ApplicationConstants.CR);
		sb.append(underline);
		sb.append(ApplicationConstants.CR).append(ApplicationConstants.CR);
		sb.append("--> Broker URI: ");
		sb.append(JmsUtilities.getJndiProperties().getProperty("java.naming.provider.url"));
		sb.append(ApplicationConstants.CR);
		sb.append("--> Directory: ");
		sb.append(Platform.getInstallLocation().getURL());
		sb.append(ApplicationConstants.CR);

		String returnString = sb.toString();

		if (logger.isTraceEnabled()) {
			logger.trace("getApplicationLogAnnouncement(String) - end - return value=" + returnString); //$NON-NLS-1$
		}
		return returnString;
	}

	/**
	 * Convert the received integer to a bit set.
	 * 
	 * @param i
	 *            The integer.
	 * 
	 * @return The bit set representing the received integer.
	 */
	public static BitSet convertIntegerToBitSet(int i) {
		/*
		 * Note that we are not going to use the standard method of calling the
		 * BitSet.valueOf() method with a byte array that wraps the long
		 * representation of our integer because we would then have to deal with
		 * proper Endianness and padding. Frankly, that's a bit of a pain.
		 */
		BitSet bits = new BitSet();

		// indexer
		int index = 0;
		// Zero yields an empty set. For a negative value the unsigned shift brings in zeros, so -1
		// yields bits 0 to 31 and the loop still ends.
		while (i != 0) {
			// lowest bit is set
			if (i % 2 != 0) {
				bits.set(index);
			}
			// unsigned shift, so negative values also terminate
			i = i >>> 1;
			// increase the count.
			index++;
		}

		return bits;
	}

	/**
	 * Convert the received bit set to an integer.
	 * 
	 * @param bits
	 *            The bit set.
	 * 
	 * @return The integer representing the received bit set.
	 */
	public static int convertBitSetToInteger(BitSet bits) {
		int value = 0;
		// Expects indexes 0 to 31, as produced above. Bit 31 adds Integer.MIN_VALUE, so -1
		// round-trips, and {0,2} gives 5. Java masks shift counts to 0 to 31, so index 32 would
		// add 1 again.
		for (int i = 0; i < bits.length(); i++) {
			value += (bits.get(i)) ? (1 << i) : 0;
		}

		return value;
	}

	/**
	 * Generate the standard query command string given the name of the device
	 * parameter to query
	 * 
	 * @param parameter
	 *            The device parameter to be queried.
	 * 
	 * @return The generated query command string.
	 */
	public static String generateQueryString(String parameter) {
		StringBuilder sb = new StringBuilder();
		sb.append("Query");
		sb.append("=");
		sb.append(parameter);
		return sb.toString();
	}

	/**
	 * Copy all of the fields from one object to another, but ONLY if the source
	 * object has that field (non-null).
	 * 
	 * @param target
	 *            The target object to be modified.
	 * @param source
	 *            The source object.
	 * 
	 * @throws Exception
	 *             If a field can't be read or written.
	 */
	public static <T> void copyNonNullFields(T target, T source) throws Exception {
		// Only fields declared by the source's runtime class are visited; inherited fields are
		// left unchanged, and so are static fields, which belong to no object. The target must be
		// of that class, or field.set throws. Primitive fields box to non-null values, so they are
		// always copied.
		Class<?> clazz = source.getClass();
		for (Field field : clazz.getDeclaredFields()) {
			field.setAccessible(true);
			Object value = field.get(source);
			if (value != null && !Modifier.isStatic(field.getModifiers())) {
				field.set(target, value);
			}
		}
	}

	/**
	 * Take a parameter of key=value pairs and convert them into a map.
	 * 
	 * @param parameterList
	 *            The parameter list of key=value pairs.
	 * @param delimeter
	 *            The delimeter of the parameters.
	 * @param firstParameter
	 *            Flag to indicate that the first item in the list is NOT of
	 *            "key=value" format and should be treated as a label.
	 * 
	 * @return The generated Map of parameters and values.
	 */
	private static Map<String, String> parseParameterMap(String parameterList, String delimeter,
			boolean firstParameter) {
		if (logger.isTraceEnabled()) {
			logger.trace("parseParameterMap(String parameterList=" + parameterList + ", String delimeter=" + delimeter
					+ ", boolean firstParameter=" + firstParameter + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}

		// Break it apart
		String[] params = parameterList.split(delimeter);

		// The return map
		Map<String, String> map = new HashMap<String, String>();

		// In-line label?
		if (firstParameter) {
			// A later "label=..." pair in the list overwrites this entry.
			map.put("label", params[0]);
		}

		// Start at 1, not 0 (skip the space or dash)
		for (int i = 1; i < params.length; i++) {
			try {
				// Only the text between the first and second "=" is kept: "a=b=c" maps a to b.
				// Tokens without a value, such as "a" or "a=", cause the index exception and are
				// dropped. For a repeated key the last one wins.
				String name = params[i].split("=")[0];
				String value = params[i].split("=")[1];
				map.put(name, value);
			} catch (ArrayIndexOutOfBoundsException oobe) {
				// Protect against misconfigured dictionary values;
				// just ignore this set of characters (bad)
			}
		}

		if (logger.isTraceEnabled()) {
			logger.trace("parseParameterMap(String, String, boolean) - end - return value=" + map); //$NON-NLS-1$
		}
		return map;
	}

	/**
	 * Generate the "name=value" string representation of the received values.
	 * 
	 * @param name
	 *            The name of the variable.
	 * @param value
	 *            The value of the variable.
	 * 
	 * @return The generated "name=value" string.
	 */
	public static String generateNameValueInfo(String name, String value) {
		if (logger.isTraceEnabled()) {
			logger.trace("generateNameValueInfo(String name=" + name + ", String value=" + value + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		StringBuilder sb = new StringBuilder();
		sb.append(name);
		sb.append("=");
		sb.append(value);

		String returnString = sb.toString();

		if (logger.isTraceEnabled()) {
			logger.trace("generateNameValueInfo(String, String) - end - return value=" + returnString); //$NON-NLS-1$
		}
		return returnString;
	}

	/**
	 * Retrieve the list of all available tooltips contents.
	 * 
	 * @return The list of all available tooltips contents.
	 */
	public static Map<String, String> getTooltipsContent(String inst) {
		return getWidgetInfoContent(inst, "tooltips.tooltip");
	}

	/**
	 * Retrieve the list of all available labels contents.
	 * 
	 * @return The list of all available labels contents.
	 */
	public static Map<String, String> getLabelsContent(String inst) {
		return getWidgetInfoContent(inst, "labels.label");
	}

	/**
	 * Retrieve the list of specified widget contents.
	 * 
	 * @param type
	 *            The specific type of content to retrieve.
	 * 
	 * @return The list of specified widget contents, which is initialized from
	 *         the instrument configuration file.
	 */
	private static Map<String, String> getWidgetInfoContent(String inst, String type) {

		// Make sure instrument ID ends in a period
		if (inst.trim().length() > 0 && !inst.endsWith(".")) {
			inst = inst + ".";
		}

		// The return map of widget name and widget information content
		Map<String, String> infoMap = new HashMap<String, String>();

		XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();
		// The common entries are read first, so an instrument entry with the same widget-name
		// replaces the common one. An empty instrument reads "widget-info." + type directly.
		String[] nodes = { "common.", inst };

		for (String node : nodes) {
			List<?> infoList = config.configurationsAt("widget-info." + node + type);
			for (Iterator<?> it = infoList.iterator(); it.hasNext();) {
				HierarchicalConfiguration sub = (HierarchicalConfiguration) it.next();
				String name = sub.getString("widget-name");
				String body = sub.getString("body");
				infoMap.put(name, body);
			}
		}

		return infoMap;
	}

	/**
	 * Split a single-line string into fields by white space, but ignores white
	 * spaces contained within double quotes in cases where we don't want data
	 * like Galaxy:"NGC 1234" in a file to be split because of the embedded
	 * space.
	 * <p>
	 * This is not a perfect solution.
	 *
	 * @param inline
	 *            The single-line string that may contain white space.
	 *
	 * @return The string fields split by white space, even quoted.
	 */
	public static List<String> splitStringBySpaceNotSurroundedByDoubleQuotes(String inline) {
		List<String> fields = new ArrayList<String>();
		// A field that starts with a quote extends to the next quote, and the quotes are then
		// stripped: a "b c" d gives [a, b c, d]. A quote that starts inside a field does not
		// protect the spaces that follow it. Blank input gives an empty list.
		Matcher m = Pattern.compile("([^\"]\\S*|\".+?\")\\s*").matcher(inline.trim());
		while (m.find()) {
			fields.add(m.group(1).replace("\"", ""));
		}

		return fields;
	}
}
