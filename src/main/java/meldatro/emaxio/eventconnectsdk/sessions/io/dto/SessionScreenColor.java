/*
 * Colours of the sessions screen; the pager only holds an instance.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

public class SessionScreenColor {
}
