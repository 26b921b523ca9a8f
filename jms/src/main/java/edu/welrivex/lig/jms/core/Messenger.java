package edu.welrivex.lig.jms.core;

import edu.welrivex.lig.jms.utils.JmsUtilities;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Properties;

import javax.jms.MessageListener;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.activemq.broker.jmx.BrokerViewMBean;
import org.apache.activemq.broker.jmx.QueueViewMBean;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;

/**
 * The Messenger class functions as a sort of "messaging factory" which allows
 * for the sending and subscription to messages, either over the distributed
 * message broker or over the internal message bus, without reference to any
 * other JMS class(es).
 */
public class Messenger {

	/** The logger. */
	private static final Logger logger;
	static {
		logger = Logger.getLogger(Messenger.class);
	}

	/**
	 * Platform line separator, used to lay out the multi-line report built by testBroker.
	 */
	private static final String CR = System.getProperty("line.separator");

	/**
	 * Sends the given message to the specified topic with the specified
	 * correlationID.
	 * 
	 * @param topic
	 *            the topic the message will be sent to
	 * @param message
	 *            the message that will be sent to the given topic
	 * @param correlationID
	 *            correlation ID for the message
	 * @param compositeTopic
	 * 
	 * @return correlation ID
	 */
	public static String sendDistributedMessage(final String topic,
			final String message, final String correlationID,
			final boolean compositeTopic) {

		if (logger.isTraceEnabled()) {
			logger.trace("sendDistributedMessage(String topic=" + topic //$NON-NLS-1$
					+ ", String message=" + message //$NON-NLS-1$
					+ ", String correlationID=" + correlationID + //$NON-NLS-1$
					", boolean compositeTopic=" + compositeTopic + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// This "end" trace is written before the send, so it appears even if the send then throws.
		if (logger.isTraceEnabled()) {
			logger.trace("sendDistributedMessage(String, String, String, boolean) - end"); //$NON-NLS-1$
		}
		// The message is trimmed before sending; a null message throws NullPointerException here.
		return DistributedMessagingPlatform.getInstance().sendMessage(topic,
				message.trim(), correlationID, compositeTopic);
	}

	/**
	 * Sends the given message to the specified topic.
	 * 
	 * @param topic
	 *            the topic the message will be sent to
	 * @param message
	 *            the message that will be sent to the given topic
	 * @param compositeTopic
	 * 
	 * @return the correlation ID
	 */
	public static String sendDistributedMessage(final String topic,
			final String message, final boolean compositeTopic) {

		if (logger.isTraceEnabled()) {
			logger.trace("sendDistributedMessage(String topic=" + topic //$NON-NLS-1$
					+ ", String message=" + message + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (logger.isTraceEnabled()) {
			logger.trace("sendDistributedMessage(String, String) - end"); //$NON-NLS-1$
		}
		// Trimmed the same way; a null message fails before reaching the platform.
		return DistributedMessagingPlatform.getInstance().sendMessage(topic,
				message.trim(), compositeTopic);
	}

	/**
	 * Sends an asynchronous {@link javax.jms.BytesMessage} using the specified
	 * byte array to the specified topic.
	 * 
	 * @param topic
	 *            The topic the message will be sent to
	 * @param bArray
	 *            The byte array that will be sent to the given topic
	 */
	public static void sendDistributedMessage(final String topic,
			final byte[] bArray, final boolean compositeTopic) {

		if (logger.isTraceEnabled()) {
			logger.trace("sendDistributedMessage(String topic=" + topic //$NON-NLS-1$
					+ ", byte[] bArray.length=" + bArray.length + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		DistributedMessagingPlatform.getInstance().sendMessage(topic, bArray,
				compositeTopic);

		if (logger.isTraceEnabled()) {
			logger.trace("sendDistributedMessage(String, byte[]) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Adds the specified MessageListener to the given topic.
	 * 
	 * @param topic
	 *            the topic to receive messages for
	 * @param messageListener
	 *            a javax.jms.MessageListener that should be called when a
	 *            message appears on the given topic
	 * @param receiverClassName
	 *            The name of the receiver class, e.g.
	 *            <code>getClass().getName()</code>
	 * @param compositeTopic
	 */
	public static void addDistributedMessageListener(final String topic,
			final MessageListener messageListener,
			final String receiverClassName, final boolean compositeTopic) {

		if (logger.isTraceEnabled()) {
			logger.debug("addDistributedMessageListener(String topic=" + topic //$NON-NLS-1$
					+ ", MessageListener messageListener=" + messageListener //$NON-NLS-1$
					+ ", String receiverClassName=" + receiverClassName //$NON-NLS-1$
					+ ", boolean compositeTopic=" + compositeTopic + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		DistributedMessagingPlatform.getInstance().addMessageListener(topic,
				messageListener, receiverClassName, compositeTopic);

		if (logger.isTraceEnabled()) {
			logger.debug("addDistributedMessageListener(String, MessageListener, String, boolean) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Removes the MessageListener from the given topic.
	 * 
	 * @param topic
	 *            the topic to which the listener was registered
	 * @param receiverClassName
	 *            The name of the receiver class, e.g.
	 *            <code>getClass().getName()</code>
	 * @param compositeTopic
	 */
	public static void removeDistributedMessageListener(final String topic,
			final String receiverClassName, final boolean compositeTopic) {

		if (logger.isTraceEnabled()) {
			logger.trace("removeDistributedMessageListener(String topic=" + topic //$NON-NLS-1$
					+ ", String receiverClassName=" + receiverClassName //$NON-NLS-1$
					+ ") - start"); //$NON-NLS-1$
		}

		DistributedMessagingPlatform.getInstance().removeMessageListener(topic,
				receiverClassName, compositeTopic);

		if (logger.isTraceEnabled()) {
			logger.trace("removeDistributedMessageListener(String, String) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Sends the given message to the specified topic on the internal message
	 * bus.
	 * 
	 * @param topic
	 *            The topic the message will be sent to
	 * @param message
	 *            The message that will be sent to the given topic
	 */
	public static void sendInternalMessage(final String topic,
			final String message) {

		if (logger.isTraceEnabled()) {
			logger.trace("sendInternalMessage(String topic=" + topic //$NON-NLS-1$
					+ ", String message=" + message + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Leading and trailing whitespace never reaches the internal bus.
		InternalMessagingPlatform.getInstance().sendMessage(topic,
				message.trim());

		if (logger.isTraceEnabled()) {
			logger.trace("sendInternalMessage(String, String) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Sends an asynchronous {@link javax.jms.BytesMessage} using the specified
	 * byte array to the specified topic on the internal message bus.
	 * 
	 * @param topic
	 *            The topic the message will be sent to
	 * @param bArray
	 *            The byte array that will be sent to the given topic
	 */
	public static void sendInternalMessage(final String topic,
			final byte[] bArray) {

		if (logger.isTraceEnabled()) {
			logger.trace("sendInternalMessage(String topic=" + topic //$NON-NLS-1$
					+ ", byte[] bArray.length=" + bArray.length + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		InternalMessagingPlatform.getInstance().sendMessage(topic, bArray);

		if (logger.isTraceEnabled()) {
			logger.trace("sendInternalMessage(String, byte[]) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Adds the specified MessageListener to the given topic on the internal
	 * message bus.
	 * 
	 * @param topic
	 *            The topic to receive messages for
	 * @param messageListener
	 *            A javax.jms.MessageListener that should be called when a
	 *            message appears on the given topic
	 * @param receiverClassName
	 *            The name of the receiver class, e.g.
	 *            <code>getClass().getName()</code>
	 */
	public static void addInternalMessageListener(final String topic,
			final MessageListener messageListener,
			final String receiverClassName) {

		if (logger.isTraceEnabled()) {
			logger.trace("addInternalMessageListener(String topic=" + topic //$NON-NLS-1$
					+ ", MessageListener messageListener=" + messageListener //$NON-NLS-1$
					+ ", String receiverClassName=" + receiverClassName //$NON-NLS-1$
					+ ") - start"); //$NON-NLS-1$
		}

		InternalMessagingPlatform.getInstance().addMessageListener(topic,
				messageListener, receiverClassName);

		if (logger.isTraceEnabled()) {
			logger.debug("addInternalMessageListener(String, MessageListener, String) - end"); //$NON-NLS-1$
		}
		if (logger.isTraceEnabled()) {
			logger.trace("addInternalMessageListener(String, MessageListener, String) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Removes the MessageListener from the given topic on the internal message
	 * bus.
	 * 
	 * @param topic
	 *            The topic to which the listener was registered
	 * @param receiverClassName
	 *            The name of the receiver class, e.g.
	 *            <code>getClass().getName()</code>
	 */
	public static void removeInternalMessageListener(final String topic,
			final String receiverClassName) {

		if (logger.isTraceEnabled()) {
			logger.trace("removeInternalMessageListener(String topic=" + topic //$NON-NLS-1$
					+ ", String receiverClassName=" + receiverClassName //$NON-NLS-1$
					+ ") - start"); //$NON-NLS-1$
		}

		InternalMessagingPlatform.getInstance().removeMessageListener(topic,
				receiverClassName);

		if (logger.isTraceEnabled()) {
			logger.trace("removeInternalMessageListener(String, String) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Tests the messaging infrastructure by adding and then removing a test
	 * message listener on the distributed broker. If an error occurs during
	 * this process, it is logged and a description of the problem is returned.
	 * 
	 * @return A detailed message containing information about the problem, or
	 *         null if the broker could be reached
	 */
	public static String testBroker() {
		if (logger.isTraceEnabled()) {
			logger.trace("testBroker() - start"); //$NON-NLS-1$
		}

		// A listener is attached and then detached on the fixed topic "brokerTest", keyed by this
		// class name. A failure in either step arrives as MessageException.
		try {
			DistributedMessagingPlatform.getInstance().addMessageListener(
					"brokerTest", new TestMessageListener(),
					Messenger.class.getName(), false);

			DistributedMessagingPlatform.getInstance().removeMessageListener(
					"brokerTest",
					Messenger.class.getName(), false);
		} catch (MessageException me) {
			logger.error("testBroker()", me);

			String detailedMessage = me.getMessage();
			// "javax.jms.JMSException:" is 23 characters, so adding 24 starts one past the colon.
			// For "...javax.jms.JMSException: refused" the result is "refused". The last
			// occurrence wins when the text holds several.
			if (detailedMessage.lastIndexOf("javax.jms.JMSException:") > -1) {
				// skip the prefix and the character following it
				detailedMessage = detailedMessage.substring(detailedMessage
						.lastIndexOf("javax.jms.JMSException:")
						+ 24);
			}

			// The provider URL is reported so the user can see which broker was tried.
			Properties jndiProperties = JmsUtilities.getJndiProperties();
			String connectionUrl = jndiProperties
					.getProperty("java.naming.provider.url");

			StringBuilder sb = new StringBuilder();
			sb.append("Please make sure that:").append(CR);
			sb.append("- ActiveMQ is running.").append(CR);
			sb.append("- Your login credentials are correct.").append(CR);
			sb.append("Connection URL: ").append(connectionUrl).append(CR)
					.append(CR);
			sb.append("More Detailed Message:").append(CR);
			sb.append(detailedMessage).append(CR).append(CR);
			sb.append("Product ID: ").append(Platform.getProduct().getId())
					.append(CR);

			if (logger.isTraceEnabled()) {
				logger.trace("testBroker() - end - return value=false"); //$NON-NLS-1$
			}

			// Failure is reported by returning this text rather than throwing; callers treat any
			// non-null result as failure.
			return sb.toString();
		}

		if (logger.isTraceEnabled()) {
			logger.trace("testBroker() - end - return value=true"); //$NON-NLS-1$
		}

		// null means both the add and the remove succeeded.
		return null;
	}

	/**
	 * Removes all queues on the ActiveMQ broker that have no consumers.
	 */
	public static void purgeBroker() {

		if (logger.isTraceEnabled()) {
			logger.trace("purgeBroker() - start"); //$NON-NLS-1$
		}

		MBeanServerConnection conn;
		JMXConnector jmxc = null;
		try {

			// The JMX address comes from JmsUtilities. The broker itself is addressed by the fixed
			// name localhost in the ObjectName below.
			JMXServiceURL url = new JMXServiceURL(JmsUtilities.getRmiUrl());
			jmxc = JMXConnectorFactory.connect(url);
			conn = jmxc.getMBeanServerConnection();

			ObjectName activeMQ = new ObjectName(
					"org.apache.activemq:BrokerName=localhost,Type=Broker");
			// The final true makes the proxy also implement NotificationBroadcaster.
			BrokerViewMBean mbean = (BrokerViewMBean) MBeanServerInvocationHandler
					.newProxyInstance(conn, activeMQ, BrokerViewMBean.class,
							true);

			// getQueues returns an array built before the loop, so removing queues inside it does
			// not disturb iteration.
			for (ObjectName name : mbean.getQueues()) {
				QueueViewMBean queueMbean = (QueueViewMBean) MBeanServerInvocationHandler
						.newProxyInstance(conn, name, QueueViewMBean.class,
								true);

				// Only queues with zero consumers at this instant are removed, together with any
				// messages still held in them.
				if (queueMbean.getConsumerCount() == 0) {
					if (logger.isInfoEnabled()) {
						logger
								.info("purgeBroker() - Removing queue with NO consumers: "
										+ queueMbean.getName());
					}
					mbean.removeQueue(queueMbean.getName());
				}
			}

		} catch (MalformedObjectNameException e) {
			// Every failure is logged and swallowed, so callers get no signal when purging stops
			// partway. Queues already removed stay removed.
			logger.error("purgeBroker()", e); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			logger.error("purgeBroker()", e); //$NON-NLS-1$
		} catch (NullPointerException e) {
			logger.error("purgeBroker()", e); //$NON-NLS-1$
		} catch (IOException e) {
			logger.error("purgeBroker()", e); //$NON-NLS-1$
		} catch (Exception e) {
			logger.error("purgeBroker()", e); //$NON-NLS-1$
		} finally {
			try {
				if (jmxc != null) {
					jmxc.close();
				}
			} catch (IOException e) {
				logger.error("purgeBroker()", e); //$NON-NLS-1$
			}
		}

		if (logger.isTraceEnabled()) {
			logger.trace("purgeBroker() - end"); //$NON-NLS-1$
		}
	}
}
