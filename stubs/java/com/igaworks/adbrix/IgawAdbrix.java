// Stand-in for IGAWorks' IgawAdbrix (retention/first-time-experience analytics): events are not reported anywhere.
package com.igaworks.adbrix;

public final class IgawAdbrix {
    private IgawAdbrix() {
    }

    public static void retention(String activityName) {
    }

    public static void firstTimeExperience(String activityName) {
    }
}
