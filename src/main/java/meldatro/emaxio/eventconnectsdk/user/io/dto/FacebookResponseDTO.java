/*
 * The Facebook user fields the profile form keeps after linking.
 */
package meldatro.emaxio.eventconnectsdk.user.io.dto;

public class FacebookResponseDTO {

    public String id;

    public String first_name;

    public String last_name;

    public String gender;

    public String email;

    public String link;
}
