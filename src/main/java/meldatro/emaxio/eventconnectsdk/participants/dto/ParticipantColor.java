/*
 * Colours of the participant list; the list takes one but reads none of it yet.
 */
package meldatro.emaxio.eventconnectsdk.participants.dto;

public class ParticipantColor {
}
