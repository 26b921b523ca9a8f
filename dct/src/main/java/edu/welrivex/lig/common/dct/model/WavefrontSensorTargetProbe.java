package edu.welrivex.lig.common.dct.model;

/**
 * This probe adds a WFS mode, which stays null until setMode is called.
 */
public class WavefrontSensorTargetProbe extends GwavesTargetProbe {

	private WFSMode mode;

	/**
	 * Default constructor
	 */
	public WavefrontSensorTargetProbe() {
	}

	/**
	 * @return the mode
	 */
	public WFSMode getMode() {
		return mode;
	}

	/**
	 * @param mode the mode to set
	 */
	public void setMode(WFSMode mode) {
		this.mode = mode;
	}
}
