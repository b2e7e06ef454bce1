/*
 * Shows ringtone categories as tabbed pages above a shared player bar with play/pause, next,
 * previous and a spinning disc. RingtoneViewModel is scoped to this fragment and supplies the
 * category list, which fills the pager adapter and the tab view. RingtonePlayingViewModel comes
 * from the host activity, so other screens in that activity share its playback state, title and
 * progress. initView creates the adapter and listeners, and the observers registered in initData
 * rely on it having run first. The disc animator lives only as long as the view and is dropped in
 * onDestroyView.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import callshow.common.function.permission.notification.NotificationViewHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentRingtoneCategoryBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneListPagerAdapter
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callshow.TextResolver
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import unnamed.AppLogger

@Route(path = "/callshow/RingtoneClassifyFragment")
class RingtoneCategoryFrag : AbstractFragment<FragmentRingtoneCategoryBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    private val ringtoneViewModelLazy = viewModels<RingtoneViewModel>()
    /**
     * The lazy is unsynchronized, so it is read only from the main thread; if there is no activity
     * on first access, null is cached and every later read stays null.
     */
    private val playingViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        if (activity == null) null else {
            ViewModelProvider(requireActivity()).get(
                RingtonePlayingViewModel::class.java
            )
        }
    }
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Last isPlaying value seen, used to act only when playback switches from stopped to playing.
     */
    private var wasPlaying = false
    /**
     * Set in initView; the category observer in initData uses it, so initView must have run before
     * categories arrive.
     */
    private lateinit var pagerAdapter: RingtoneListPagerAdapter

    private val playingViewModel: RingtonePlayingViewModel?
        get() = playingViewModelLazy.value

    private val ringtoneViewModel: RingtoneViewModel
        get() = ringtoneViewModelLazy.value

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRingtoneCategoryBinding {
        return FragmentRingtoneCategoryBinding.inflate(inflater)
    }

    override fun initData() {
        ringtoneViewModel.categoryList().observe(
            viewLifecycleOwner
        ) { categories ->
            categories?.takeIf { it.isNotEmpty() }?.let { nonNullCategories ->
                playingViewModel?.setThemeId(nonNullCategories[0].id)
                pagerAdapter.setData(nonNullCategories)
                binding.tabView.setupWithViewPager(binding.viewPager, nonNullCategories, 0)
            }
        }
        // Requests the list; the observer above receives it, and a null or empty list leaves the
        // pager untouched.
        ringtoneViewModel.loadCategories()

        playingViewModel?.playingState?.observe(
            viewLifecycleOwner
        ) { playingState ->
            if (playingState.isPlaying) {
                // Repeated true emissions are skipped, so the event is tracked and the animator
                // started once per transition; for example, true, true, false, true starts once,
                // pauses, then resumes.
                if (playingState.isPlaying != wasPlaying) {
                    AppLogger.track(
                        TextResolver.resolveText(""), null, TextResolver.resolveText(""), null, 10
                    )
                    binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_playing)
                    // The animator is built once per view and reused across pause and resume
                    // cycles.
                    if (rotateAnimator == null) {
                        rotateAnimator = ObjectAnimator.ofFloat(
                            binding.ivDisc,
                            TextResolver.resolveText(""),
                            0f, 360f
                        ).apply {
                            // One full 360 degree turn every 3000 ms at constant speed, repeating
                            // from 0 without end.
                            duration = 3000
                            interpolator = LinearInterpolator()
                            repeatCount = ObjectAnimator.INFINITE
                            repeatMode = ObjectAnimator.RESTART
                        }
                    }
                    // A paused animator resumes from its current angle instead of jumping back to
                    // 0.
                    if (rotateAnimator?.isPaused == true) {
                        rotateAnimator?.resume()
                    } else {
                        rotateAnimator?.start()
                    }
                }
            } else {
                // Unlike the playing branch, this runs on every false emission, even a repeated
                // one.
                binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_pause)
                rotateAnimator?.pause()
            }
            wasPlaying = playingState.isPlaying
        }
        playingViewModel?.songName?.observe(viewLifecycleOwner) { title ->
            binding.tvRingtoneName.text = title
        }
        playingViewModel?.progress?.observe(viewLifecycleOwner) { progress ->
            binding.progressView.setProgress(progress)
        }

        // Shows the overlay animation when the bus sends 1, hides it otherwise
        EventBus.observe(
            TextResolver.resolveText(""), viewLifecycleOwner
        ) { state ->
            if (state == 1) {
                binding.animationView.setImageAssetsFolder(TextResolver.resolveText(""))
                binding.animationView.setAnimation(TextResolver.resolveText(""))
                binding.animationView.visibility = View.VISIBLE
                binding.animationMask.visibility = View.VISIBLE
                binding.animationMask.setOnClickListener(RingtoneCategoryTimeClickListener.INSTANCE)
                binding.animationView.playAnimation()
            } else {
                // Hiding is done only while visible, so repeated non-1 values do nothing.
                if (binding.animationView.visibility == View.VISIBLE) {
                    binding.animationView.cancelAnimation()
                    binding.animationMask.visibility = View.GONE
                    binding.animationView.visibility = View.GONE
                }
            }
        }
    }

    override fun initView() {
        // The tab view follows this fragment's lifecycle.
        lifecycle.addObserver(binding.tabView)

        pagerAdapter = RingtoneListPagerAdapter(childFragmentManager, lifecycle)
        // The view model is registered only when it exists and implements LifecycleObserver.
        if (playingViewModel is LifecycleObserver && playingViewModel != null) {
            lifecycle.addObserver(playingViewModel!!)
        }
        // Swipes on the pager are ignored, so the page changes only from code.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter

        // Set click listeners
        binding.ivPlayPause.setOnClickListener {
            // If no playing state has been emitted yet, the click does nothing.
            playingViewModel?.playingState?.value?.let { state ->
                if (state.isPlaying) {
                    AppLogger.track(
                        TextResolver.resolveText(""), null, TextResolver.resolveText(""), null, 10
                    )
                    // The button sends the opposite of the current state; the icon and disc change
                    // only when the new state comes back through the observer.
                    playingViewModel?.pausePlayback()
                } else {
                    AppLogger.track(
                        TextResolver.resolveText(""), null, TextResolver.resolveText(""), null, 10
                    )
                    playingViewModel?.resumePlayback()
                }
            }
        }

        binding.ivNext.setOnClickListener {
            AppLogger.track(
                TextResolver.resolveText(""), null, TextResolver.resolveText(""), null, 10
            )
            playingViewModel?.skipToNext()
        }

        binding.ivPrevious.setOnClickListener {
            AppLogger.track(
                TextResolver.resolveText(""), null, TextResolver.resolveText(""), null, 10
            )
            playingViewModel?.playPrevious()
        }

        binding.ivAction.setOnClickListener(RingtoneCategoryClickListener.INSTANCE)

        // Navigates with the first loaded category's id, or shows a toast when the adapter holds
        // no categories.
        binding.ivOpenCategory.setOnClickListener {
            val categories = pagerAdapter.getData()
            AppLogger.track(
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                null,
                null,
                12
            )
            if (categories.isNotEmpty()) {
                NotificationViewHelper.navigate(
                    TextResolver.resolveText(""),
                    TextResolver.resolveText("") to categories[0].id
                )
            } else {
                ToastUtils.showShort(TextResolver.resolveText("")
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator targets the old view's disc, so it is cancelled and cleared; the next view
        // then builds a fresh one on its first playing state.
        rotateAnimator?.cancel()
        rotateAnimator = null
    }
}
