package edu.welrivex.lig.common.dct.model;

import java.util.List;

/**
 * An OMS motion-control card reached through a socket, with the axes it drives.
 */
public class OMSCard
		extends SocketDevice
    {
	/** The axes of this card. */
	private List<OMSCardAxis> axisList;
/**
 * @return the axisList
 */
public List<OMSCardAxis> getAxisList()
    {
    return axisList;
    }
/**
 * @param axisList the axisList to set
 */
public void setAxisList(List<OMSCardAxis> axisList)
    {
    this.axisList = axisList;
    }
    }
