package edu.welrivex.lig.jms.utils;

/**
 * <p> Description:  Class uses singleton pattern to provide session-long persistence.
 * This class is initially used to persist connection credentials across the application.
 */
public class JmsSession
{
    
    private static JmsSession instance = null;
    
    /**
     * Bean containing group of information pertaining to a connection.  
     */
    private ConnectionDetails connectionDetail = null;
    
    
    /**
     * 
     * Constructor pattern to make this a singleton.
     */
    private JmsSession()
    {        
        
    }
    
    
    /**
     * 
     * @return  Returns a reference to this class.
     */
    public static synchronized JmsSession getInstance()
    {
        
        if (instance == null)
        {
            instance = new JmsSession();
        }
        
        return instance;
    }
    
    
    /**
     * @return  Returns a reference to bean {@code ConnectionDetails}.
     */
    public ConnectionDetails getConnectionDetail()
    {
        return connectionDetail;
    }

    
    /**
     * 
     * @param 
     *          connectionDetail       A bean with a groups of information
     *                                  concerning a connection.
     */
    public void setConnectionDetail(ConnectionDetails connectionDetail)
    {
        this.connectionDetail = connectionDetail;
    }
  
}
