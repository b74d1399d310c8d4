/*
 * Builds a random string of lowercase letters and digits.
 */
package com.jallario.gh.util;

import java.util.Random;

public class RandomUtil
{
    public static String randomString(int length)
    {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";

        StringBuffer buf = new StringBuffer();
        Random random = new Random();

        // Each character is one of 36, picked with equal chance; a length of 0 or less gives an
        // empty string.
        for(int i = 0; i < length; i++)
        {
            buf.append(chars.charAt(random.nextInt(chars.length())));
        }

        return buf.toString();
    }

}
