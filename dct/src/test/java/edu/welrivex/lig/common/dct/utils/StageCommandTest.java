/*
 * Tests OMSCardUtilities, the OMS axis and stage command models, and PduUtilities against two
 * hand-built cards instead of a loaded configuration. FILTER is a PSE axis with encoder and motor
 * scales and FOCUS is a limited axis, so the tests show both how PSE axes scale steps and speeds
 * and how absolute moves are clamped. Notification flags decode to an axis name and an event type,
 * commands are composed with an axis prefix and written as XML, and cards and PDUs are found by
 * function, by host, or by host and port.
 */
package edu.welrivex.lig.common.dct.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import edu.welrivex.lig.common.dct.model.GwavesGenericCommand;
import edu.welrivex.lig.common.dct.model.GwavesStageCommand;
import edu.welrivex.lig.common.dct.model.OMSCard;
import edu.welrivex.lig.common.dct.model.OMSCardAxis;
import edu.welrivex.lig.common.dct.model.Pdu;

public class StageCommandTest {

    /**
     * The init command writes 1000f and 4000f as ER4000,1000, and step counts use 4000 per unit.
     */
    private static final OMSCardAxis FILTER = new OMSCardAxis("AX", "LMI.F1", "filter wheel 1", "PSE", "HM0",
            50, 100, 1f, 10f, 1f, 20, 1000f, 4000f, "position");
    /**
     * FOCUS has limits -2 to 2 and 400 steps per unit, and its blank home text yields no home
     * command.
     */
    private static final OMSCardAxis FOCUS = new OMSCardAxis("AY", "RC1.Z", "focus", "LP0;", " ",
            50, 100, -2f, 2f, 0f, 1, 400f, 0f, "mm");

    private static OMSCard card(String name, String address, int port, OMSCardAxis... axes) {
        OMSCard card = new OMSCard();
        card.setName(name);
        card.setAddress(address);
        card.setPort(port);
        card.setAxisList(Arrays.asList(axes));
        return card;
    }

    /**
     * Both cards are on localhost and differ only in port, so lookups with and without a port can
     * be told apart.
     */
    private static final List<OMSCard> CARDS = Arrays.asList(card("LMI", "localhost", 5001, FILTER),
            card("RC1", "localhost", 5002, FOCUS));

    @Test
    public void decodesNotificationFlags() {
        assertEquals("AX", OMSCardUtilities.getAxisNameFromDoneNotificationFlag("00000001"));
        assertEquals("AY", OMSCardUtilities.getAxisNameFromLimitNotificationFlag("00000200"));
        assertEquals("AZ", OMSCardUtilities.getAxisNameFromSlipNotificationFlag("00040000"));
        // An all-zero flag names no axis.
        assertNull(OMSCardUtilities.getAxisNameFromDoneNotificationFlag("00000000"));
        assertArrayEquals(new String[] { "AT", "DONE" }, OMSCardUtilities.getAxisAndTypeFromNotificationFlag("00000008"));
        // Each flag yields the axis name with its event type: DONE, SLIP, or COMMAND_ERROR below.
        assertArrayEquals(new String[] { "AU", "SLIP" }, OMSCardUtilities.getAxisAndTypeFromNotificationFlag("00100001"));
    }

    @Test
    public void commandErrorAndInvalidFlags() {
        // The command-error flag also gives EE from the limit decoder.
        assertEquals("EE", OMSCardUtilities.getAxisNameFromLimitNotificationFlag("01000000"));
        assertArrayEquals(new String[] { "EE", "COMMAND_ERROR" },
                OMSCardUtilities.getAxisAndTypeFromNotificationFlag("01000000"));
        assertNull(OMSCardUtilities.getAxisNameFromDoneNotificationFlag("0000000A"));
        // A four-character flag gives two nulls, not an exception.
        assertArrayEquals(new String[2], OMSCardUtilities.getAxisAndTypeFromNotificationFlag("1234"));
    }

