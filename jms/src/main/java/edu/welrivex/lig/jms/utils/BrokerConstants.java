package edu.welrivex.lig.jms.utils;

public class BrokerConstants
{

    public static final long PRODUCER_TIME_TO_LIVE = 5000;

    public static final String TOPIC_NAME_DELIMETER = ".";

    public static final String TOPIC_NAME_DELIMETER_REGEX = "\\"
            + TOPIC_NAME_DELIMETER;
    
    public static final String LOIS_CONFIG_QUEUE = "loisConfig";

    public static final String START = "start";

    public static final String STOP = "stop";
    
    public static final String GUEST_USER_ID = "guest";

    public static final String GUEST_PASSWORD = "guest";

    public static final String VIRTUAL_TOPIC_TEXT = "VirtualTopic.";

    /** 
     * Constructor
     * 
     * <p>  Keep this constructor private to avoid instantiation of this class.  
     * All access will be done through statically referenced members. 
     */
    private BrokerConstants()
    {
    }

}
