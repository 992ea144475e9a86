// Stand-in for Fabric's Kit: the base type of the kits (Crashlytics, Answers) handed to Fabric.
package io.fabric.sdk.android;

/**
 * Empty here, unlike Fabric's Kit, which declares abstract methods.
 */
public abstract class Kit {
}
