/*
 * Collects a meeting request for one account (start date, end date, message and location) and
 * posts it to the server. newInstance stores the account id in the arguments, onCreateView copies
 * it into accountId, and onActivityCreated wires the two date views to a date picker and the save
 * button to validation and the request. The picked dates reach the fragment through setStartDate
 * and setEndDate, which fill mStartDate and mEndDate for validation and, in the server's date
 * format, for the request. A success reply shows a toast and closes the host
 * activity, and a known date error appears under the matching field.
 */
package meldatro.emaxio.meetingRequest.ui

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.normelor.common.EmaxioCustomButton
import com.normelor.common.EmaxioCustomEditText
import com.normelor.common.EmaxioCustomTextView
import com.normelor.utils.Utility

import meldatro.emaxio.R
import meldatro.emaxio.eventconnectsdk.EcBaseFragment
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.net.SaveMeetingRequestDto
import meldatro.emaxio.util.DatePickerFragmentNew
import meldatro.emaxio.util.EcPreferencesManager

import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.SimpleDateFormat
import java.util.Locale

class MeetingRequestFormFragment : EcBaseFragment() {

    private val TAG = MeetingRequestFormFragment::class.java.simpleName

    companion object {
        const val ACCOUNT_ID="accountId"

        /**
         * Use this factory so the arguments carry ACCOUNT_ID, which is the only key
         * extractArguments reads.
         */
        fun newInstance(accountId:String): MeetingRequestFormFragment
        {
            val fragment = MeetingRequestFormFragment()
            val bundle =Bundle()
            bundle.putString(ACCOUNT_ID,accountId)
            fragment.arguments = bundle
            return fragment

        }

    }

    /**
     * Set only in extractArguments. If the fragment is created without arguments, reading it in
     * the save handler throws UninitializedPropertyAccessException.
     */
    lateinit var accountId:String

    /**
     * Filled only by setStartDate, as mEndDate is only by setEndDate. validateInputFields treats a
     * null value as a missing date.
     */
    var mStartDate:String?= null

    var mEndDate:String? = null



