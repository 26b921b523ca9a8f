package edu.welrivex.lig.common.utils;

/**
 * Static methods for managing logger source contents.
 *
 */
public class LoggerUtilities {

	/**
	 * Generate the log message to reflect that a broker message is being sent to a specific broker topic.
	 * 
	 * @param topicName
	 *            THe name of the broker topic.
	 * @param message
	 *            The message to be sent.
	 * 
	 * @return The formatted log message.
	 */
	public static String generateBrokerSendLogMessage(String topicName, String message) {
		// The trailing space matters because the topic name is appended with no separator.
		String preamble = "==> Sending Message to ";
		return generateBrokerLogMessage(preamble, topicName, message);
	}

	/**
	 * Generate the log message to reflect that a broker message is being received from a specific broker topic.
	 * 
	 * @param topicName
	 *            THe name of the broker topic.
	 * @param message
	 *            The message to be received.
	 * 
	 * @return The formatted log message.
	 */
	public static String generateBrokerReceiveLogMessage(String topicName, String message) {
		String preamble = "==> Receiving Message from ";
		return generateBrokerLogMessage(preamble, topicName, message);
	}

	/**
	 * Generate the log message to reflect that a broker message is being received from a specific broker topic.
	 * 
	 * @param topicName
	 *            THe name of the broker topic.
	 * @param message
	 *            The message to be received.
	 * @param messageId
	 *            The JMS messageID.
	 * 
	 * @return The formatted log message.
	 */
	public static String generateBrokerReceiveLogMessage(String topicName, String message, String messageId) {
		// Builds a preamble ending in " from " so that it has the same shape as the fixed ones.
		StringBuilder sb = new StringBuilder();
		sb.append("==> Receiving Message with ID ");
		sb.append(messageId);
		sb.append(" from ");
		return generateBrokerLogMessage(sb.toString(), topicName, message);
	}

	/**
	 * Output is preamble + topic, a line break, then the message, e.g. "==> Sending Message to T"
	 * CR "body". A null argument appears as "null".
	 */
	private static String generateBrokerLogMessage(String preamble, String topicName, String message) {
		StringBuilder sb = new StringBuilder();
		sb.append(preamble);
		sb.append(topicName);
		sb.append(ApplicationConstants.CR);
		sb.append(message);
		return sb.toString();
	}
}
