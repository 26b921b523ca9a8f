package edu.welrivex.lig.jms.core;

import edu.welrivex.lig.jms.utils.BrokerConstants;
import edu.welrivex.lig.jms.utils.JmsSession;
import edu.welrivex.lig.jms.utils.JmsUtilities;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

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
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

/**
 * Entry point for the Message Queue. Allows subscriptions to topics and
 * sending or delivering messages to those topics.
 * 
 */
public class DistributedMessagingPlatform {
    
    /** The logger. */
    private static final Logger logger = Logger.getLogger(DistributedMessagingPlatform.class);

    /**
     * This is the lazily created singleton, assigned only in getInstance. A failed construction
     * leaves it null, so the next call tries again.
     */
    private static DistributedMessagingPlatform platform = null;

    /**
     * The connection details are read once, when the connection is built. Changing them later does
     * not affect an existing instance.
     */
    private JmsSession jmsSession = JmsSession.getInstance();

    private Context context;

    private TopicConnection connection;

    private Session session;

    /**
     * These caches are keyed by the resolved topic name, so the same composite flag must be passed
     * everywhere for a topic to hit the same entry.
     */
    private Map<String, Destination> topics = new Hashtable<String, Destination>();

    private Map<String, MessageProducer> messageProducers = new Hashtable<String, MessageProducer>();

    /**
     * Each key here is topic + "_" + receiver class name, built by consumerMapKey.
     */
    private Map<String, MessageConsumer> messageConsumers = new Hashtable<String, MessageConsumer>();

    /**
     * Create a DistributedMessagingPlatform instance.
     */
    private DistributedMessagingPlatform() {
    	if (logger.isTraceEnabled()) {
            logger.trace("DistributedMessagingPlatform() - start");
        }
        
        try {

            Properties jndiProperties = JmsUtilities.getJndiProperties();
            logger.info("Message Queue JNDI properties: " + jndiProperties);

            // This is enabled only when disablePersistence parses as "true", ignoring case; a
            // missing value counts as false. It is a JVM-wide property, set before the context and
            // connection are created so it is already in place when they are.
            if  (Boolean.parseBoolean(jndiProperties.getProperty("disablePersistence"))) {
            	System.setProperty("activemq.persistenceAdapter", "org.apache.activemq.store.memory.MemoryPersistenceAdapter");
            }

            context = new InitialContext(jndiProperties);

            TopicConnectionFactory factory = (TopicConnectionFactory) context.lookup("connectionFactory");
            // With no connection details the connection is anonymous; otherwise the stored user id
            // and password are used.
            if (jmsSession.getConnectionDetail() == null) {
                connection = factory.createTopicConnection();
            } else {

                connection = factory.createTopicConnection(jmsSession.getConnectionDetail().getUserId(), jmsSession.getConnectionDetail().getPassword());
            }

            // A JMS connection delivers nothing to listeners until it is started.
            connection.start();

            // The session is not transacted, and each message is acknowledged automatically once
            // it is received or its listener returns.
            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

        } catch (Exception e) {
            // Every failure, checked or not, is wrapped in the unchecked MessageException, after
            // a connection already opened is closed.
            logger.error("DistributedMessagingPlatform()", e);
            e.printStackTrace();
            if (connection != null) {
                try {
                    connection.close();
                } catch (JMSException ce) {
                    logger.error("DistributedMessagingPlatform()", ce);
                }
            }
            throw new MessageException(e);
        }
        
        if (logger.isTraceEnabled()) {
            logger.trace("DistributedMessagingPlatform() - end");
        }
    }

    /**
     * Gets the instance of the DistributedMessagingPlatform object
     * 
     * @return the distributed messaging platform
     */
    public static synchronized DistributedMessagingPlatform getInstance() {
        if (logger.isTraceEnabled()) {
            logger.trace("getInstance() - start");
        }
        
        // getInstance is synchronized, so at most one instance is ever built, even when first
        // called from several threads.
        if (platform == null) {
            try {
                platform = new DistributedMessagingPlatform();

            } catch (Exception e) {
                logger.error("getInstance()", e);
                e.printStackTrace();
                throw new MessageException(e);
            }
        }
        if (logger.isTraceEnabled()) {
            logger.trace("getInstance() - end");
        }
        return platform;
    }

