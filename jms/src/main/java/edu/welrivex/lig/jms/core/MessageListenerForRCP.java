package edu.welrivex.lig.jms.core;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;
import org.eclipse.ui.PlatformUI;

/**
 * An abstract base class for javax.jms.MessageListener implementations that are
 * to be used in a Rich Client environment.
 */
public abstract class MessageListenerForRCP implements Runnable, MessageListener {

	private static final Logger logger = Logger
			.getLogger(MessageListenerForRCP.class);

	/**
	 * Each delivery pushes one message here and one flag into bytesMessageType, in that order. The
	 * two deques therefore stay the same length and are paired by position, so run() must take
	 * from the same end of both.
	 */
	protected BlockingDeque<Message> message = new LinkedBlockingDeque<Message>();

	/**
	 * True means the paired message is not a TextMessage. That covers every other message type,
	 * not only BytesMessage.
	 */
	protected BlockingDeque<Boolean> bytesMessageType = new LinkedBlockingDeque<Boolean>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public abstract void run();

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jms.MessageListener#onMessage(javax.jms.Message)
	 */
	public void onMessage(final Message msg) {
		if (logger.isTraceEnabled()) {
			logger.trace("onMessage(Message msg=" + msg + ") - start"); //$NON-NLS-1$
		}

		// A simple queue used to simulate the
		// passing of parameters into a runnable
		// object. This is incase
		// two messages are received in quick succession and
		// both get passed to asyncExec prior to the asyncExec
		// actually being executed, the second message would
		// erase the first one before it gets handled if the
		// async calls were passed instance variables and not local variables
		// in the run() method.
		message.addFirst(msg);

		// Both entries are queued before run() is scheduled. Under the workbench, run() executes
		// later on the UI thread; otherwise it runs synchronously on the delivery thread.
		if (msg instanceof TextMessage) {
			bytesMessageType.addFirst(false);
		} else {
			bytesMessageType.addFirst(true);
		}

		// Ensure we are in a rich client environment
		if (PlatformUI.isWorkbenchRunning()
				&& PlatformUI.getWorkbench().getDisplay() != null) {
			// We are in a rich client environment
			PlatformUI.getWorkbench().getDisplay().asyncExec(this);
		} else {
			// We are not in a rich client environment
			run();
		}

		if (logger.isTraceEnabled()) {
			logger.trace("onMessage(Message) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns a byte array from the message if it is a
	 * {@link javax.jms.BytesMessage}, otherwise it returns null.
	 * 
	 * @param msg
	 *            The message
	 * 
	 * @return A byte array or null
	 */
	protected byte[] getByteArray(final Message msg) {
		byte[] bArray = null;
		// Any other message type gives null. If readBytes fails after allocation, the array is
		// returned unfilled rather than null.
		if (msg instanceof BytesMessage) {
			BytesMessage bytesMessage = (BytesMessage) msg;
			try {
				// getBodyLength is a long; the cast assumes the body fits in an int.
				bArray = new byte[(int) bytesMessage.getBodyLength()];
				bytesMessage.readBytes(bArray);
			} catch (JMSException e) {
				logger.error("onMessage(Message msg=" + msg + ")", e);
			}
		}
		return bArray;
	}

	/**
	 * Returns the text of a text message, or a description of the body length
	 * for a bytes message.
	 * 
	 * @param msg
	 *            The message
	 * 
	 * @return String message
	 */
	protected String getMessageString(final Message msg) {
		String messageString = null;
		// Messages that are neither text nor bytes, and failed reads, give null.
		if (msg instanceof TextMessage) {
			TextMessage textMessage = (TextMessage) msg;
			try {
				messageString = textMessage.getText();
			} catch (JMSException e) {
				logger.error("onMessage(Message msg=" + msg + ")", e);
			}
		} else if (msg instanceof BytesMessage) {
			try {
				messageString = "byte array of length: "
						+ ((BytesMessage) msg).getBodyLength();
			} catch (JMSException e) {
				logger.error("onMessage(Message msg=" + msg + ")", e);
			}
		}
		return messageString;
	}

	/**
	 * Returns the last dot-separated token in the name of the message's
	 * destination.
	 * 
	 * @param msg
	 *            The message
	 * @return The topic, or null if the destination could not be read
	 */
	protected String getTopic(final Message msg) {
		String topic = null;
		try {
			String destinationName = msg.getJMSDestination().toString();
			// A destination whose string form is "a.b.status" yields "status". With no dot,
			// lastIndexOf gives -1 and the whole string is kept.
			topic = destinationName.substring(destinationName.lastIndexOf(".") + 1);
		} catch (JMSException e) {
			logger.error("onMessage(Message msg=" + msg + ")", e);
		}
		return topic;
	}
}
