// Stand-in for the review ratings library, written from this app's callers.
package com.taufiqrahman.reviewratings;

public class BarLabels {

    public static final String[] STYPE1 = {"5", "4", "3", "2", "1"};
}
