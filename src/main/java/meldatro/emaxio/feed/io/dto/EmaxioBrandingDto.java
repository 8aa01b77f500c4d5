package meldatro.emaxio.feed.io.dto;

/**
 * Branding of the participant screens.
 */
public class EmaxioBrandingDto {
}
