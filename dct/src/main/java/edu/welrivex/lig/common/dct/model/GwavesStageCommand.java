package edu.welrivex.lig.common.dct.model;

import edu.welrivex.lig.common.model.BaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The Class GwavesStageCommand.
 */
@Root(name = "stage-command")
public class GwavesStageCommand
			extends BaseModel
    {

/** The axis. */
@Element(required = false)
OMSCardAxis axis;

/** The command. */
@Element(required = false)
String      command;

/**
 * @return the axis
 */
public OMSCardAxis getAxis()
    {
    return axis;
    }

/**
 * @param axis the axis to set
 */
public void setAxis(OMSCardAxis axis)
    {
    this.axis = axis;
    }

/**
 * @return the command
 */
public String getCommand()
    {
    return command;
    }

/**
 * @param command the command to set
 */
public void setCommand(String command)
    {
    this.command = command;
    }

/**
 * @param steps
 * @param relative
 * 
 *            Build a move request that always ends with an ID request.
 */
public void composeCommand(int steps, boolean relative)
    {

    // MA is used for absolute moves and MR for relative ones. The step count follows with no
    // separator; for example, axis "X" with 100 relative steps gives "X; MR100; GO; ID;".
    String moveCommand = "MA";
    if (relative)
        {
        moveCommand = "MR";
        }

    StringBuilder sb = new StringBuilder();
    // The axis must be set before composing, since its name leads every command.
    sb.append(axis.getName()).append("; ");
    sb.append(moveCommand).append(steps).append("; ");
    sb.append("GO; ID;");

    this.command = sb.toString();

    }

/**
 * Works like the two-argument form, except that " ID;" is added only when requestReply is true.
 * Otherwise the command ends with "GO; ".
 */
public void composeCommand(int steps, boolean relative, boolean requestReply)
    {

    String moveCommand = "MA";
    if (relative)
        {
        moveCommand = "MR";
        }

    StringBuilder sb = new StringBuilder();
    sb.append(axis.getName()).append("; ");
    sb.append(moveCommand).append(steps).append("; ");
    if (requestReply)
        {
        sb.append("GO; ID;");
        }
    else
        {
        sb.append("GO; ");
        }

    this.command = sb.toString();

    }

    }
