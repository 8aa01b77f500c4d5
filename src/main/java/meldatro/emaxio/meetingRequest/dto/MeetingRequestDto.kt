/*
 * One meeting request as the user sees it: the other person (accountId, name, image), whether the
 * user sent it ("sender") or received it, its status ("pending", "approved", "cancelled"), message,
 * place and times ("yyyy-MM-dd HH:mm:ss"). Parcelable, to travel to the detail screen.
 */
package meldatro.emaxio.meetingRequest.dto

import android.os.Parcel
import android.os.Parcelable

data class MeetingRequestDto(
        val id: String,
        val accountId: String,
        val name: String,
        val image: String,
        val type: String,
        val status: String,
        val message: String,
        val location: String,
        val startDate: String,
        val endDate: String
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.next(), parcel.next(), parcel.next(), parcel.next(), parcel.next(),
            parcel.next(), parcel.next(), parcel.next(), parcel.next(), parcel.next())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        for (value in listOf(id, accountId, name, image, type, status, message, location, startDate, endDate)) {
            parcel.writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingRequestDto> {
        /** A field left out of the server's answer travels as "". */
        private fun Parcel.next(): String = readString() ?: ""

        override fun createFromParcel(parcel: Parcel): MeetingRequestDto {
            return MeetingRequestDto(parcel)
        }

        override fun newArray(size: Int): Array<MeetingRequestDto?> {
            return arrayOfNulls(size)
        }
    }
}
