package io.fabric.sdk.android;

/**
 * Stand-in for Fabric (analytics is a service this machine cannot reach): one of its kits.
 */
public abstract class Kit {
}