    @Test
    public void findsAxesAndCards() {
        assertSame(FOCUS, OMSCardUtilities.findAxisByFunction(CARDS, "RC1.Z"));
        assertNull(OMSCardUtilities.findAxisByFunction(CARDS, "RC2.Z"));
        assertSame(CARDS.get(0), OMSCardUtilities.findCardByFunction(CARDS, "LMI.F1"));
        // A host alone returns the first card on that host; with a port both must match, so port
        // 5003 gives null.
        assertSame(CARDS.get(0), OMSCardUtilities.findCardByAddress(CARDS, "localhost"));
        assertSame(CARDS.get(1), OMSCardUtilities.findCardByAddress(CARDS, "localhost:5002"));
        assertNull(OMSCardUtilities.findCardByAddress(CARDS, "localhost:5003"));
        assertSame(FOCUS, OMSCardUtilities.findAxisByAddressAndName(CARDS, "localhost:5002", "AY"));
        // The axis must be on the card at that address, and AX exists only on the 5001 card.
        assertNull(OMSCardUtilities.findAxisByAddressAndName(CARDS, "localhost:5002", "AX"));
    }

    @Test
    public void stageStepsAreClampedForAbsoluteMovesOnly() {
        // 1.5 times 400 is 600 steps; the string form parses to the same result as the float form.
        assertEquals(600, OMSCardUtilities.computeStageSteps("1.5", FOCUS, false));
        // With the flag false the value is clamped to the axis limits first: 5 becomes 2, giving
        // 800, and -5 becomes -2.
        assertEquals(800, OMSCardUtilities.computeStageSteps("5", FOCUS, false));
        assertEquals(-800, OMSCardUtilities.computeStageSteps(-5f, FOCUS, false));
        // A relative move is not clamped: 5 times 400 is 2000.
        assertEquals(2000, OMSCardUtilities.computeStageSteps(5f, FOCUS, true));
        // PSE axes convert with the encoder scale.
        assertEquals(8000, OMSCardUtilities.computeStageSteps(2f, FILTER, false));
    }

    @Test
    public void axisInitAndHomeCommands() {
        // The PSE axis scales velocity 50 and acceleration 100 by 4000/1000 = 4, giving VL200 and
        // AC400.
        assertEquals("AX; PSE;ER4000,1000; VL200; AC400; ", FILTER.getInitCommand());
        assertEquals("AY; LP0;VL50; AC100; ", FOCUS.getInitCommand());
        assertEquals("AX; HM0;", FILTER.getHomeCommand());
        assertEquals("", FOCUS.getHomeCommand());
        // With no init or home text the init command is the axis prefix alone.
        assertEquals("AZ; ", new OMSCardAxis("AZ", "X", "no commands", 1, 1).getInitCommand());
    }

    @Test
    public void stageCommandsAreComposedAndWrittenAsXml() throws Exception {
        GwavesStageCommand move = new GwavesStageCommand();
        move.setAxis(FOCUS);
        move.composeCommand(100, true);
        // True selects MR, a relative move, and the two-argument form ends with ID;.
        assertEquals("AY; MR100; GO; ID;", move.getCommand());
        move.composeCommand(-40, false, false);
        // False selects MA, an absolute move, and the third argument false drops the ID; suffix.
        assertEquals("AY; MA-40; GO; ", move.getCommand());
        String xml = move.toXml();
        assertTrue(xml, xml.startsWith("<stage-command>"));
        // The XML nests the whole axis, so a reader gets the axis name and function along with the
        // command.
        assertTrue(xml, xml.contains("<axis>") && xml.contains("<name>AY</name>") && xml.contains("<function>RC1.Z</function>"));
        assertTrue(xml, xml.contains("<command>AY; MA-40; GO; </command>"));

        GwavesGenericCommand generic = new GwavesGenericCommand();
        generic.setAxis(FILTER);
        generic.composeCommand("BX");
        // A generic command is the axis prefix, the given text and "; ".
        assertEquals("AX; BX; ", generic.getCommand());
    }

    @Test
    public void findsPduByHostOrHostAndPort() {
        Pdu first = new Pdu();
        first.setAddress("localhost");
        first.setPort(23);
        Pdu second = new Pdu();
        second.setAddress("localhost");
        second.setPort(2323);
        List<Pdu> pdus = Arrays.asList(first, second);
        // A host alone returns the first PDU on that host, port 23; with a port, host and port
        // must both match.
        assertSame(first, PduUtilities.findPduByAddress(pdus, "localhost"));
        assertSame(second, PduUtilities.findPduByAddress(pdus, "localhost:2323"));
        assertNull(PduUtilities.findPduByAddress(pdus, "pdu2"));
        assertNull(PduUtilities.findPduByAddress(pdus, "localhost:24"));
    }
}
