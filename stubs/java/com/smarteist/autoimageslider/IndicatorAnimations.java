// Stand-in for the auto image slider library, written from this app's callers.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    WORM
}
