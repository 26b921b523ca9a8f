package edu.welrivex.lig.common.dct.model;

public class GwavesGenericCommand extends GwavesStageCommand
{
/**
 * Compose generic command.
 *
 * @param cmd - Generic command string to compose
 */
public void composeCommand(String cmd)
    {
    // Builds "<axis name>; <cmd>; ". The axis must be set first, because its name is read without
    // a null check.
    StringBuilder sb = new StringBuilder();
    sb.append(axis.getName()).append("; ");
    sb.append(cmd).append("; ");

    this.command = sb.toString();

    }

}
