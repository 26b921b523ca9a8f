package edu.welrivex.lig.jms.core;

import edu.welrivex.lig.jms.utils.BrokerConstants;

import java.util.Hashtable;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.TopicConnection;
import javax.naming.Context;

import org.apache.log4j.Logger;

/**
 * MessagingPlatform is an abstract class that defines basic messaging
 * functionality as well as <i>placemarkers</i> for those actions that differ
 * depending on whether its subclasses are meant to interact with an external
 * message broker or a broker that services messages only within the
 * application.
 */
public abstract class MessagingPlatform {

	/** The logger. */
	protected static final Logger logger;
	static {
		logger = Logger.getLogger(MessagingPlatform.class);
	}

	protected Context context;

	protected TopicConnection connection;

	protected Session session;

	/** Collection of all topics used by this messaging platform */
	private Map<String, Destination> topics = new Hashtable<String, Destination>();

	/**
	 * Collection of all message producers used by this messaging platform.
	 * Topic names serve as keys.
	 */
	private Map<String, MessageProducer> messageProducers = new Hashtable<String, MessageProducer>();

	/**
	 * Collection of all message consumers used by this messaging platform.
	 * Topic names joined with receiver class names serve as keys.
	 */
	private Map<String, MessageConsumer> messageConsumers = new Hashtable<String, MessageConsumer>();

