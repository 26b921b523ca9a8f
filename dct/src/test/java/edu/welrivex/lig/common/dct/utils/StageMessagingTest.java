/*
 * Sends stage and telemetry messages through Messenger to an embedded ActiveMQ broker and checks
 * the XML that arrives. The broker starts before ExampleHost.configure, and listeners on the
 * joeStage and lmiTelemetry topics push each text into one shared queue. Tests take messages in
 * order with next, so each test must consume exactly the messages it causes, or later tests would
 * read stale ones.
 */
package edu.welrivex.lig.common.dct.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.jms.JMSException;
import javax.jms.TextMessage;

import org.apache.activemq.broker.BrokerFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import edu.welrivex.lig.example.ExampleHost;
import edu.welrivex.lig.jms.core.Messenger;

public class StageMessagingTest {

    private static BrokerService broker;

    private static final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

    @BeforeClass
    public static void startBrokerAndListen() throws Exception {
        // Binds local TCP port 61616 with JMX and persistence off, so no messages survive between
        // runs.
        broker = BrokerFactory.createBroker("broker:(tcp://localhost:61616)?useJmx=false&persistent=false");
        broker.start();
        // Waiting for the broker keeps host setup and listener registration from racing its start.
        broker.waitUntilStarted();
        ExampleHost.configure();
        for (String topic : new String[] { "joeStage", "lmiTelemetry" }) {
            // getText throws a checked JMSException that the listener lambda cannot pass on, so it
            // is wrapped.
            Messenger.addDistributedMessageListener(topic, message -> {
                try {
                    received.add(((TextMessage) message).getText());
                } catch (JMSException e) {
                    throw new IllegalStateException(e);
                }
            }, StageMessagingTest.class.getName(), false);
        }
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.stop();
    }

    private static String next() throws InterruptedException {
        // Waits up to five seconds, so a message that never comes fails the test instead of
        // hanging it.
        String text = received.poll(5, TimeUnit.SECONDS);
        assertTrue("nothing arrived", text != null);
        return text;
    }

    private static void assertHas(String xml, String... parts) {
        for (String part : parts) {
            assertTrue(xml, xml.contains(part));
        }
    }

    @Test
    public void movingTelemetryGoesToLmiTelemetry() throws Exception {
        // Index 1 is wheel 2; while moving it reports position -1, name --- and detent MOVING.
        HelperUtilities.sendMovingTelemetryMessage(1);
        assertHas(next(), "<LMITelemetry>", "<Wheel2FilterPosition>-1</Wheel2FilterPosition>",
                "<Wheel2FilterName>---</Wheel2FilterName>", "<Wheel2Detent>MOVING</Wheel2Detent>");
    }

    @Test
    public void maskCommandsGoToTheProbesFilterAxis() throws Exception {
        HelperUtilities.sendMLMaskCommand("RC1", "BH7");
        assertHas(next(), "<name>AT</name>", "<function>RC1.F</function>", "<command>AT; BH7; </command>");

        // True sends the axis init command before the BH7 and BL7 pair, three messages in that
        // order.
        HelperUtilities.initializeMLMMaskState("RC2", true);
        // RC2's filter axis is a PSE axis: encoder 400 over motor 100 scales velocity and acceleration by 4.
        assertHas(next(), "<function>RC2.F</function>", "<command>AT; PSE;ER400,100; VL4000; AC8000; </command>");
        assertHas(next(), "<command>AT; BH7; </command>");
        assertHas(next(), "<command>AT; BL7; </command>");

        // Interrupted in its pause, it sends the second command at once and keeps the interrupt.
        AtomicBoolean keptInterrupt = new AtomicBoolean();
        Thread thread = new Thread(() -> {
            HelperUtilities.initializeMLMMaskState("RC1", false);
            keptInterrupt.set(Thread.currentThread().isInterrupted());
        });
        thread.start();
        assertHas(next(), "<function>RC1.F</function>", "<command>AT; BH7; </command>");
        // The interrupt comes only after BH7 has arrived, so the thread has sent its first command
        // and is in or just before its pause.
        thread.interrupt();
        assertHas(next(), "<command>AT; BL7; </command>");
        // Joining ensures the thread has recorded its interrupt flag before the flag is read.
        thread.join();
        assertTrue(keptInterrupt.get());
    }

    @Test
    public void probeStageMoveSendsTheComputedSteps() throws Exception {
        HelperUtilities.sendProbeStageMove(0.25f, "RC1.X", true);
        // 0.25 becomes 100 steps and -12.5 becomes -5000, both 400 steps per unit; true selects MR
        // and false MA, and each ends with ID;.
        assertHas(next(), "<name>AX</name>", "<function>RC1.X</function>", "<command>AX; MR100; GO; ID;</command>");
        HelperUtilities.sendProbeStageMove(-12.5f, "RC1.Y", false);
        assertHas(next(), "<function>RC1.Y</function>", "<command>AY; MA-5000; GO; ID;</command>");
    }
}