    /**
     * Deliver simple string message to a topic. This message can be delivered
     * to a composite topic or a full-qualified topic.
     * 
     * @param topic
     * @param message
     * @param correlationID
     * @param compositeTopic
     * @return the JMS message ID of the sent message
     */
    public String sendMessage(final String topic, final String message, final String correlationID, final boolean compositeTopic) {
        if (logger.isTraceEnabled()) {
            logger.trace("sendMessage(String topic=" + topic + ", String message=" + message + ", String correlationID=" + correlationID + ", boolean compositeTopic=" + compositeTopic + ") - start");
        }

        String newTopicName = topic;
        String messageID = null;
        try {
            // With compositeTopic set, the name is expanded by JmsUtilities. Otherwise the given
            // name is taken as already fully qualified.
            if (compositeTopic)
                newTopicName = JmsUtilities.generateFullTopicName(newTopicName);

            Destination destination = topics.get(newTopicName);

            if (destination == null) {
                // A Destination is created once per resolved name and shared by producers and
                // consumers.
                destination = session.createTopic(newTopicName);
                topics.put(newTopicName, destination);
            }

            MessageProducer producer = messageProducers.get(newTopicName);
            if (producer == null) {
                producer = session.createProducer(destination);
                // Messages are not persisted and expire after 5000 ms. One that is still
                // undelivered 5 seconds after sending may be dropped.
                producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
                producer.setTimeToLive(BrokerConstants.PRODUCER_TIME_TO_LIVE);
                messageProducers.put(newTopicName, producer);
                if (logger.isInfoEnabled()) {
                	logger.info("--> Adding Message Producer to the map: " + newTopicName);
                }
            }

            TextMessage msg = session.createTextMessage(message);

            // A null correlation ID leaves the header unset.
            if (correlationID != null)
                msg.setJMSCorrelationID(correlationID);

            producer.send(msg);

            // The provider assigns the message ID during send, so it can only be read afterwards.
            messageID = msg.getJMSMessageID();

        } catch (Exception je) {
            logger.error("sendStringMessage(String, String)", je);
            je.printStackTrace();
            throw new MessageException(je);
        }

        if (logger.isTraceEnabled()) {
            logger.trace("sendMessage(String, String, String, boolean) - end");
        }
        return messageID;
    }
    
    /**
     * Deliver simple string message to a topic. This message can be delivered
     * to a composite topic or a full-qualified topic.
     * 
     * @param topic
     * @param message
     * @param compositeTopic
     * @return the JMS message ID of the sent message
     */
    public String sendMessage(final String topic, final String message, final boolean compositeTopic) {
        // This overload sends without a correlation ID.
        return sendMessage(topic, message, null, compositeTopic);
    }
    
    /**
     * Deliver simple byte array message to a topic. This message can be
     * delivered to a composite topic or a full-qualified topic.
     * 
     * @param topic
     * @param bArray
     * @param compositeTopic
     */
    public void sendMessage(final String topic, final byte[] bArray, final boolean compositeTopic) {
    	if (logger.isTraceEnabled()) {
            logger.trace("sendMessage(String topic=" + topic + ", byte[] bArray=" + bArray + ") - start");
        }

        String newTopicName = topic;
        try {
            if (compositeTopic)
                newTopicName = JmsUtilities.generateFullTopicName(newTopicName);

            Destination destination = topics.get(newTopicName);

            if (destination == null) {
                destination = session.createTopic(newTopicName);
                topics.put(newTopicName, destination);
            }

            MessageProducer producer = messageProducers.get(newTopicName);
            if (producer == null) {
                producer = session.createProducer(destination);
                producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
                producer.setTimeToLive(BrokerConstants.PRODUCER_TIME_TO_LIVE);
                messageProducers.put(newTopicName, producer);
                if (logger.isInfoEnabled()) {
                	logger.info("--> Adding Message Producer to the map: " + newTopicName);
                }
            }
            
            
            // Byte messages return no message ID and carry no correlation ID.
            BytesMessage msg = session.createBytesMessage();
            msg.writeBytes(bArray);
            
            producer.send(msg);

        } catch (Exception je) {
            logger.error("sendMessage(String topic=" + newTopicName + ", byte[] bArray=" + bArray + ")", je);
            je.printStackTrace();
            throw new MessageException(je);
        }

    	if (logger.isTraceEnabled()) {
            logger.trace("sendMessage(String, byte[]) - end");
        }
    }
    
