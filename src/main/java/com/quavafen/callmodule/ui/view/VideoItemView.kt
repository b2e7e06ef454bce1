/*
 * Shows one theme video in a vertical feed, with its title, a like counter, a mute toggle, a
 * preview mode and two kinds of ad. A shared VideoPlayerView is attached through setPlayerView,
 * and its state listener acts only on callbacks whose position equals the index passed to setData.
 * setData stores the ThemeData and runs both ad loaders; each loader shows an ad only after a
 * stored view counter reaches its threshold, and then resets that counter. Preview, mute and
 * duration live in the companion object, so every item reads the same values. Toggling preview
 * flips that shared flag and then notifies the adapter about the rows around this one.
 */
package com.quavafen.callmodule.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import callshow.common.function.permission.notification.NotificationViewHelper

import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.databinding.ItemThemeDetailBinding
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.adstyle.VideoFlowAdStyle
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.ad.listener.AdActionListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.SpUtils

import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AppLogger
import unnamed.EventTracker
import unnamed.PrefsHelper
import unnamed.ThemeFileManager

class VideoItemView : BaseConstraintLayout<ItemThemeDetailBinding> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Read directly by clickLike, resetSetShowBtnText and resetWxShowBtnText, so setData must run
     * before any of them; only getData checks isInitialized first.
     */
    private lateinit var data: ThemeData     //显示当前主题的数据
    /**
     * Adapter position of this item: player callbacks are matched against it, and refreshListView
     * splits its notify ranges around it.
     */
    private var currentIndex = 0    //当前视频显示到第几个

    //是否是推荐视频流样式
    private var isRecommendStyle = false
    /**
     * Must be set through setVideoAdapter before the preview button is tapped, because
     * setShowPreview and refreshListView use it without a check.
     */
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    /**
     * Created on the first qualifying loadAd call and reused afterwards; later calls only call
     * load() again.
     */
    private var mAdWorker: AdWorker? = null
    private var mPlaqueAdWorker: AdWorker? = null
    /**
     * The click handlers check isInitialized before using it, but removeStateListener and the
     * state listener do not.
     */
    private lateinit var playerView: VideoPlayerView
    /**
     * Flipped by the pause tap area; setClickPauseStatus lets the owner overwrite it so the next
     * tap takes the right pause or resume branch.
     */
    private var isClickPause = false

    //动画
    private val animation by lazy {
        // Moves the preview guide image 30 px down and back, 600 ms each way, reversing until
        // cancelAnimation stops it.
        TranslateAnimation(0f, 0f, 0f, 30f).apply {
            duration = 600L
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }


    //各条目共享的状态：是否预览、视频时长、是否静音等
    companion object {
        /**
         * Shared by every item, so entering preview on one row affects the state that
         * setPreviewState reads on all of them.
         */
        var isPreview = false
        /**
         * Written in onRenderingStart from the attached player once the matching item starts
         * rendering.
         */
        var duration: Long = 0L
        var isPlayerNoVisible = false
        /**
         * Shared so that each item starts with the mute choice last made on any item; setMuteIcon
         * draws it.
         */
        var isMute = false
    }

    private var homeName: String = TextResolver.resolveText("")

    //from theme tab page
    private var isFromTab = false

    private var classifyTitle: String = ""

    /**
     * Background scope for the DAO write in clickLike, which then switches to Main for the icon
     * and animation.
     */
    private val viewScope = EventTracker.createScope(Dispatchers.IO)
    override fun getLayoutId(): Int {
        return R.layout.item_theme_detail
    }

    override fun initBinding() {
        super.initBinding()
        val binding = ItemThemeDetailBinding.inflate(LayoutInflater.from(context), null, false)
        this.binding = binding
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun init(
        context: Context,
        attrs: AttributeSet?
    ) {
        // Makes the video parent take touches itself, so they are not passed through to views
        // behind it.
        findViewById<View>(R.id.view_video_item_video_parent).apply {
            isClickable = true
            isFocusable = true
        }
        binding.btnPreview.setOnClickListener {
            setShowPreview()
        }
        binding.btnSetShowAlt.setOnClickListener {
        }
        binding.tvMute.setOnClickListener {
            AppLogger.log(TextResolver.resolveText(""), TextResolver.resolveText(""))
            // A tap before a player is attached returns here without flipping the shared mute
            // flag.
            if (!::playerView.isInitialized) return@setOnClickListener
            isMute = !isMute
            setMuteIcon()
            playerView.setIsMute(isMute)
        }
        binding.pauseClickArea.setOnClickListener {
            // The flag flips before the player check, so a tap with no player still toggles it:
            // after one such tap it is true, and the first tap after attaching sets it false and
            // calls onResume.
            isClickPause = !isClickPause
            if (!::playerView.isInitialized) return@setOnClickListener
            if (isClickPause) {
                playerView.pause(true)
            } else {
                playerView.onResume(true)
            }
        }
        // btnSetShow is assigned again a few lines below, and that later value is the one that
        // stays.
        if (EventTracker.isWechatShowEnabled()) {
            binding.btnSetShow.visibility = GONE
            binding.btnWechatShow.visibility = VISIBLE
        }
        binding.tvMute.visibility = VISIBLE
        binding.btnPreview.visibility = VISIBLE
        binding.btnSetShow.visibility = if (PrefsHelper.isEnabledFlag()) GONE else VISIBLE
        // isFromTab is still false when init runs; setFromTabPage applies the real value later.
        binding.layoutInput.visibility = if (isFromTab) GONE else VISIBLE
        // Starts from a random count between 938 and 98755 inclusive, not from stored data.
        currentLike = (938..98755).random()
        binding.tvLike.text = currentLike.toString()
        binding.tvLike.setOnClickListener {
            // Taps alternate +1 and -1, so the count returns to its start: 5000 becomes 5001 and
            // then 5000 again.
            isClickLike = !isClickLike
            if (isClickLike) {
                currentLike++
            } else {
                currentLike--
            }
            // Only the displayed number is local; clickLike stores the like and redraws the icon.
            clickLike()
            binding.tvLike.text = currentLike.toString()
        }
    }

    /**
     * 播放界面点赞
     */
    private var currentLike = 0
    /**
     * Tracks taps on this view only and is separate from data.isLike, which setData derives from
     * ThemeFileManager.
     */
    private var isClickLike = false

    /**
     *  来自Tab页时不显示该区域
     */
    fun setFromTabPage(fromTabPage: Boolean) {
        isFromTab = fromTabPage
        // Applied straight away because init has already set this area's visibility.
        binding.layoutInput.visibility = if (isFromTab) GONE else VISIBLE
    }
    fun setVideoAdapter(adapter: ThemeDetailsAdapter) {
        this.themeDetailsAdapter = adapter

    }

    fun setClickPauseStatus(isPause: Boolean) {
        isClickPause = isPause
    }

    fun setPlayerView(playerView: VideoPlayerView) {
        binding.videoPlaceholder.visibility = GONE
        this.playerView = playerView
        // The same listener object is added here and removed in removeStateListener, so the two
        // calls must be paired per player.
        playerView.addOnVideoStateListener(mOnVideoStateListener)
    }

    fun removeStateListener() {
        playerView.removeVideoStateListener(mOnVideoStateListener)
    }

    fun getData(): ThemeData? {
        return if (::data.isInitialized) data else null
    }

    private val mOnVideoStateListener = object : VideoPlayerView.OnVideoStateListener {
        override fun onBufferingStart(position: Int) {
            // The player reports positions for all items; for example, item 3 ignores buffering
            // events for position 4.
            if (position == currentIndex) {
                binding.loadingView.showLoading(TextResolver.resolveText(""))
            }


        }

        override fun onBufferingEnd(position: Int) {
            if (position == currentIndex) {
                binding.loadingView.hideLoading()
            }
            // 缓冲结束时可以隐藏加载动画或缓冲进度
        }

        override fun onRenderingStart(position: Int) {
            if (position == currentIndex) {
                // Reads the duration when the first frame renders, then hides the cover image that
                // was showing until playback.
                duration = playerView.getDuration()


                NotificationViewHelper.hideView(binding.ivCover)
            }
            // 视频开始渲染时可以隐藏预览图
        }

        override fun onUserPause() {
        }

        override fun onUserResume() {
        }
    }

    fun hideCoverImg() {
        if (binding.ivCover.visibility == VISIBLE) {
            // Hides the cover after 200 ms as INVISIBLE, which keeps its layout space.
            binding.ivCover.postDelayed({
                binding.ivCover.visibility = INVISIBLE
            }, 200L)
        }
    }

    private fun clickLike() {
        viewScope.launch {
            // The icon and the animation below both depend on data.isLike as it stands after
            // addLike returns.
            ThemeDao.addLike(data)
            withContext(Dispatchers.Main) {
                // Looked up by id rather than through the binding, and the cast throws if that
                // view is not a TextView.
                val likeView = findViewById<View>(R.id.view_video_item_like) as TextView
                likeView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    if (data.isLike) R.mipmap.ic_video_like_sel else R.mipmap.ic_video_like_nor,
                    0,
                    0
                )
                if (data.isLike) {
                    playLikeAnim()
                }
            }
        }
    }

    fun setRecommendStyle(recommendStyle: Boolean) {
        this.homeName = TextResolver.resolveText("")
        isRecommendStyle = recommendStyle
        // Recommend style hides the mute control.
        binding.tvMute.visibility = if (recommendStyle) GONE else VISIBLE
    }

    //设置数据
    @SuppressLint("SetTextI18n")
    fun setData(data: ThemeData, index: Int) {
        this.currentIndex = index
        this.data = data
        // Uses ThemeData equality, so isLike is true only if an equal item is in
        // ThemeFileManager.themeList.
        data.isLike = ThemeFileManager.themeList.contains(data)
        // Runs on every bind; both loaders return early unless their view counters have reached
        // the threshold.
        loadAd()
        loadPlaqueAd()
        binding.tvTitle.text = data.title
    }

    fun loadAd() {
        // Cleared before any checks, so a view bound to new data never keeps the previous banner.
        binding.adContainer.removeAllViews()
        binding.adContainer.visibility = GONE
        //满足任一条件时不加载广告
        if (PrefsHelper.isEnabledFlag()) return

        if (PrefsHelper.loadCachedFlag()) {
            return
        }
        // Ads need an Activity; any other context skips loading.
        val activity = context as? Activity ?: return
        val showAdCount = SpUtils.getInt(TextResolver.resolveText(""), 6)
        val showViewItemCount = SpUtils.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)
        val adPlacementId: String = TextResolver.resolveText("")
        // With the default threshold of 6, a counter of 5 returns here and a counter of 6 is reset
        // to 0 and loads an ad. This class only resets the counter and never raises it.
        if (showViewItemCount < showAdCount) return
        SpUtils.putInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)
        if (mAdWorker == null) {
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.setBannerContainer(binding.adContainer)
            // Renders the banner with VideoFlowAdStyle inside adContainer.
            adWorkerParams.setCusStyleRenderFactory { adRenderType, context, root, adModel -> VideoFlowAdStyle(context, root) }
            mAdWorker = AdWorker(activity, SceneAdRequest(adPlacementId), adWorkerParams,
                object : AdActionListener() {

                    override fun onAdFailed(msg: String) {
                    }

                    override fun onAdLoaded() {
                        // Skips showing an ad that finishes loading after the activity is
                        // destroyed.
                        if (activity.isDestroyed) return
                        // The container becomes visible only once an ad has loaded.
                        binding.adContainer.visibility = VISIBLE
                        mAdWorker?.show(activity)
                    }

                    override fun onAdShowFailed() {
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdClosed() {
                    }

                    override fun onAdShowed() {
                    }
                })
        }
        mAdWorker?.load()
    }

    private fun loadPlaqueAd() {
        //满足任一条件时不加载广告
        if (PrefsHelper.isEnabledFlag()) return

        if (PrefsHelper.loadCachedFlag()) {
            return
        }
        val activity = context as? Activity ?: return
        // Threshold 3 by default, with its own counter, independent of the banner's count.
        val showAdCount = SpUtils.getInt(TextResolver.resolveText(""), 3)
        val showViewItemCount = SpUtils.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)
        val adPlacementId: String = TextResolver.resolveText("")
        if (showViewItemCount < showAdCount) return
        SpUtils.putInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)

        if (mPlaqueAdWorker == null) {
            // No banner container is set; the ad is shown against the activity.
            mPlaqueAdWorker = AdWorker(activity, SceneAdRequest(adPlacementId),AdWorkerParams(),
                object : AdActionListener() {

                    override fun onAdFailed(msg: String) {
                    }

                    override fun onAdLoaded() {
                        if (activity.isDestroyed) return
                        mPlaqueAdWorker?.show(activity)
                    }

                    override fun onAdShowFailed() {
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdClosed() {
                    }

                    override fun onAdShowed() {

                    }
                })
        }
        mPlaqueAdWorker?.load()
    }

    //点赞动画的开始
    private fun playLikeAnim() {
        // Removes old listeners and stops any running play, so quick repeated likes restart the
        // animation and listeners do not pile up.
        binding.lottieLike.removeAllAnimatorListeners()
        binding.lottieLike.cancelAnimation()
        binding.lottieLike.setAnimation(TextResolver.resolveText(""))
        binding.lottieLike.setImageAssetsFolder(TextResolver.resolveText(""))
        binding.lottieLike.visibility = View.VISIBLE
        binding.lottieLike.playAnimation()
        // Hides the animation view when playback ends.
        binding.lottieLike.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.lottieLike.visibility = View.GONE
            }
        })
    }

    private fun refreshListView() {
        // Notifies rows before and after currentIndex, skipping this row. With itemCount 10 and
        // currentIndex 3 it sends (0, 3) and (4, 7).
        val totalCount = themeDetailsAdapter.itemCount
        val start = 0
        val topSize = currentIndex - start
        if (topSize > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(start, topSize)

        }
        val bottomStart = currentIndex + 1
        val bottomSize = totalCount - bottomStart + 1
        if (bottomSize > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(bottomStart, bottomSize)
        }
    }

    //预览
    private fun setPreviewState() {
        // Returns early when not previewing and layoutBottom is already VISIBLE; in preview, only
        // a GONE bottom layout causes an early return.
        if (binding.layoutBottom.visibility == (if (isPreview) GONE else VISIBLE)) return
        binding.adContainer.visibility = if (isPreview) GONE else VISIBLE
        binding.tvTitle.visibility = if (isPreview) GONE else VISIBLE
        if (!isFromTab) {
            binding.layoutInput.visibility = if (isPreview) GONE else VISIBLE
        }
        binding.tvMute.visibility = if (isPreview) GONE else VISIBLE
        binding.tvLike.visibility = if (isPreview) GONE else VISIBLE
        binding.layoutBottom.visibility = if (isPreview) INVISIBLE else VISIBLE
        // The WeChat button appears only outside preview and only when the tracker enables it.
        binding.btnWechatShow.visibility = if (isPreview || !EventTracker.isWechatShowEnabled()) GONE else VISIBLE
        binding.previewTopLayout.visibility = if (isPreview) VISIBLE else GONE
        binding.previewInfoLayout.visibility = if (isPreview) VISIBLE else GONE
        binding.previewButtonLayout.visibility = if (isPreview) VISIBLE else GONE
        binding.previewBottomLayout.visibility = if (isPreview) VISIBLE else GONE
        binding.ivPreviewGuide.visibility = if (isPreview) VISIBLE else GONE
        if (isPreview) {
            startAnim()
        } else {
            cancelAnimation()
        }
    }


    private fun startAnim() {
        binding.ivPreviewGuide.startAnimation(animation)
    }

    private fun cancelAnimation() {
        // Cancels the animation and clears it from the view, so the guide image stops being drawn
        // at an offset.
        animation.cancel()
        binding.ivPreviewGuide.clearAnimation()
    }


    private fun setShowRecommendTab(show: Boolean) {
        // Returns at once for items not in recommend style.
        if (!isRecommendStyle) return
    }

    private fun setShowPreview() {
        // Flips the shared flag before refreshData and the range notify, so the rows being
        // refreshed see the new value.
        if (isPreview) {
            //取消预览
            isPreview = false
            themeDetailsAdapter.refreshData()
            refreshListView()

            setPreviewState()
            setShowRecommendTab(true)
        } else {
            //显示预览界面
            binding.videoPlaceholder.visibility = GONE
            // Entering preview resumes playback if a player is attached, even after a pause from
            // the tap area.
            if (::playerView.isInitialized) {
                playerView.onResume(true)
            }
            isPreview = true
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()
            setShowRecommendTab(false)
        }
        // The set-show button is hidden when the flag is on or while previewing.
        binding.btnSetShow.visibility =
            if (PrefsHelper.isEnabledFlag()) GONE else if (isPreview) GONE else VISIBLE

    }

    fun resetSetShowBtnText() {
        // Counts ObjectBox rows marked as the current theme whose videoUrl matches this item's,
        // ignoring case; data must be set first.
        val oosb = ThemeDao.themeDataBox.query()
        oosb.equal(ThemeData_.isCurrentTheme, true)
        oosb.and()
        oosb.equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        val currentTheme = oosb.build()
        currentTheme.count()
    }

    fun resetWxShowBtnText() {
        // When the flag is on, returns before building the query.
        if (PrefsHelper.isEnabledFlag()) return

        val oosb = ThemeDao.themeDataBox.query()
        oosb.equal(ThemeData_.isCurrentWechatTheme, true)
        oosb.and()
        oosb.equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        val currentWxTheme = oosb.build()
        currentWxTheme.count()
    }

    fun setClassifyTitle(classifyTitle: String) {
        this.classifyTitle = classifyTitle
    }
    //根据静音状态切换喇叭图标
    fun setMuteIcon() {
        // Puts the speaker icon at the end side of the text, chosen from the shared isMute flag.
        binding.tvMute.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (isMute) R.mipmap.ic_view_video_item_voice_close
            else R.mipmap.ic_view_video_item_voice_open, 0
        )
    }
}
