/*
 * The backend calls that ApiManager makes through Retrofit: each one posts its request object as
 * a JSON body to a path under the api_base_url setting and gives the reply as an Observable.
 */
package meldatro.emaxio.net

import meldatro.emaxio.exhibitors.io.dto.ExhibitorDetailResponseDto
import meldatro.emaxio.exhibitors.io.dto.ExhibitorRequestDto
import meldatro.emaxio.exhibitors.io.dto.ExhibitorResponseDto
import meldatro.emaxio.feed.io.dto.CommentToFeedRequestDto
import meldatro.emaxio.feed.io.dto.CommentToFeedResponseDto
import meldatro.emaxio.feed.io.dto.FetchEventFeedRequestDto
import meldatro.emaxio.feed.io.dto.FetchEventFeedResponseDto
import meldatro.emaxio.feed.io.dto.SaveEventFeedRequestDto
import meldatro.emaxio.feed.io.dto.SaveEventFeedResponseDto
import meldatro.emaxio.meetingRequest.SaveMeetingRequestResponseDto
import meldatro.emaxio.meetingRequest.dto.MeetingRequestResponseDto

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The paths have no leading slash, so Retrofit resolves them under the base URL's own path instead
 * of the host root.
 */
interface ApiService {

    /**
     * The exhibitor list takes the shared RequestDto. The detail call takes ExhibitorRequestDto
     * instead, which adds the exhibitor id.
     */
    @POST("emaxio/exhibitors")
    fun fetchExhibitors(@Body apiRequest: RequestDto): Observable<ExhibitorResponseDto>

    @POST("emaxio/exhibitor_details")
    fun fetchExhibitorDetailsById(@Body apiRequest: ExhibitorRequestDto): Observable<ExhibitorDetailResponseDto>

    @POST("emaxio/save_meeting_request")
    fun saveMeetingRequest(@Body apiRequest: SaveMeetingRequestDto): Observable<SaveMeetingRequestResponseDto>

    /**
     * A single reply holds the received, confirmed and sent requests together.
     */
    @POST("emaxio/meeting_requests")
    fun fetchMeetingRequets(@Body apiRequest: RequestDto): Observable<MeetingRequestResponseDto>

    /**
     * Posts a new entry to the user event feed, with its text and an optional image address. The
     * reply carries only a status and a message.
     */
    @POST("emaxio/save_event_feed")
    fun fetchSaveEventRequests(@Body apiRequest: SaveEventFeedRequestDto): Observable<SaveEventFeedResponseDto>

    /**
     * Sends only the access token. The reply holds the list of feed posts.
     */
    @POST("emaxio/event_feed")
    fun fetchEventFeedResponseFromUrl(@Body apiRequest: FetchEventFeedRequestDto): Observable<FetchEventFeedResponseDto>

    /**
     * Posts one comment on a feed entry of an event.
     */
    @POST("emaxio/comment_to_feed")
    fun fetchCommentToFeedResponseFromUrl(@Body apiRequest: CommentToFeedRequestDto): Observable<CommentToFeedResponseDto>
}
