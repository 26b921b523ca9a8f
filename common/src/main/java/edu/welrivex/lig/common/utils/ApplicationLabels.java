/*
 * Holds the fixed button, field and tooltip texts for the user interface in a non-instantiable
 * class. Most entries are literal constants. PROBE_STAGE_TOOLTIP quotes
 * GET_PROBE_COORDINATE_BUTTON, so the tooltip text follows that button's label.
 */
package edu.welrivex.lig.common.utils;

public class ApplicationLabels {
	private ApplicationLabels(){};
	  /**
	   * Labels for button and window variables
	   */
	public static final String TEST_EXPOSURE_BUTTON = "Test";
	public static final String GO_EXPOSURE_BUTTON = "Go";
	public static final String RESET_BUTTON = "Reset";
	public static final String INIT_BUTTON = "Initialize";
	public static final String INIT_ALL_AXES_BUTTON = "Initialize All Axes";
	public static final String MOVE_BUTTON = "Move";
	public static final String HOME_BUTTON = "Home";
	public static final String HOME_ALL_AXES_BUTTON = "Home All Axes";
	public static final String KILL_ALL_AXES_BUTTON = "Kill Commands";
	public static final String LOIS_TITLE_LABEL = "Image Title:";
	public static final String X_MM_LABEL = "X (mm):";
	public static final String Y_MM_LABEL = "Y (mm):";

	
	public static final String GET_PROBE_COORDINATE_BUTTON = "Get Probe Coordinates";
	
	public static final String GET_PROBE_COORDINATE_TOOLTIP = "Converts the Focal Plane coordinates to the stage coordinates.";
	
	/**
	 * Because it includes ApplicationConstants.CR, read from a system property, this tooltip is
	 * built when the class loads rather than being a compile-time constant.
	 */
	public static final String PROBE_STAGE_TOOLTIP = "Desired Cube/Stage Coordinate of the Probe."
			+ ApplicationConstants.CR
			+ "This value is usually filled by \"" + GET_PROBE_COORDINATE_BUTTON+"\" button." ;
	
	public static final String PDU_ERROR_MESSAGE = "Socket Connection Terminated";
}
