package edu.welrivex.lig.common.dct.model;

/**
 * The Enum ProbeName.
 */
public enum ProbeName
    {
    RC1,

    RC2,

	/**
	 * Used by Probe's no-argument constructor when no probe is named.
	 */
	UNKNOWN
    }
