package edu.welrivex.lig.jms.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.apache.activemq.broker.BrokerRegistry;
import org.junit.Test;

/**
 * The internal bus runs on an embedded broker that jndiInternal.properties, packed in the jms jar,
 * describes; it needs no host and no broker of its own.
 */
public class InternalMessengerTest {

    @Test
    public void textAndBytesReachListenersUntilRemoved() throws Exception {
        RecordingListener listener = new RecordingListener();
        Messenger.addInternalMessageListener("loisImageChanged", listener, "View");

        Messenger.sendInternalMessage("loisImageChanged", " zoom=2 ");
        RecordingListener.Delivery text = listener.next();
        assertEquals("zoom=2", text.text);
        assertFalse(text.bytes);
        // The topic is what follows the destination's last dot; a name without one is kept whole.
        assertEquals("topic://loisImageChanged", text.topic);

        byte[] pixels = { 9, 8, 7 };
        Messenger.sendInternalMessage("loisImageChanged", pixels);
        RecordingListener.Delivery bytes = listener.next();
        assertTrue(bytes.bytes);
        assertArrayEquals(pixels, bytes.body);

        Messenger.removeInternalMessageListener("loisImageChanged", "View");
        assertEquals(0, RecordingListener.consumersLeft(BrokerRegistry.getInstance().findFirst(), "loisImageChanged"));
        Messenger.sendInternalMessage("loisImageChanged", "zoom=3");
        assertNull(listener.none());
    }
}
