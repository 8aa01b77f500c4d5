package meldatro.emaxio.feed.io.dto;

/**
 * Marks the place of the features (navigation menu) card in the home feed list.
 */
public class AppFeaturesCardDto {
}
