/*
 * Bundles a token, identifiers, a date range, a message and a location into one value; id and
 * status may be omitted.
 */
package meldatro.emaxio.net

data class SaveMeetingRequestDto(val accessToken:String,val eventId:String,val appId:String
                                 ,val accountId:String,val startDate:String,
                                 val endDate:String,val message:
                                 String,val location:String,val id:String="",val status:String="")
