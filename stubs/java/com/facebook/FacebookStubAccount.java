// Not a Facebook SDK class: the Facebook account the stand-in login signs in, read from Java system properties.
package com.facebook;

/**
 * Properties, read at each login:
 * <ul>
 * <li>{@code stub.facebook.id} - user id (default "100000000000001")</li>
 * <li>{@code stub.facebook.first_name} - first name (default "Facebook")</li>
 * <li>{@code stub.facebook.last_name} - last name (default "User")</li>
 * <li>{@code stub.facebook.email} - email (default "facebook.user@example.com"; empty: none)</li>
 * <li>{@code stub.facebook.gender} - "male" or "female" (default "male"; empty: none)</li>
 * </ul>
 */
public final class FacebookStubAccount {
    private final String id;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String gender;

    private FacebookStubAccount(String id, String firstName, String lastName, String email, String gender) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.gender = gender;
    }

    public static FacebookStubAccount fromSettings() {
        return new FacebookStubAccount(
                setting("stub.facebook.id", "100000000000001"),
                setting("stub.facebook.first_name", "Facebook"),
                setting("stub.facebook.last_name", "User"),
                setting("stub.facebook.email", "facebook.user@example.com"),
                setting("stub.facebook.gender", "male"));
    }

    private static String setting(String name, String defaultValue) {
        String value = System.getProperty(name, defaultValue);
        return value == null || value.trim().isEmpty() ? null : value.trim();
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

    public String getName() {
        if (firstName == null) {
            return lastName;
        }
        return lastName == null ? firstName : firstName + " " + lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }
}
