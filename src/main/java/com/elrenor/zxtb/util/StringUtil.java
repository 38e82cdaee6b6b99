/*
 * Masks a phone number: 12345678901 becomes 123****8901, and input under seven characters throws.
 */
package com.elrenor.zxtb.util;

public class StringUtil {
    public static String phoneTruncated(String phone){
        return phone.substring(0,3)+"****"+phone.substring(7,phone.length());
    }
}
