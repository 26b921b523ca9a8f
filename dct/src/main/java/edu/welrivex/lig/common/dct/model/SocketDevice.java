package edu.welrivex.lig.common.dct.model;

import edu.welrivex.lig.common.model.BaseModel;

/**
 * A device reached through a socket at an address and port, known to users by its name.
 */
public class SocketDevice
		extends BaseModel
    {
	/** The name, as configured under display-name where the configuration has one. */
	private String  name;
	/** The host name or address. */
	private String  address;
	/** The port. */
	private int     port;
/**
 * @return the name
 */
public String getName()
    {
    return name;
    }
/**
 * @param name the name to set
 */
public void setName(String name)
    {
    this.name = name;
    }
/**
 * @return the name shown to users, which is the name
 */
public String getDisplayName()
    {
    return name;
    }
/**
 * @return the address
 */
public String getAddress()
    {
    return address;
    }
/**
 * @param address the address to set
 */
public void setAddress(String address)
    {
    this.address = address;
    }
/**
 * @return the port
 */
public int getPort()
    {
    return port;
    }
/**
 * @param port the port to set
 */
public void setPort(int port)
    {
    this.port = port;
    }
    }
