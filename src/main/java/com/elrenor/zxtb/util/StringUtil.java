package com.elrenor.zxtb.util;

public class StringUtil {
    public static String phoneTruncated(String phone){
        String temp = phone.substring(0,3)+"****"+phone.substring(7,phone.length());
        return temp;
    }
}
