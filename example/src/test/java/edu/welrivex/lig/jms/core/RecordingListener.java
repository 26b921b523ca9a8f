package edu.welrivex.lig.jms.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.region.Destination;
import org.apache.activemq.command.ActiveMQTopic;

/**
 * A listener written as the RCP views write theirs: run() takes the message onMessage queued and
 * reads it with the base class's helpers.
 */
class RecordingListener extends MessageListenerForRCP {

    /** What run() read from one delivered message. */
    static class Delivery {
        Message message;
        boolean bytes;
        String text;
        byte[] body;
        String topic;
    }

    private final BlockingQueue<Delivery> deliveries = new LinkedBlockingQueue<Delivery>();

    @Override
    public void run() {
        Delivery delivery = new Delivery();
        delivery.message = message.pollLast();
        delivery.bytes = bytesMessageType.pollLast();
        delivery.text = getMessageString(delivery.message);
        delivery.body = getByteArray(delivery.message);
        delivery.topic = getTopic(delivery.message);
        deliveries.add(delivery);
    }

    Delivery next() throws InterruptedException {
        return deliveries.poll(5, TimeUnit.SECONDS);
    }

    /** Waits briefly and answers whatever arrived, null when nothing did. */
    Delivery none() throws InterruptedException {
        return deliveries.poll(500, TimeUnit.MILLISECONDS);
    }

    static String correlationId(Delivery delivery) throws JMSException {
        return delivery.message.getJMSCorrelationID();
    }

    /** Waits up to five seconds for the broker to drop the topic's consumers and answers how many are left. */
    static int consumersLeft(BrokerService broker, String topic) throws Exception {
        Destination destination = broker.getDestination(new ActiveMQTopic(topic));
        for (int i = 0; i < 50 && !destination.getConsumers().isEmpty(); i++) {
            Thread.sleep(100);
        }
        return destination.getConsumers().size();
    }
}
