package edu.welrivex.lig.jms.core;

/**
 * This class is used to handle exceptions related to the Message Queue
 * 
 */
public class MessageException extends RuntimeException {

    /**
     * Instantiates a new message exception.
     */
    public MessageException() {
        super();
    }

    /**
     * Instantiates a new message exception.
     * 
     * @param message
     *            the message
     */
    public MessageException(String message) {
        super(message);
    }

    /**
     * Instantiates a new message exception.
     * 
     * @param message
     *            the message
     * @param cause
     *            the cause
     */
    public MessageException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Instantiates a new message exception.
     * 
     * @param cause
     *            the cause
     */
    public MessageException(Throwable cause) {
        // Both platforms wrap JMS and naming failures in this unchecked exception, so callers need
        // not declare them. The original error stays available through getCause.
        super(cause);
    }
}
