/*
 * Looks up a Pdu in a list by its address, returning the first match or null.
 */
package edu.welrivex.lig.common.dct.utils;

import edu.welrivex.lig.common.dct.model.Pdu;

import java.util.List;

public class PduUtilities {

   /**
    * Get a PDU by its address
    * @param pduList
    * @param address
    * @return a Pdu object that matches the address
    */
   public static Pdu findPduByAddress(List<Pdu> pduList, String address) {
      Pdu result = null;
      if (address.indexOf(":") == -1) {
         for (Pdu pdu : pduList) {
            if (pdu.getAddress().equals(address)) {
               result = pdu;
               break;
            }
         }
      } else {
         // For host:port input, the part before the first colon must equal getAddress and the
         // rest, parsed as a decimal int, must equal getPort; a non-numeric port throws
         // NumberFormatException.
         String ipAddress = address.substring(0, address.indexOf(":"));
         int portNumber = Integer.parseInt(address.substring(address.indexOf(":") + 1));
            for (Pdu pdu : pduList) {
                if (pdu.getAddress().equals(ipAddress) && pdu.getPort() == portNumber) {
                    result = pdu;
                    break;
                }
            }
      }
      return result;
   }
}