    override fun onCreateView(inflater: LayoutInflater,  container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView=inflater.inflate(R.layout.meeting_request_form_fragment_layout,container,false)
        // Runs before onActivityCreated, so accountId is set before any save click can use it.
        extractArguments(arguments)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each click opens a new picker that writes into this text view, tagged "start_date", or
        // "end_date" for the end field below.
        requireView().findViewById<EmaxioCustomTextView>(R.id.startDateText).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                launchDateFragment(requireView().findViewById<EmaxioCustomTextView>(R.id.startDateText),"start_date")
            }
        })

        requireView().findViewById<EmaxioCustomTextView>(R.id.endDateText).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                launchDateFragment(requireView().findViewById<EmaxioCustomTextView>(R.id.endDateText),"end_date")
            }
        })

        val messageEditText=requireView().findViewById<EmaxioCustomEditText>(R.id.messageEditText)
        // The message and location are turned into strings only when save is clicked, through
        // toString.
        val userMessage=messageEditText.text

        val locationEditText=requireView().findViewById<EmaxioCustomEditText>(R.id.locationEditText)
        val userSelectedLocation=locationEditText.text

        requireView().findViewById<EmaxioCustomButton>(R.id.saveRequestButton).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // With no network, nothing is validated or sent and only a toast appears.
                if(Utility.isNetworkAvailable(context))
                {
                    // Despite its name, true means every field passed validateInputFields.
                    val isInputFieldsEmpty=validateInputFields()
                    if(isInputFieldsEmpty)
                    {
                        // The progress dialog opened here is closed by handleSuccessMessage,
                        // handleErrorMessage or handleRequestFailure.
                        displayDialog()
                        val apiManager=ApiManager()
                        val prefManager=EcPreferencesManager.getInstance(context)
                        val accessToken=prefManager.getAccessToken()
                        val startDate=toServerDate(mStartDate)
                        val endDate=toServerDate(mEndDate)
                        val userMessageText=userMessage.toString()
                        val userSelectedLocationText=userSelectedLocation.toString()
                        apiManager.saveMeetingRequest(SaveMeetingRequestDto(accessToken,prefManager.getEventId(),1601.toString(),accountId,startDate,endDate,userMessageText,userSelectedLocationText))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError {
                                    it.printStackTrace()
                                }
                                .subscribe({ (status, message) ->
                                if("success"==status){
                                    val successMessage=message
                                    handleSuccessMessage(successMessage)
                                }
                                else if("error"==status)
                                {
                                    val errorMessage=message
                                    // Only these two exact messages are matched. Any other error
                                    // message is shown as a toast.
                                    when(errorMessage)
                                    {
                                        "Invalid Start Date" ->{
                                            handleErrorMessage(requireView().findViewById<TextView>(R.id.startDateErrorText),errorMessage)
                                        }
                                        "Invalid End Date"->{
                                            handleErrorMessage(requireView().findViewById<TextView>(R.id.endDateErrorText),errorMessage)
                                        }
                                        else->{
                                            handleRequestFailure(errorMessage)
                                        }
                                    }

                                }
                                }, { handleRequestFailure(it.message) /* logged by doOnError */ })
                    }

                }
                else
                {
                    Toast.makeText(context,"" + activity!!.resources.getString(R.string.internet_check_msg),Toast.LENGTH_SHORT).show()
                }

            }

        })
    }

    private fun handleErrorMessage(errorTextView: TextView, message: String?) {
        // Dismisses only a dialog that exists and is still showing, then shows the server text in
        // the given error view.
        if(mMaterialDialog!=null&&mMaterialDialog!!.isShowing)
        {
            dismissDialog()
        }
        errorTextView.visibility=View.VISIBLE
        errorTextView.text=message
    }

    private fun handleRequestFailure(message: String?) {
        if(mMaterialDialog!=null&&mMaterialDialog!!.isShowing)
        {
            dismissDialog()
        }
        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show()
    }

    private fun handleSuccessMessage(message: String?) {
        if(mMaterialDialog!=null&&mMaterialDialog!!.isShowing)
        {
            dismissDialog()
        }
        Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show()
        // Closes the whole host activity, not just this fragment, after the toast is queued.
        activity!!.finish()
    }

    fun extractArguments(bundle: Bundle?) {
        if(bundle!=null)
        {
            accountId=bundle.getString(ACCOUNT_ID)
        }
    }

    override fun refresh() {
        // Calling refresh throws NotImplementedError.
        TODO("not implemented")
    }

    fun launchDateFragment(textView: TextView, sourceTag:String) {
        val newFragment=DatePickerFragmentNew()
        // The picker writes its result into the given text view. "DateTime" is passed unchanged.
        newFragment.setDateText(textView,"DateTime")
        newFragment.tag=sourceTag
        // The target is whatever fragment currently fills fragment_container in the host activity.
        newFragment.setTargetFragment(activity!!.supportFragmentManager.findFragmentById(R.id.fragment_container),0)
        newFragment.show(activity!!.supportFragmentManager,"datePicker")

    }

    fun validateInputFields(): Boolean {
        var isAllDataValid=true
        // The start date counts as missing only while mStartDate is null, so an empty string
        // passes this check.
        if(mStartDate==null&& TextUtils.isEmpty(mStartDate))
        {
            requireView().findViewById<TextView>(R.id.startDateErrorText).visibility=View.VISIBLE
            isAllDataValid=false
        }else
        {
            requireView().findViewById<TextView>(R.id.startDateErrorText).visibility=View.GONE
            // Resetting to true has no effect on the result because this is the first check, and
            // every later check can only set false.
            isAllDataValid=true
        }
        if(mEndDate==null&&TextUtils.isEmpty(mEndDate))
        {
            requireView().findViewById<TextView>(R.id.endDateErrorText).visibility=View.VISIBLE
            isAllDataValid=false
        }else
        {
            requireView().findViewById<TextView>(R.id.endDateErrorText).visibility=View.GONE
        }

        // Every check runs even after an earlier one fails, so all field errors show at once. Text
        // errors go on the TextInputLayout, and setting error to null clears them.
        val messageEditText=requireView().findViewById<EmaxioCustomEditText>(R.id.messageEditText)
        if(TextUtils.isEmpty(messageEditText.text))
        {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutMessage).error=getString(R.string.meeting_request_message_error_text)
            isAllDataValid=false

        }else
        {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutMessage).error=null

        }

        val locationEditText=requireView().findViewById<EmaxioCustomEditText>(R.id.locationEditText)
        if(TextUtils.isEmpty(locationEditText.text))
        {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutLocation).error=getString(R.string.meeting_request_location_error_text)
            isAllDataValid=false
        }else
        {
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutLocation).error=null
        }

        return isAllDataValid

    }

    /**
     * Stores the picked start date and logs it. setEndDate does the same for the end date.
     */
    fun setStartDate(startDate:String)
    {
        Log.d(TAG,""+startDate)
        mStartDate=startDate
    }
    fun setEndDate(endDate:String)
    {
        Log.d(TAG,""+endDate)
        mEndDate=endDate
    }

    /**
     * A picked "dd MMM yy kk:mm" date in the server's "yyyy-MM-dd HH:mm:ss", the form the meeting
     * list and detail read back; "" when it does not parse.
     */
    private fun toServerDate(pickedDate: String?): String {
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(SimpleDateFormat("dd MMM yy kk:mm", Locale.US).parse(pickedDate))
        } catch (e: Exception) {
            ""
        }
    }

}
