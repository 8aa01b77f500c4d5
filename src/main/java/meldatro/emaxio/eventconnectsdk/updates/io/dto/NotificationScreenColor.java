/*
 * Colours of the updates screen; the sponsors list takes one but reads none of it yet.
 */
package meldatro.emaxio.eventconnectsdk.updates.io.dto;

public class NotificationScreenColor {
}