    /**
     * Adds a message listener for a topic. This MessageListener is usually
     * added for a full-qualified topic.
     * 
     * @param topic
     * @param messageListener
     * @param receiverClassName
     * @param compositeTopic
     */
    public void addMessageListener(final String topic, final MessageListener messageListener, final String receiverClassName, final boolean compositeTopic) {
        if (logger.isTraceEnabled()) {
            logger.trace("addMessageListener(String topic=" + topic + ", MessageListener messageListener=" + messageListener + ", String receiverClassName=" + receiverClassName + ", boolean compositeTopic=" + compositeTopic + ") - start");
        }

        String newTopicName = topic;
        try {
            if (compositeTopic)
                newTopicName = JmsUtilities.generateFullTopicName(newTopicName);

            Destination destination = topics.get(newTopicName);

            if (destination == null) {
                destination = session.createTopic(newTopicName);
                topics.put(newTopicName, destination);
            }

            // There is one consumer per topic and receiver pair. A second call with the same pair
            // keeps the first listener, and the new one is not attached.
            String key = consumerMapKey(newTopicName, receiverClassName);
            MessageConsumer consumer = messageConsumers.get(key);
            if (consumer == null) {
                consumer = session.createConsumer(destination);
                consumer.setMessageListener(messageListener);
                messageConsumers.put(key, consumer);
                if (logger.isInfoEnabled()) {
                	logger.info("--> Adding Message Consumer to the map: " + key);
                }
            }
        } catch (JMSException je) {
            logger.error("addMessageListener(String, MessageListener, String)", je);
            je.printStackTrace();
            throw new MessageException(je);
        }
        
        if (logger.isTraceEnabled()) {
            logger.trace("addMessageListener(String, MessageListener, String, boolean) - end");
        }
    }

    /**
     * Removes the message listener for a given topic.
     * 
     * @param topic
     * @param receiverClassName
     * @param compositeTopic
     */
    public void removeMessageListener(final String topic, final String receiverClassName, final boolean compositeTopic) {
    	if (logger.isTraceEnabled()) {
            logger.trace("removeMessageListener(String, String) - start");
        }

    	String newTopicName = topic;
        try {
            if (compositeTopic)
                newTopicName = JmsUtilities.generateFullTopicName(newTopicName);

            // The topic, the receiver name and the compositeTopic flag must match the add call.
            // Otherwise the key differs and nothing is removed.
            String key = consumerMapKey(newTopicName, receiverClassName);
            MessageConsumer consumer = messageConsumers.get(key);
            if (consumer != null) {
                // The listener is cleared, the consumer closed and the map entry dropped.
                consumer.setMessageListener(null);
                consumer.close();
                messageConsumers.remove(key);
                if (logger.isInfoEnabled()) {
                	logger.info("--> Removing Message Consumer from the map: " + key);
                }
            }
        } catch (JMSException je) {
            logger.error("removeMessageListener(String, String)", je);
            je.printStackTrace();
            throw new MessageException(je);
        }
        
        if (logger.isTraceEnabled()) {
            logger.trace("removeMessageListener(String, String) - end");
        }
    }

    /**
     * This method closes all the message connections in the platform.
     */
    public void shutdown() {
        if (logger.isTraceEnabled()) {
            logger.trace("shutdown() - start");
        }
        
        try {
            // The session is closed before the connection it belongs to; the connection is closed
            // even if closing the session fails. The singleton field is not reset, so getInstance
            // keeps returning this closed instance.
            try {
                session.close();
            } finally {
                connection.close();
            }
        } catch (JMSException e) {
            logger.error("shutdown()", e);
            e.printStackTrace();
            throw new MessageException(e);
        }
        
        if (logger.isTraceEnabled()) {
            logger.trace("shutdown() - end");
        }
    }

    /**
     * Sets the JMS exception listener.
     * 
     * @param exceptionListener
     */
    public void setExceptionListener(ExceptionListener exceptionListener) {
        if (logger.isTraceEnabled()) {
            logger.trace("setExceptionListener(ExceptionListener) - start");
        }
        
        try {
            // The listener applies to the whole connection, and setting it replaces any earlier
            // one.
            connection.setExceptionListener(exceptionListener);

        } catch (JMSException e) {
            logger.error("setExceptionListener(ExceptionListener)", e);
            e.printStackTrace();
            throw new MessageException(e);
        }

        if (logger.isTraceEnabled()) {
            logger.trace("setExceptionListener(ExceptionListener) - end");
        }
     }

    /**
     * Creates a key used for accessing messageConsumers from the HashMap
     * 
     * @param topic
     * @param receiverClassName
     * @return A String containing the new key
     */
    private String consumerMapKey(String topic, String receiverClassName) {
        // For example, topic "orders" with receiver "Receiver" gives "orders_Receiver".
        return new StringBuilder().append(topic).append("_").append(receiverClassName).toString();
    }

}