	/**
	 * Sends the given text message to the specified topic.
	 * 
	 * @param topic
	 *            The topic the message will be sent to
	 * @param message
	 *            The message that will be sent to the given topic
	 */
	public void sendMessage(final String topic, final String message) {
		if (logger.isTraceEnabled()) {
			logger.trace("sendStringMessage(String, String) - start"); //$NON-NLS-1$
		}

		try {

			// Destinations are cached under the full name but producers under the short name
			// passed in. Two short names that map to one full name therefore get separate
			// producers.
			String topicName = generateFullTopicName(topic);
			Destination destination = topics.get(topicName);
			if (destination == null) {
				destination = session.createTopic(topicName);
				topics.put(topicName, destination);
			}
			MessageProducer producer = messageProducers.get(topic);
			if (producer == null) {
				producer = session.createProducer(destination);
				// These settings apply only when the producer is first created for a topic.
				// Messages are not persisted and expire 5000 ms after sending if still
				// undelivered.
				producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
				producer.setTimeToLive(BrokerConstants.PRODUCER_TIME_TO_LIVE);
				messageProducers.put(topic, producer);
			}
			TextMessage msg = session.createTextMessage(message);
			producer.send(msg);
		} catch (Exception je) {
			logger.error("sendStringMessage(String, String)", je); //$NON-NLS-1$
			je.printStackTrace();
			throw new MessageException(je);
		}
		if (logger.isTraceEnabled()) {
			logger.trace("sendStringMessage(String, String) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Sends the given byte array as a bytes message to the specified topic.
	 * 
	 * @param topic
	 *            The topic the message will be sent to
	 * @param bArray
	 *            The bytes that will be sent to the given topic
	 */
	public void sendMessage(final String topic, final byte[] bArray) {
		if (logger.isTraceEnabled()) {
			logger.trace("sendMessage(String topic=" + topic //$NON-NLS-1$
					+ ", byte[] bArray=" + bArray + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		try {

			String topicName = generateFullTopicName(topic);
			Destination destination = topics.get(topicName);
			if (destination == null) {
				destination = session.createTopic(topicName);
				topics.put(topicName, destination);
			}
			MessageProducer producer = messageProducers.get(topic);
			if (producer == null) {
				producer = session.createProducer(destination);
				producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
				producer.setTimeToLive(BrokerConstants.PRODUCER_TIME_TO_LIVE);
				messageProducers.put(topic, producer);
			}
			BytesMessage msg = session.createBytesMessage();
			msg.writeBytes(bArray);
			producer.send(msg);
		} catch (Exception je) {
			logger.error("sendMessage(String topic=" + topic //$NON-NLS-1$
					+ ", byte[] bArray=" + bArray + ")", je); //$NON-NLS-1$ //$NON-NLS-2$
			je.printStackTrace();
			throw new MessageException(je);
		}
		if (logger.isTraceEnabled()) {
			logger.trace("sendMessage(String, byte[]) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Adds the specified MessageListener to the given topic.
	 * 
	 * @param topic
	 *            The topic to receive messages for
	 * @param messageListener
	 *            A javax.jms.MessageListener that should be called when a
	 *            message appears on the given topic
	 * @param receiverClassName
	 *            The name of the receiver class
	 */
	public void addMessageListener(final String topic,
			final MessageListener messageListener, final String receiverClassName) {

		if (logger.isTraceEnabled()) {
			logger.trace("addMessageListener(String topic=" + topic //$NON-NLS-1$
					+ ", MessageListener messageListener=" + messageListener //$NON-NLS-1$
					+ ", String receiverClassName=" + receiverClassName //$NON-NLS-1$
					+ ") - start"); //$NON-NLS-1$
		}

		if (logger.isTraceEnabled()) {
			logger.debug("addMessageListener(String, MessageListener, String) - start"); //$NON-NLS-1$
		}

		try {
			String topicName = generateFullTopicName(topic);
			Destination destination = topics.get(topicName);

			if (destination == null) {
				destination = session.createTopic(topicName);
				topics.put(topicName, destination);
			}

			// There is at most one consumer per topic and receiver class name. A second add with
			// the same pair keeps the first listener and ignores the new one.
			MessageConsumer consumer = messageConsumers.get(topic + receiverClassName);
			if (consumer == null) {
				consumer = session.createConsumer(destination);
				consumer.setMessageListener(messageListener);
				messageConsumers.put(topic + receiverClassName, consumer);
			}

		} catch (JMSException je) {
			// Only JMSException is translated here; runtime exceptions propagate unchanged.
			logger.error(
					"addMessageListener(String, MessageListener, String)", je); //$NON-NLS-1$
			je.printStackTrace();
			throw new MessageException(je);
		}
		if (logger.isTraceEnabled()) {
			logger.trace("addMessageListener(String, MessageListener, String) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Removes the MessageListener from the given topic.
	 * 
	 * @param topic
	 *            The topic to which the listener was registered
	 * @param receiverClassName
	 *            The name of the receiver class
	 */
	public void removeMessageListener(final String topic,
			final String receiverClassName) {
		if (logger.isTraceEnabled()) {
			logger.trace("removeMessageListener(String, String) - start"); //$NON-NLS-1$
		}

		try {
			MessageConsumer consumer = messageConsumers.get(topic + receiverClassName);
			// Unknown pairs are ignored. The listener is detached, the consumer closed and the entry
			// dropped, so a later add for the same pair creates a new consumer.
			if (consumer != null) {
				consumer.setMessageListener(null);
				consumer.close();
				messageConsumers.remove(topic + receiverClassName);
			}
		} catch (JMSException je) {
			logger.error("removeMessageListener(String, String)", je); //$NON-NLS-1$
			je.printStackTrace();
			throw new MessageException(je);
		}
		if (logger.isTraceEnabled()) {
			logger.trace("removeMessageListener(String, String) - end"); //$NON-NLS-1$
		}
	}

	public void shutdown() {
		if (logger.isTraceEnabled()) {
			logger.trace("shutdown() - start"); //$NON-NLS-1$
		}

		try {
			// The session closes before its connection, which is closed even if session.close
			// throws.
			try {
				session.close();
			} finally {
				connection.close();
			}
		} catch (JMSException e) {
			logger.error("shutdown()", e); //$NON-NLS-1$
			e.printStackTrace();
			throw new MessageException(e);
		}
		if (logger.isTraceEnabled()) {
			logger.trace("shutdown() - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Requires connection to be set already; a listener set earlier is replaced.
	 */
	public void setExceptionListener(ExceptionListener exceptionListener) {
		if (logger.isTraceEnabled()) {
			logger.trace("setExceptionListener(ExceptionListener) - start"); //$NON-NLS-1$
		}

		try {
			connection.setExceptionListener(exceptionListener);
		} catch (JMSException e) {
			logger.error("setExceptionListener(ExceptionListener)", e); //$NON-NLS-1$
			e.printStackTrace();
			throw new MessageException(e);
		}
		if (logger.isTraceEnabled()) {
			logger.trace("setExceptionListener(ExceptionListener) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Builds the full destination name used for the given topic.
	 * 
	 * @param topic
	 *            The short topic name
	 * @return The full topic name
	 */
	abstract String generateFullTopicName(final String topic);
}
