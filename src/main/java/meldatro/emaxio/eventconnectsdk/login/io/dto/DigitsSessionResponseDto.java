/*
 * Has no fields, so a parsed reply keeps none of its data.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

public class DigitsSessionResponseDto {
}
