/* Stand-in for the channel SDK (a sign-in and billing service): the channel's facts. */
package com.quicksdk;

public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    /** The stand-in channel's number. */
    public int getChannelType() {
        return 1;
    }
}
