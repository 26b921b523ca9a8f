/*
 * Runs an embedded in-memory ActiveMQ broker, reached through JNDI, as a publish/subscribe bus
 * that lives inside the process. The private constructor loads jndiInternal.properties and points
 * the ActiveMQ base directory under the user's home. It appends a timestamp and broker options to
 * the provider URL, then opens one topic connection and one session. getInstance creates the
 * single instance lazily. The send and listener methods share that session and cache destinations,
 * producers and consumers in Hashtables keyed by topic name. Nothing can be sent or received until
 * getInstance has succeeded, and shutdown closes the shared session and connection.
 */
package edu.welrivex.lig.jms.core;

import edu.welrivex.lig.jms.utils.BrokerConstants;

import java.io.File;
import java.io.InputStream;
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
 * Entry point for the internal Message Queue. Allows subscriptions to topics
 * and sending or delivering messages to those topics.
 * 
 */
public class InternalMessagingPlatform {
    
    /** The logger. */
    private static final Logger logger = Logger.getLogger(InternalMessagingPlatform.class);

    /**
     * Singleton holder, assigned only by getInstance after a constructor call returns; a failed
     * construction leaves it null, so the next getInstance call tries again.
     */
    private static InternalMessagingPlatform platform = null;

    /**
     * JNDI context built from the adjusted properties; the constructor uses it to look up
     * connectionFactory.
     */
    private Context context;

    /**
     * Single connection behind every producer and consumer; it is started before the session is
     * created, so listeners receive messages as soon as they are attached.
     */
    private TopicConnection connection;

    /**
     * Non-transacted, auto-acknowledging session shared by all send and listener methods, so every
     * message is acknowledged on receipt.
     */
    private Session session;

    /**
     * Topic name to Destination cache, filled lazily by both send methods and addMessageListener;
     * entries are never removed, even by removeMessageListener.
     */
    private Map<String, Destination> topics = new Hashtable<String, Destination>();

    /**
     * Topic name to producer cache, so each topic gets one producer, created on its first send and
     * reused afterwards.
     */
    private Map<String, MessageProducer> messageProducers = new Hashtable<String, MessageProducer>();

    /**
     * Consumer cache keyed by the topic name and receiver name joined with no separator, e.g.
     * topic "prices" with receiver "Chart" gives "pricesChart".
     */
    private Map<String, MessageConsumer> messageConsumers = new Hashtable<String, MessageConsumer>();

    /**
     * Create a InternalMessagingPlatform instance.
     */
    private InternalMessagingPlatform() {
    	if (logger.isTraceEnabled()) {
            logger.trace("InternalMessagingPlatform() - start");
        }
        
        
        try {

            // Properties come from jndiInternal.properties on the classpath. If loading fails, the
            // error is logged and construction fails.
            Properties jndiProperties = new Properties();
            InputStream inputStream = null;
            try {
                String jndiPropertiesFile = "jndiInternal.properties";
                // When the resource is absent, the stream is null: load then throws, the outer
                // catch wraps the failure, and the close in finally also throws, which is only
                // logged.
                inputStream = this.getClass().getClassLoader().getResourceAsStream(jndiPropertiesFile);
                jndiProperties.load(inputStream);
            } catch (Exception e) {
                logger.error("getJndiProperties()", e);
                logger.error("InternalMessagingPlatform()", e);
                throw new MessageException(e);
            } finally {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    logger.error("getJndiProperties()", e);
                    logger.error("InternalMessagingPlatform()", e);
                }
            }
            
            logger.info("Message Queue JNDI properties: " + jndiProperties);
            
            if (logger.isInfoEnabled()) {
            	logger.info("InternalMessagingPlatform() - activemq.base: " + System.getProperty("activemq.base"));
            }
            
            // The broker base is forced to <user.home>/activemqData, replacing any value set
            // earlier, and data/kahadb is created beneath it; the boolean result of mkdirs is
            // ignored.
            String userHomePath = System.getProperty("user.home");
            String activemqPath = userHomePath + "/activemqData";
            System.setProperty("activemq.base", activemqPath);
            new File(activemqPath+"/data/kahadb").mkdirs();
            
            if (logger.isInfoEnabled()) {
            	logger.info("InternalMessagingPlatform() - activemq.base: " + System.getProperty("activemq.base"));
            }
            
            String providerURL = jndiProperties.getProperty("java.naming.provider.url");
            
            // Unique broker name per start, without JMX or persistence
            providerURL = providerURL + System.currentTimeMillis() + "?broker.useJmx=false&broker.persistent=false";
            jndiProperties.setProperty("java.naming.provider.url", providerURL);
            
            context = new InitialContext(jndiProperties);

            TopicConnectionFactory factory = (TopicConnectionFactory) context.lookup("connectionFactory");
            connection = factory.createTopicConnection();

            connection.start();

            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

        } catch (Exception e) {
            e.printStackTrace();
            logger.error("InternalMessagingPlatform()", e);
            logger.error("InternalMessagingPlatform()", e);
            // A connection that was created before a later step failed is closed here, so a failed
            // construction does not leave it open.
            if (connection != null) {
                try {
                    connection.close();
                } catch (JMSException ce) {
                    logger.error("InternalMessagingPlatform()", ce);
                }
            }
            throw new MessageException(e);
        }

