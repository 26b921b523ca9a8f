package edu.welrivex.lig.jms.core;

/**
 * Listener without behavior, used when testing to see if the broker is up by
 * attaching it to a destination.
 */
public class TestMessageListener extends MessageListenerForRCP {

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {

	}
}
