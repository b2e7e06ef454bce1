package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.OldUserCallShowRecommendAdapter
import com.quavafen.callmodule.ui.adapter.RecommendDialogClick
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.TextResolver
import com.xm.ark.base.utils.thread.ThreadUtils
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import unnamed.ActivityLauncher

class OldUserCallShowRecommendDialog : BaseDialog, DiscreteScrollView.OnItemChangedListener<BaseViewHolder>,
    DiscreteScrollView.ScrollStateChangeListener<BaseViewHolder> {

    private var themeData: List<ThemeData>? = null
    private var dialogClickListen: DialogClickListen? = null

    private var btnOk: Button? = null
    private var groupLottie: Group? = null
    private  var lottieAnimationView: LottieAnimationView? = null
    private var infiniteAdapter: InfiniteScrollAdapter<*>? = null
    private var recommendAdapter: OldUserCallShowRecommendAdapter? = null

    constructor() : super()

    constructor(themeData: List<ThemeData>, activity: FragmentActivity, dialogClickListen: DialogClickListen) :
        super(activity) {
        this.themeData = themeData
        this.dialogClickListen = dialogClickListen
    }

    override val layoutId: Int
        get() =
            R.layout.dialog_old_user_call_show_recommend

    override fun init(view: View?) {
        if (themeData.isNullOrEmpty() || dialogClickListen == null) {
            dismiss()
            return
        }
        FlagStore.putLong(TextResolver.resolveText(""), System.currentTimeMillis())
        val pickerView = view?.findViewById<DiscreteScrollView>(R.id.item_picker)

        val ivClose = view?.findViewById<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_close)
        btnOk = view?.findViewById<Button>(R.id.btn_dialog_old_user_call_show_recommend_ok)
        groupLottie = view?.findViewById<Group>(R.id.g_lottie)
        btnOk?.isVerticalFadingEdgeEnabled = true
        btnOk?.setFadingEdgeLength(100)
        val tvReload = view?.findViewById<TextView>(R.id.tv_dialog_old_user_call_show_recommend_reload)
        this.themeData?.let {
            if (pickerView != null) {
                pickerView.setOrientation(DSVOrientation.HORIZONTAL)
                val adapter = OldUserCallShowRecommendAdapter(it, object : RecommendDialogClick {
                    override fun enter() {
                        infiniteAdapter?.let {
                            ActivityLauncher.launch(
                                requireContext(), ThemeDetailAct::class.java,
                                TextResolver.resolveText("") to TextResolver.resolveText(""),TextResolver.resolveText("") to it.realCurrentPosition
                            )
                        }
                    }

                })
                recommendAdapter = adapter
                this.infiniteAdapter = InfiniteScrollAdapter(adapter)

                pickerView.setAdapter(this.infiniteAdapter)
                pickerView.setItemTransitionTimeMillis(200)
                val builder = ScaleTransformer.Builder()
                builder.setMinScale(.78f)
                pickerView.setItemTransformer(builder.build())
            }
        }

        ivClose?.setOnClickListener {
            dismiss()
        }

        tvReload?.setOnClickListener {
            dialogClickListen?.reload()
        }

        if (this.btnOk != null && tvReload != null) {
            startGuideAnim(tvReload)
        }
    }

    private fun startGuideAnim(tvReload: TextView) {
        if (FlagStore.isFlagSet(TextResolver.resolveText(""))) {
            return
        }
        lottieAnimationView = view?.findViewById<LottieAnimationView>(R.id.lv_dialog_old_user_call_show_recommend_guide)!!

        tvReload.visibility = View.GONE
        groupLottie?.visibility = View.VISIBLE
        lottieAnimationView?.setAnimation(TextResolver.resolveText(""))
        lottieAnimationView?.setRepeatCount(4)
        lottieAnimationView?.playAnimation()

        ThreadUtils.runInUIThreadDelayed({
            if (lottieAnimationView?.isAnimating() == true) {
                stopGuideAnim(tvReload)
            }
        }, 4000)

        lottieAnimationView?.setOnClickListener {
            if (lottieAnimationView != null) {
                stopGuideAnim(tvReload)
            }
        }
    }

    private fun stopGuideAnim(tvReload: TextView) {
        tvReload.visibility = View.VISIBLE
        groupLottie?.visibility = View.GONE
        lottieAnimationView?.cancelAnimation()
        lottieAnimationView?.removeAllUpdateListeners()
        FlagStore.putBool(TextResolver.resolveText(""), true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE,R.style.FullScreenDialog)
    }


    override fun onCurrentItemChanged(viewHolder: BaseViewHolder?, adapterPosition: Int) {

    }

    override fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: BaseViewHolder?,
        newCurrent: BaseViewHolder?) {
    }

    override fun onScrollEnd(currentItemHolder: BaseViewHolder, adapterPosition: Int) {}
    override fun onScrollStart(currentItemHolder: BaseViewHolder, adapterPosition: Int) {}

    override fun onClick(v: Int) {

    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(data: List<ThemeData>){
        if (data.isNotEmpty()) {
            recommendAdapter?.setNewData(data)
            infiniteAdapter?.notifyDataSetChanged()
        }
    }

}
