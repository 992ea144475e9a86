// Stand-in for the Facebook SDK's Profile: the signed-in user's public profile, set by the stand-in login.
package com.facebook;

public final class Profile {
    private static volatile Profile currentProfile;

    private final String id;
    private final String firstName;
    private final String lastName;

    public Profile(String id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        // Held in memory only; the real SDK also caches it and notifies ProfileTracker listeners.
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
