package meldatro.emaxio.feed.io.dto;

/**
 * Text colours of the home feed cards.
 */
public class FeedColorsDto {

    public int participantsTypeTitleColor;

    public int participantsNumbersColor;

    public int eventUpdatesEventTitleTextColor;

    public int eventUpdatesNotificationUrlColor;
}