        if (logger.isTraceEnabled()) {
            logger.trace("InternalMessagingPlatform() - end");
        }
    }

    /**
     * Gets the instance of the InternalMessagingPlatform object
     * 
     * @return the internal messaging platform
     */
    public static synchronized InternalMessagingPlatform getInstance() {
        if (logger.isTraceEnabled()) {
            logger.trace("getInstance() - start");
        }
        
        if (platform == null) {
            try {
                // The constructor already throws MessageException, so a failure here reaches the
                // caller as a MessageException whose cause is another MessageException.
                platform = new InternalMessagingPlatform();

            } catch (Exception e) {
                logger.error("getInstance()", e);
                logger.error("getInstance()", e);
                throw new MessageException(e);
            }
        }
        if (logger.isTraceEnabled()) {
            logger.trace("getInstance() - end");
        }
        return platform;
    }

    /**
     * Deliver simple string message to a topic.
     * 
     * @param topicName
     * @param message
     */
    public void sendMessage(final String topicName, final String message) {

        if (logger.isTraceEnabled()) {
            logger.trace("sendStringMessage(String, String) - start");
        }

        try {

            // The lookup then create then put on the Hashtable gives each topic name one cached
            // Destination, which addMessageListener reuses.
            Destination destination = topics.get(topicName);

            if (destination == null) {
                destination = session.createTopic(topicName);
                topics.put(topicName, destination);
            }

            MessageProducer producer = messageProducers.get(topicName);
            if (producer == null) {
                producer = session.createProducer(destination);
                // Messages are sent non-persistent and expire after
                // BrokerConstants.PRODUCER_TIME_TO_LIVE; these settings are applied only when the
                // producer is first created.
                producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
                producer.setTimeToLive(BrokerConstants.PRODUCER_TIME_TO_LIVE);
                messageProducers.put(topicName, producer);
            }

            TextMessage msg = session.createTextMessage(message);
            // Any failure, checked or unchecked, including a session already closed by shutdown,
            // is logged and rethrown as the unchecked MessageException.
            producer.send(msg);

        } catch (Exception je) {
            logger.error("sendStringMessage(String, String)", je);
            je.printStackTrace();
            throw new MessageException(je);
        }


        if (logger.isTraceEnabled()) {
            logger.trace("sendStringMessage(String, String) - end");
        }
    }

   
    /**
     * Deliver simple byte array message to a topic.
     * 
     * @param topicName
     * @param bArray
     */
    public void sendMessage(final String topicName, final byte[] bArray) {
    	if (logger.isTraceEnabled()) {
            logger.trace("sendMessage(String topic=" + topicName + ", byte[] bArray=" + bArray + ") - start");
        }


        try {

            // Uses the same destination and producer caches as the text variant, so text and byte
            // messages to one topic go through a single producer.
            Destination destination = topics.get(topicName);
            if (destination == null) {
                destination = session.createTopic(topicName);
                topics.put(topicName, destination);
            }

            MessageProducer producer = messageProducers.get(topicName);
            if (producer == null) {
                producer = session.createProducer(destination);
                producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
                producer.setTimeToLive(BrokerConstants.PRODUCER_TIME_TO_LIVE);
                messageProducers.put(topicName, producer);
            }
            
            BytesMessage msg = session.createBytesMessage();
            // The whole array is written in one call, so receivers read it back as a BytesMessage.
            msg.writeBytes(bArray);
            
            producer.send(msg);

        } catch (Exception je) {
            logger.error("sendMessage(String topic=" + topicName + ", byte[] bArray=" + bArray + ")", je);
            je.printStackTrace();
            throw new MessageException(je);
        }
        
        
    	if (logger.isTraceEnabled()) {
            logger.trace("sendMessage(String, byte[]) - end");
        }
    }
    
    /**
     * Adds a message listener for a topic.
     * 
     * @param topicName
     * @param messageListener
     * @param receiverClassName
     */
    public void addMessageListener(final String topicName, final MessageListener messageListener, final String receiverClassName) {
        if (logger.isTraceEnabled()) {
            logger.trace("addMessageListener(String topic=" + topicName + ", MessageListener messageListener=" + messageListener + ", String receiverClassName=" + receiverClassName + ") - start");
        }

        if (logger.isTraceEnabled()) {
        	logger.debug("addMessageListener(String, MessageListener, String) - start");
        }
        
        try {
            Destination destination = topics.get(topicName);

            if (destination == null) {
                destination = session.createTopic(topicName);
                topics.put(topicName, destination);
            }

            // A second call with the same topic and receiver finds the cached consumer and keeps
            // its original listener; the new listener argument is ignored.
            MessageConsumer consumer = messageConsumers.get(topicName + receiverClassName);
            if (consumer == null) {
                consumer = session.createConsumer(destination);
                // The connection is already started, so delivery to this listener can begin
                // immediately, on the provider's delivery thread.
                consumer.setMessageListener(messageListener);
                messageConsumers.put(topicName + receiverClassName, consumer);
            }
        } catch (JMSException je) {
            logger.error("addMessageListener(String, MessageListener, String)", je);
            je.printStackTrace();
            throw new MessageException(je);
        }
        
        if (logger.isTraceEnabled()) {
            logger.trace("addMessageListener(String, MessageListener, String) - end");
        }
    }

    /**
     * Removes the message listener for a given topic.
     * 
     * @param topic
     * @param receiverClassName
     */
    public void removeMessageListener(String topic, String receiverClassName) {
    	if (logger.isTraceEnabled()) {
            logger.trace("removeMessageListener(String, String) - start");
        }

        try {
            // The key is built like the one in addMessageListener. The consumer is closed.
            MessageConsumer consumer = messageConsumers.get(topic + receiverClassName);
            if (consumer != null) {
                // The listener is detached before close, so no further callbacks arrive; the
                // cached Destination for the topic is kept.
                consumer.setMessageListener(null);
                consumer.close();
                messageConsumers.remove(topic + receiverClassName);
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

            // The session is closed first, then the connection, even if closing the session
            // fails. The singleton field is not reset afterwards.
            try {
                session.close();
            } finally {
                // Closing the connection also closes the producers and consumers it owns, but the
                // caches still hold them, so later sends or listener calls on this instance fail
                // with MessageException.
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
            // JMS allows one exception listener per connection, so each call replaces the previous
            // listener; it is notified of connection-level failures.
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

}
