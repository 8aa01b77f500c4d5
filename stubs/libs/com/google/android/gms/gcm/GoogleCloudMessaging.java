/*
 * Stand-in for play-services-gcm's GoogleCloudMessaging, which no registry serves.
 * The app only declares a field of this type.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
}
