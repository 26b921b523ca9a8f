package edu.welrivex.lig.common.dct.model;

/**
 * The Class Pdu.
 */
public class Pdu
		extends SocketDevice
    {

	/** The unit name. */
	private String  unitName;

	/** The outlet names. */
	private String[] outletNames = new String[8];

	/** The outlet state. */
	private boolean[] outletState = new boolean[8];

/**
 * Instantiates a new pdu.
 */
public Pdu()
    {
    // Default names run from OUTLET-1 to OUTLET-8, one above the array index 0 to 7.
    for (int i = 0; i < this.outletNames.length; i++)
        {
        this.outletNames[i] = "OUTLET-" + (i + 1);
        }
    }

/**
 * @return the unitName
 */
public String getUnitName()
    {
    return unitName;
    }

/**
 * @param unitName the unitName to set
 */
public void setUnitName(String unitName)
    {
    this.unitName = unitName;
    }

/**
 * @return the outletNames
 */
public String[] getOutletNames()
    {
    // The arrays themselves are handed in and out. The setters accept any length, so the names and
    // states can end up different in size.
    return outletNames;
    }

/**
 * @param outletNames the outletNames to set
 */
public void setOutletNames(String[] outletNames)
    {
    this.outletNames = outletNames;
    }

/**
 * @return the outletState
 */
public boolean[] getOutletState()
	{
	return outletState;
	}

/**
 * @param outletState the outletState to set
 */
public void setOutletState(boolean[] outletState)
	{
	this.outletState = outletState;
	}
    }
