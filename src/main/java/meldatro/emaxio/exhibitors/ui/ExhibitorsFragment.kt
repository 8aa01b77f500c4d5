/*
 * Shows a list of exhibitors fetched from the network in a RecyclerView. The list gets its layout
 * manager as soon as the view exists. Once the activity is created, the stored access token is
 * sent in a RequestDto, and the reply becomes the list's adapter on the main thread. The
 * subscription is kept in a field so that onDestroyView can dispose of it.
 */
package meldatro.emaxio.exhibitors.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.normelor.common.BaseFragment

import meldatro.emaxio.R
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.net.RequestDto
import meldatro.emaxio.net.util.InternetConnection
import meldatro.emaxio.util.EcPreferencesManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import org.jetbrains.anko.AnkoLogger

/**
 * A simple [BaseFragment] subclass.
 */
class ExhibitorsFragment : BaseFragment(), AnkoLogger {

    /**
     * Holds the pending fetch. It is null before any fetch starts and after the view is destroyed.
     */
    private var disposable: Disposable? = null

    override fun refresh() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exhibitors, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the layout manager is attached here. The adapter is set later, when
        // onActivityCreated's fetch delivers data.
        val view = getView()!!.findViewById<RecyclerView>(R.id.exhibitorsList)
        view.layoutManager = LinearLayoutManager(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val apiManager = ApiManager()

        val accessToken = EcPreferencesManager.getInstance(context).getAccessToken()
        val dto = RequestDto(accessToken)

        // With no network nothing is requested and the list stays without an adapter. refresh is
        // empty, so nothing retries.
        if (InternetConnection().isNetworkAvailable(context))
            disposable = apiManager.fetchExhibitors(dto)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        it.printStackTrace()
                    }
                    .subscribe({
                        // Skips binding when the fragment no longer has a view.
                        val view = getView()?.findViewById<RecyclerView>(R.id.exhibitorsList) ?: return@subscribe
                        view.adapter = ExhibitorsListAdapter(it)
                    }, { /* logged by doOnError */ })

    }

    /**
     * Disposing before the view goes away stops a late result from being bound to a destroyed
     * list.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

}
