package edu.welrivex.lig.jms.utils;

/**
 * <p> Description:  Bean holding the credentials of a connection: a user id and a password.
 */
public class ConnectionDetails
{

    private String userId;

    private String password;


    /**
     * 
     * @param userId        The user id.
     * @param password      The password, or its md5 hash where it comes from the configuration.
     */
    public ConnectionDetails(String userId, String password)
    {
        this.userId = userId;
        this.password = password;
    }


    /**
     * @return  Returns the user id.
     */
    public String getUserId()
    {
        return userId;
    }


    /**
     * @return  Returns the password.
     */
    public String getPassword()
    {
        return password;
    }

}
