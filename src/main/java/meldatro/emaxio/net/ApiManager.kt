/*
 * Builds a Retrofit client and exposes the backend calls as RxJava 2 Observables. The constructor
 * combines an OkHttp client with a logging interceptor, a lenient Gson converter and the RxJava 2
 * call adapter, then creates the ApiService implementation. Each method passes its request object
 * to one ApiService endpoint and sets subscribeOn to the io scheduler. Network work therefore
 * leaves the subscriber's thread, and callers choose where to observe the results.
 */
package meldatro.emaxio.net

import com.facebook.FacebookSdk
import com.google.gson.GsonBuilder

import meldatro.emaxio.R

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
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

public class ApiManager {
    /**
     * Assigned once in init. Every method calls through it.
     */
    var apiService: ApiService

    init {
        val logger = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        logger.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(logger)

        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        val gson = GsonBuilder()
                .setLenient()
                .create()

        // Each ApiManager instance builds its own client and service, and the meeting list creates
        // a new one on every refresh.
        apiService = Retrofit.Builder()
                .baseUrl(FacebookSdk.getApplicationContext().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build()
                .create(ApiService::class.java)
    }

    fun fetchExhibitors(apiRequest: RequestDto): Observable<ExhibitorResponseDto>{
        return apiService.fetchExhibitors(apiRequest)
                .subscribeOn(Schedulers.io())
    }

    fun fetchExhibitorDetailsById(apiRequest: ExhibitorRequestDto): Observable<ExhibitorDetailResponseDto>{
        return apiService.fetchExhibitorDetailsById(apiRequest)
                .subscribeOn(Schedulers.io())
    }

    fun saveMeetingRequest(apiRequest : SaveMeetingRequestDto) : Observable<SaveMeetingRequestResponseDto>{
        return apiService.saveMeetingRequest(apiRequest)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The response carries the confirmed, sent and received lists that the meeting list fragment
     * searches.
     */
    fun fetchMeetingRequests(apiRequest: RequestDto) : Observable<MeetingRequestResponseDto>{
        return apiService.fetchMeetingRequets(apiRequest)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the feed post through the service's fetchSaveEventRequests endpoint.
     */
    fun saveEventFeedRequests(apiRequest: SaveEventFeedRequestDto) : Observable<SaveEventFeedResponseDto>{
        return apiService.fetchSaveEventRequests(apiRequest)
            .subscribeOn(Schedulers.io())
    }

    fun fetchEventFeedResponse(apiRequest: FetchEventFeedRequestDto) : Observable<FetchEventFeedResponseDto>{
        return apiService.fetchEventFeedResponseFromUrl(apiRequest)
            .subscribeOn(Schedulers.io())
    }

    fun fetchCommentToFeedResponse(apiRequest: CommentToFeedRequestDto) : Observable<CommentToFeedResponseDto>{
        return apiService.fetchCommentToFeedResponseFromUrl(apiRequest)
            .subscribeOn(Schedulers.io())
    }

}
