/*
 * Response to a saved question; callers only check that one arrived.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

public class SaveSessionQuestionResponseDto {
}
