package edu.welrivex.lig.jms.utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.Platform;

/**
 * Provides a common place to put utilities that are referenced by multiple classes.
 *
 */
public class JmsUtilities
{
	private static final Logger logger = Logger
	.getLogger(JmsUtilities.class);
    
    private static final String EXT_INSTRUMENT_CONFIGURATOR = "instrumentConfigurator";

    private static String pluginId = null;
    
    private static String instrumentId = null;
    
    private static String hardwareId = null;
    
    /**
     * 
     * This loads {@code Properties} and returns them.  On the failure,
     * the {@code Properties} will be empty.
     * 
     * @return             Returns the properties loaded from the configured
     *                      JNDI properties file.
     */
    public static Properties getJndiProperties()
    {
    	if (logger.isTraceEnabled()){
    		logger.trace("getJndiProperties() - start"); //$NON-NLS-1$
    	}

        Properties jndiProperties = new Properties();	

        InputStream is = null;
        
        String jndiPropertiesFile = getConfigurationFilename("jndiPropertiesFile");
        try {            
            is = new FileInputStream(jndiPropertiesFile);
            jndiProperties.load(is);        
        }
        catch (Exception e) {
        	logger.error("getJndiProperties()", e); //$NON-NLS-1$
			e.printStackTrace(); // Error has occurred.  Return will be empty properties.
        }
        finally
        {
            try
            {
                is.close();
            }
            catch (Exception e) {
            	logger.error("getJndiProperties()", e); //$NON-NLS-1$
				e.printStackTrace();
            }	
        }
        
    	if (logger.isTraceEnabled()){
    		logger.trace("getJndiProperties() - end"); //$NON-NLS-1$
    	}
        return jndiProperties;
        
    }
    
    
    /**
     * The method builds an {@code XMLConfiguration} object from the InstrumentConfiguration.xml file.
     * 
     * @return  Returns an {@code XMLConfiguration} object. 
     */
    public static XMLConfiguration getInstrumentConfiguration()
    {
    	if (logger.isTraceEnabled()){
    		logger.trace("getInstrumentConfiguration() - start"); //$NON-NLS-1$
    	}

        InputStream is = null;

        String xmlConfigurationFile = getConfigurationFilename("xmlConfigurationFile");
        
        XMLConfiguration config = new XMLConfiguration();
        try
        {            
			is = new FileInputStream(xmlConfigurationFile);
            config.load(is);
		} 
        catch (FileNotFoundException e) 
        {
			logger.error("getInstrumentConfiguration()", e); //$NON-NLS-1$
		} 
        catch (NullPointerException e) 
        {
			// No configuration file is registered for this plug-in id.
			logger.error("getInstrumentConfiguration()", e); //$NON-NLS-1$
		} 
        catch (ConfigurationException e) 
		{
			logger.error("getInstrumentConfiguration()", e); //$NON-NLS-1$
		}
        finally
        {
            try
            {
                is.close();
            }
            catch (Exception e) 
            {
            	logger.error("getInstrumentConfiguration()", e); //$NON-NLS-1$
			}	
        }
        
        if (logger.isTraceEnabled()){
    		logger.trace("getInstrumentConfiguration() - end"); //$NON-NLS-1$
    	}
        return config;
        
    }
    
    
    /**
     * @param      type                 String key of type of configuration file requested.
     * @return     returns the full path and filename of the requested configuration file
     * as registered for this plug-in at the instrumentConfigurator extension point
     */
    public static String getConfigurationFilename(String type){
    	
    	if (logger.isTraceEnabled()){
    	    logger.trace("getConfigurationFilename(String type=" + type + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
    	}
    	List<String> typeList = new ArrayList<String>();
    	typeList.add("jndiPropertiesFile");
    	typeList.add("xmlConfigurationFile");
    	typeList.add("cameraConfigurationFile");
    	typeList.add("userButtonScripts");
    	
    	if (!typeList.contains(type)){
    		if (logger.isTraceEnabled()){
    		    logger.trace("getConfigurationFilename(String) - end - return value=" + null); //$NON-NLS-1$
    		}
    		return null;
    		
    	}
  
    	
    	String configurationFile = null;
         
    	try {

    		IConfigurationElement[] providerElements = Platform.getExtensionRegistry()
    		.getConfigurationElementsFor("edu.welrivex.lig.jms", EXT_INSTRUMENT_CONFIGURATOR);
    		
    		for (IConfigurationElement providerElement :  providerElements)
    		{
    			String id = providerElement.getAttribute("pluginId");
    			if ( pluginId.equals(id))
    			{
    				configurationFile = providerElement.getAttribute(type);
    			}
    		}
    		
    	} catch (InvalidRegistryObjectException e) {
    		logger.error("getInstrumentConfigurationFilename()", e); //$NON-NLS-1$
    	} catch (NullPointerException e2){
    		// Fallback when no extension registry or plugin id is available
    		if (type.equals("xmlConfigurationFile"))
    			configurationFile = "/opt/LOUI/MasterInstrumentConfiguration.xml";
    	}
        
    	if (logger.isTraceEnabled()){
    	    logger.trace("getConfigurationFilename(String) - end - return value=" + configurationFile); //$NON-NLS-1$
    	}
    	return configurationFile;
    }
    
    /**
     * 
     * @return         Returns the plugID string used to uniquely identify this 
     *                  plug-in by Eclipse.
     */
    public static String getPluginId()
    {
    		if (logger.isTraceEnabled()){
    			logger.trace("getPluginId() - start"); //$NON-NLS-1$
    		}
    		
    		if (logger.isTraceEnabled()){
    			logger.trace("getPluginId() - end - return value=" + pluginId); //$NON-NLS-1$
    		}
         return pluginId;
    }

    /**
     * 
     * @param pluginId The pluginId to set.
     */
    public static void setPluginId(String pluginId)
    {
    		if (logger.isTraceEnabled()){
    			logger.trace("setPluginId(String pluginId=" + pluginId + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
    		}

        JmsUtilities.pluginId = pluginId;
        
        if (logger.isTraceEnabled()){
			logger.trace("setPluginId(String) - end"); //$NON-NLS-1$
		}
    }

    
    /**
     * 
     * @return              Returns a string, used to uniquely identify a {@code MasterInstrument}.
     */
    public static String getInstrumentId()
    {
    		if (logger.isTraceEnabled()){
    			logger.trace("getInstrumentId() - start"); //$NON-NLS-1$
    		}
    		
    		if (logger.isTraceEnabled()){
    		    logger.trace("getInstrumentId() - end - return value=" + instrumentId); //$NON-NLS-1$
    		}
        return instrumentId;
    }

    /**
     * 
     * @param instrumentId The instrumentId to set.
     */
    public static void setInstrumentId(String instrumentId)
    {
    		if (logger.isTraceEnabled()){
    			logger.trace("setInstrumentId(String instrumentId=" + instrumentId + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
    		}
  

        JmsUtilities.instrumentId = instrumentId;
        
        if (logger.isTraceEnabled()){
			logger.trace("setInstrumentId(String) - end"); //$NON-NLS-1$
		}
    }


	public static String getHardwareId() {
		return hardwareId;
	}

	public static void setHardwareId(String hardwareId) {
		JmsUtilities.hardwareId = hardwareId;
	}
    
    
	/**
	 * This method updates the string passed to it to include the machine name for this
     * installation of the LOIS.  This requires a reference to the JNDI properties file.
     * 
	 * @param topic             Refers to the old roxygen topic name.
	 * 
     * @return             Returns a full topic name, which is now unique to
     *                   this computer.
     *                   
	 */
	public static String generateFullTopicName(String topic){
    	
    	if (logger.isTraceEnabled()){
			logger.trace("generateFullTopicName(String) - start"); //$NON-NLS-1$
		}

        Properties jndiProperties = JmsUtilities.getJndiProperties();
        String loisMachineName = jndiProperties.getProperty("loisMachineName");
        if (loisMachineName == null)
        {
        	loisMachineName = "default";
        }
		
    	if (logger.isTraceEnabled()){
			logger.trace("generateFullTopicName(String) - end"); //$NON-NLS-1$
		}
        return generateFullTopicName(topic, loisMachineName);
		
	}
	
    	/**
	 * This method is used when only the Broker or machine name portion of the 
     * topic needs to be tinkered with.
     * 
	 * @param topic                String topic, which may be the 
     *                              topicname or topicsuffix part
     *                              of the full topic path.
     *                              
	 * @param loisMachineName      String containing the machine name.
     * 
     * @return                     Returns a full topic name of the form
     *                              LOUI.machineName.topic.
     *                   
	 */
	public static String generateFullTopicName(String topic, 
                                                String loisMachineName){

    	if (logger.isTraceEnabled()){
    		logger.trace("generateFullTopicName(String topic=" + topic + ", String loisMachineName=" + loisMachineName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    	}

         String compositeTopicName = "LOUI" + BrokerConstants.TOPIC_NAME_DELIMETER 
    	                     + loisMachineName + BrokerConstants.TOPIC_NAME_DELIMETER 
    	                     + topic;
		
		if (logger.isDebugEnabled()){
    		logger.debug("generateFullTopicName(String, String) - String compositeTopic=" + compositeTopicName); //$NON-NLS-1$
    	}
		if (logger.isTraceEnabled()){
    		logger.trace("generateFullTopicName(String, String) - end"); //$NON-NLS-1$
    	}
		
		return compositeTopicName;
	}

    /**
     * 
     * @param name          The topic name.
     * @param composite     Whether to prefix the machine name from the JNDI properties.
     * @param virtual       Whether to prefix the virtual topic text.
     * @return              Returns the generated topic name.
     */
    public static String generateTopicName(String name, boolean composite, boolean virtual)
    {
        String loisMachineName = null;

        if (composite == true)
        {
            Properties jndiProperties = JmsUtilities.getJndiProperties();
            loisMachineName = jndiProperties.getProperty("loisMachineName");
            if (loisMachineName == null)
            {
                loisMachineName = "default";
            }            
        }
        
        return generateTopicName(name, loisMachineName, virtual); 
        
    }
    
    /**
     * @param name          The topic name.
     * @param machineName   The machine name prefix, or null for none.
     * @param virtual       Whether to prefix the virtual topic text.
     * @return              Returns the generated topic name.
     */
    public static String generateTopicName(String name, String machineName, boolean virtual)
    {

        StringBuilder sb = new StringBuilder();
        if (virtual)
        {
            sb.append(BrokerConstants.VIRTUAL_TOPIC_TEXT);
        }

        if (machineName != null)
        {
            sb.append(machineName);
            sb.append(".");
        }

        sb.append(name);
        
        return sb.toString();
    
    }

    
	public static String getRmiUrl(String connectionUrl)
	{
        int startIndex = connectionUrl.indexOf("//") + 2;
        int endIndex = connectionUrl.indexOf(":", startIndex);
        
        String brokerName = connectionUrl.substring(startIndex, endIndex);
        
		StringBuilder sb = new StringBuilder();
		sb.append("service:jmx:rmi:///jndi/rmi://");
		sb.append(brokerName); 
		sb.append(":1099/jmxrmi");
		
		return sb.toString();
		
	}
       

	
    public static String getRmiUrl()
    {
        
        Properties jndiProperties = JmsUtilities.getJndiProperties();
        
        String connectionUrl = jndiProperties.getProperty(Context.PROVIDER_URL);
        
        return getRmiUrl(connectionUrl);
    
    }


    /**
     * 
     * @return Returns the server's hostname/IP address as a String.
     */
    public static String getBrokerAddress()
    {
        
        Properties jndiProperties = JmsUtilities.getJndiProperties();
        String connectionUrl = jndiProperties.getProperty(Context.PROVIDER_URL);
        
        int beginIndex = 0;
        int endIndex = connectionUrl.length();

        Pattern pattern = Pattern.compile("//");
        
        // Extract string after "//" ATTENTION:  Watch out: tcp: contains ':'.
        Matcher matcher = pattern.matcher(connectionUrl);
        while (matcher.find() == true)
        {
            beginIndex = matcher.end();
        }
        

        // Watch out for possibility for connection string containing username, password.
        pattern = Pattern.compile("[\\)\\?]");
        
        // Stop at the first ')' or '?'
        matcher = pattern.matcher(connectionUrl);
        if (matcher.find() == true)
        {
            endIndex = matcher.start();
        }

          
        return connectionUrl.substring(beginIndex, endIndex);
    }

    
    /**
     * @param conn  Containing userId/password combination
     * @return true if userId and password correct
     * 
     *  Authenticates a user against accounts in the system
     *  configuration.
     *  
     *  <p/> 
     */
    public static boolean validateLogin(ConnectionDetails conn){
    	
    	if (conn == null)
    		return false;
        
    	boolean result = false;
    	
        // Get system configuration
    	XMLConfiguration config = JmsUtilities.getInstrumentConfiguration();
    	List<?> xmlAccountList = config.configurationsAt("user-accounts.user-account");
    	List<ConnectionDetails> userAccounts = new ArrayList<ConnectionDetails>();
    	
    	Iterator<?> it = xmlAccountList.iterator();
    	
    	while(it.hasNext()){ 
    		HierarchicalConfiguration sub = (HierarchicalConfiguration) it.next();
    		
    		String id = sub.getString("user-id");
    		String md5Password = sub.getString("md5-password");
    		ConnectionDetails account = new ConnectionDetails(id, md5Password);
    		userAccounts.add(account);

    	}
    	
    	//Compare user against accounts
    	for (ConnectionDetails c : userAccounts)
    	{
    		
    		//Check for username/userid
    		if (conn.getUserId().equals(c.getUserId()))
    		{
           	    //Check for md5 password
    			if (HashUtilities.md5(conn.getPassword()).equals(c.getPassword()))
    			{
     	    	    result = true; 
     		        break;
     	        }
    		}
    	}
    	
    	return result;
    }      
}
