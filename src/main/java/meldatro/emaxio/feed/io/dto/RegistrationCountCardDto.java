package meldatro.emaxio.feed.io.dto;

/**
 * The registration count card of the home feed: the count and the text shown under it.
 */
public class RegistrationCountCardDto {

    public String registrationCount;

    public String registrationCountText;
}
