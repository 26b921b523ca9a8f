package edu.welrivex.lig.common.dct.model;

/**
 * The <code>WfsAccumulatorCommand</code> enum represents the valid set of 
 * commands that can be issued to the WFS's internal accumulator.
 *
 */
public enum WfsAccumulatorCommand {
	/**
	 * Reordering these constants changes their ordinal() values and their compareTo results.
	 */
	SAD,
	CJA,
	CAZ,
	GAD,
}
