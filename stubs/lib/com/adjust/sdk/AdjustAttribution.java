// Stand-in for Adjust's attribution: the two fields the app reads.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerName;
    public String clickLabel;

    @Override
    public String toString() {
        return "tn:" + trackerName + " cl:" + clickLabel;
    }
}
