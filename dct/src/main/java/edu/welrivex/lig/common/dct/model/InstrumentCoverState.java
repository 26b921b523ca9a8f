package edu.welrivex.lig.common.dct.model;

/**
 * The Enum InstrumentCoverState.
 */
public enum InstrumentCoverState
    {
	/** The open. */
	OPEN, 
 /** The closed. */
 CLOSED, 
 /** The unknown. */
 UNKNOWN
    }
