package com.mb.cargomatch.biz.recommend.choice.ui.similar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.biz.recommend.choice.presenter.ChoiceSimilarNet
import com.mb.cargomatch.biz.recommend.choice.ui.ChoiceSimilarActivity
import com.mb.cargomatch.common.list.CargoListAdapter
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.mapper.MBStandardCargoListMapper
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.lib.network.error.ErrorInfo

/**
 * The main cargo at the top of the similar-cargo page. Once its answer came (or failed), the
 * OnResponseCallBack lets the page add the similar list below it.
 */
class ChoiceMainFragment : Fragment() {

    var onResponseCallBack: OnResponseCallBack? = null

    interface OnResponseCallBack {
        fun onGetResponse()
    }

    private var adapter: CargoListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val host = activity as? ChoiceSimilarActivity
        val pageName = if (host?.getSource() == 1) "recommendSimilarMainCargo" else "directEntrustSimilarMainCargo"
        adapter = CargoListAdapter(pageName, null)
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.isNestedScrollingEnabled = false
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = activity as? ChoiceSimilarActivity ?: return
        val pageName = if (host.getSource() == 1) "recommendSimilarMainCargo" else "directEntrustSimilarMainCargo"
        val cargoId = host.getMainCargoId()?.takeIf { it > 0 } ?: host.getCargoId()
        ChoiceSimilarNet(pageName, view.context, cargoId).doRequest(true, null, object : MBCargoStandardSearchNet.StandardNetCallBack {
            override fun onBizSuccess(response: MBCargoStandardResponse?) {
                val rows = MBStandardCargoListMapper.getCargoListData(response?.data?.cargoData?.cargoList ?: emptyList())
                adapter?.setData(rows.take(1))
                adapter?.notifyDataSetChanged()
                onResponseCallBack?.onGetResponse()
            }

            override fun onError(call: Any?, error: ErrorInfo?) {
                onResponseCallBack?.onGetResponse()
            }

            override fun onComplete(call: Any?) {
            }
        })
    }
}
