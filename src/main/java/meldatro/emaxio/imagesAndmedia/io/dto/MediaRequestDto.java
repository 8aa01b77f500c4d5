/*
 * Request body fields, which Gson serializes under their own names.
 */
package meldatro.emaxio.imagesAndmedia.io.dto;

public class MediaRequestDto {

    public String eventId;

    public String categoryId;

    public String appId;



}
