package meldatro.emaxio.feed.io.dto;

/**
 * A swipe (media) card of the home feed, built from a config entry: the media type, the header,
 * the media category to fetch and the time each page stays.
 */
public class SwipeCardDto {

    public String type;

    public String alias;

    public String categoryId;

    public String value;

    public String duration;
}
