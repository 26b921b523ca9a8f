/*
 * Static helpers over lists of OMSCard objects and their axes: lookups by function, address or
 * axis name, decoding of eight-digit notification flags into an axis name and flag type, and
 * conversion of a value into a step count. The per-type flag getters and
 * getAxisAndTypeFromNotificationFlag share FLAG_INDEX, validateFlag and commandErrorFlag, so a
 * flag is checked for form and for the command-error value before any field is read. Each lookup
 * scans in list order and returns the first match, or null.
 */
package edu.welrivex.lig.common.dct.utils;

import edu.welrivex.lig.common.dct.model.OMSCard;
import edu.welrivex.lig.common.dct.model.OMSCardAxis;
import edu.welrivex.lig.common.utils.ApplicationConstants;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OMSCardUtilities {
	
	/**
	 * Maps the first three OMSCARD_FLAG_TYPES to the start offset of their two-character field in
	 * a flag: type 0 at 6, type 1 at 4, type 2 at 2; the map is read-only after the static block.
	 */
	private static final Map<String, Integer> FLAG_INDEX;
	static 
    {
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put(ApplicationConstants.OMSCARD_FLAG_TYPES[0], 6);
        map.put(ApplicationConstants.OMSCARD_FLAG_TYPES[1], 4);
        map.put(ApplicationConstants.OMSCARD_FLAG_TYPES[2], 2);
        FLAG_INDEX = Collections.unmodifiableMap(map);
    }

	public static final String AXIS_NAME_COMMAND_ERROR = "EE";
	
	public static String getAxisNameFromDoneNotificationFlag(String flag) {
		return getAxisFromNotificationFlag(flag, ApplicationConstants.OMSCARD_FLAG_TYPES[0]);
	}

	public static String getAxisNameFromLimitNotificationFlag(String flag) {
		return getAxisFromNotificationFlag(flag, ApplicationConstants.OMSCARD_FLAG_TYPES[1]);
	}

	public static String getAxisNameFromSlipNotificationFlag(String flag) {
		return getAxisFromNotificationFlag(flag, ApplicationConstants.OMSCARD_FLAG_TYPES[2]);
	}	

    /**
     * Get an OMSCardAxis by following the function description
     * @param omsCardList
     * @param function
     * @return an OMSCardAxis object that matches the function
     */
    public static OMSCardAxis findAxisByFunction(List<OMSCard> omsCardList, String function) {
        OMSCardAxis result = null;
        // The labeled break leaves both loops at the first axis whose function matches, so earlier
        // cards win over later ones.
        OUTER_LOOP:
        for (OMSCard omsCard : omsCardList) {
            for (OMSCardAxis axis : omsCard.getAxisList()) {
                if (axis.getFunction().equals(function)) {
                    result = axis;
                    break OUTER_LOOP;
                }
            }
        }
        return result;
    }

    /**
     * Get an OMSCard by following the function description
     * @param omsCardList
     * @param function
     * @return an OMSCard object that matches the function
     */
    public static OMSCard findCardByFunction(List<OMSCard> omsCardList, String function) {
        OMSCard result = null;
        OUTER_LOOP:
        for (OMSCard omsCard : omsCardList) {
            for (OMSCardAxis axis : omsCard.getAxisList()) {
                if (axis.getFunction().equals(function)) {
                    result = omsCard;
                    break OUTER_LOOP;
                }
            }
        }
        return result;
    }

    /**
     * Get an OMSCardAxis by its parent card (by address) and its name 
     * @param omsCardList
     * @param address
     * @param name
     * @return an OMSCardAxis object that matches the address and name
     */
    public static OMSCardAxis findAxisByAddressAndName(List<OMSCard> omsCardList, String address, String name) {
        OMSCard omsCard = findCardByAddress(omsCardList, address);
        OMSCardAxis result = null;
        for (OMSCardAxis axis : omsCard.getAxisList()) {
            if (axis.getName().equals(name)) {
                result = axis;
                break;
            }
        }
        return result;
    }

    /**
     * Get an OMSCard by its address
     * @param omsCardList
     * @param address
     * @return an OMSCard object that matches the address
     */
    public static OMSCard findCardByAddress(List<OMSCard> omsCardList, String address) {
        OMSCard result = null;
        if (address.indexOf(":") == -1) {
            for (OMSCard omsCard : omsCardList) {
                if (omsCard.getAddress().equals(address)) {
                    result = omsCard;
                    break;
                }
            }
        } else {
            // An address such as card1:7001 is split at its first colon into card1 and port 7001;
            // text after the colon must parse as a decimal int or NumberFormatException reaches
            // the caller.
            String ipAddress = address.substring(0, address.indexOf(":"));
            int portNumber = Integer.parseInt(address.substring(address.indexOf(":") + 1));
            for (OMSCard omsCard : omsCardList) {
                if (omsCard.getAddress().equals(ipAddress) && omsCard.getPort() == portNumber) {
                    result = omsCard;
                    break;
                }
            }
        }
        return result;
    }

	public static String[] getAxisAndTypeFromNotificationFlag(String flag) {
		String[] result = new String[2];
		if (!validateFlag(flag)) {
			return result;
		}
		if (commandErrorFlag(flag)) {
			result[0] = AXIS_NAME_COMMAND_ERROR;
			result[1] = ApplicationConstants.OMSCARD_FLAG_TYPES[3];
			return result;
		}
		// Each of the three types is decoded in turn, and each successful decode overwrites both
		// slots, so the last type in index order whose field maps into AXIS_NAMES wins; if none
		// does, both slots stay null.
		for (int i = 0; i < 3; i++) {
		    String type = ApplicationConstants.OMSCARD_FLAG_TYPES[i];
		    // calculate substring indices for substring at the next two character positions in the flag
		    int flagIndex = FLAG_INDEX.get(type);
		    String flagField = flag.substring(flagIndex, flagIndex + 2);
			try {
				int nameIndex =  32 - Integer.numberOfLeadingZeros(Integer.parseInt(flagField, 16) - 1);
				result[0] = ApplicationConstants.AXIS_NAMES[nameIndex];
				result[1] = type;
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				
			}
		}
		return result;
	}

	public static int computeStageSteps(String txt, OMSCardAxis axis, boolean relativeMove) {
		// A non-numeric txt makes Float.parseFloat throw NumberFormatException to the caller.
		float val = Float.parseFloat(txt);
		return computeStageSteps(val, axis, relativeMove);	
	}

	public static int computeStageSteps(float val, OMSCardAxis axis, boolean relativeMove) {
		int steps = Math.round(val * axis.getConversionFactor()); 
		// Filter request (only for absolute move)
		int mx = Math.round(axis.getMaxValue() * axis.getConversionFactor());
		int mn = Math.round(axis.getMinValue() * axis.getConversionFactor());
		// With a conversion factor of 100, limits of -5 and 25 and a value of 30, an absolute move
		// yields min(3000, 2500) = 2500 steps, while a relative move keeps 3000.
		if (!relativeMove) {
			steps = Math.min(steps, mx);
			steps = Math.max(steps, mn);
		}
		return steps;
	}

	private static String getAxisFromNotificationFlag(String flag, String type) {
		String result = null;
		if (!validateFlag(flag)) {
			return result;
		}
		// The command-error flag 01000000 returns EE before any field is read, whatever type was
		// asked for.
		if (commandErrorFlag(flag)) {
			return AXIS_NAME_COMMAND_ERROR;
		}
        // calculate substring indices for substring at the next two character positions in the flag
		int flagIndex = FLAG_INDEX.get(type);
		String flagField = flag.substring(flagIndex, flagIndex + 2);
		try {
			// The bit length of the hex field minus one is used, so a single set bit 2^k gives
			// index k: 01 gives 0, 04 gives 2, 10 gives 4, and 03 rounds up to 2. A field of 00
			// gives -1 and so index 32; any index outside AXIS_NAMES is caught and the result
			// stays null.
			int nameIndex =  32 - Integer.numberOfLeadingZeros(Integer.parseInt(flagField, 16) - 1);
			result = ApplicationConstants.AXIS_NAMES[nameIndex];
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			
		}
		return result;
	}

	/**
	 * Accepts exactly eight decimal digits; any other input makes the callers return null or an
	 * array of two nulls.
	 */
	private static boolean validateFlag(String input) {
		Pattern pattern = Pattern.compile("\\d{8}");
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}

	private static boolean commandErrorFlag(String input) {
		return "01000000".equals(input);
	}
}
