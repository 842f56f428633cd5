/*
 * Masks identity numbers, names and phone numbers by keeping fixed leading and trailing characters
 * and putting asterisks in the middle; inputs too short for the substring indexes throw.
 */
package com.qualeza.dunkshoe.image;

public class DataMasker
{
    public static final String identity(String data)
    {
        return data.substring(0, 5) + "********" + data.substring(14);
    }

    public static final String name(String data)
    {
        return (data.length() == 2) ? data.substring(0, 1) + "*" : data.substring(0, 1) + "*" + data.substring(3);
    }

    public static final String phone(String data)
    {
        return data.substring(0, 3) + "****" + data.substring(7);
    }
}
