package edu.welrivex.lig.common.dct.model;

import org.simpleframework.xml.Element;

/**
 * The Class InstrumentTelemetry.
 */
public class InstrumentTelemetry extends BaseTelemetry
    {

/** Instrument Cover State. */
@Element(required = false, name = "InstrumentCover")
protected InstrumentCoverState instrumentCover;

/**
 * Initialize the class with an unknown cover state.
 */
public InstrumentTelemetry() {
	// The cover starts as UNKNOWN rather than null, so the InstrumentCover element is written
	// unless a caller sets it to null.
	instrumentCover = InstrumentCoverState.UNKNOWN;
}

/**
 * @return the instrumentCover
 */
public InstrumentCoverState getInstrumentCover()
    {
    return instrumentCover;
    }

/**
 * @param instrumentCover the instrumentCover to set
 */
public void setInstrumentCover(InstrumentCoverState instrumentCover)
    {
    this.instrumentCover = instrumentCover;
    }

    }
