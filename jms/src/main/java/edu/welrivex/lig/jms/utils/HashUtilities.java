package edu.welrivex.lig.jms.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing helpers used to check passwords against the instrument configuration.
 */
public class HashUtilities
{

    /**
     * 
     * @param text      The text to hash, read as UTF-8.
     * @return          Returns the md5 digest of the text as 32 lower-case hex digits.
     */
    public static String md5(String text)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest)
            {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            // Every Java platform is required to provide MD5.
            throw new IllegalStateException(e);
        }
    }

}
