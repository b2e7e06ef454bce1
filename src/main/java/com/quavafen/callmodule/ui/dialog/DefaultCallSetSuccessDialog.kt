/*
 * Shows a success dialog with a Lottie animation and a countdown that closes it by itself, or
 * earlier through the confirm button. dismiss clears and disposes compositeDisposable so the
 * countdown stops along with the dialog.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

import com.quavafen.callmodule.databinding.DialogDefaultCallSetSuccessBinding
import com.quavafen.callshow.TextResolver

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import unnamed.CallbackScheduler
import unnamed.SchedulerHolder

class DefaultCallSetSuccessDialog(
    val activity: Activity
) : BindingDialog<DialogDefaultCallSetSuccessBinding>(activity) {

    override fun initBinding() {
        binding = DialogDefaultCallSetSuccessBinding.inflate(layoutInflater)

    }

    private val compositeDisposable = CompositeDisposable()

    @SuppressLint("", "CheckResult")
    override fun initView() {

        startAnim()

        binding.btnConfirm.setOnClickListener {
            dismiss()
        }

        // Emits 0 to 3 on the computation scheduler, the first after 4 seconds and then one each
        // second, delivered on CallbackScheduler. Value 0 shows 4; value 1 shows 3 and dismisses,
        // which disposes the subscription before 2 arrives.
        compositeDisposable.add(Observable.intervalRange(0L, 4L, 4L, 1L, TimeUnit.SECONDS, SchedulerHolder.getComputationScheduler())
            .observeOn(CallbackScheduler.get())
            .subscribe {
                binding.tvCountdown.text =
                    "${4 - it.toInt()}${TextResolver.resolveText("")}"

                if (it.toInt() == 1) {
                    dismiss()
                }
            }
        )

    }

    private fun startAnim() {
        binding.lottieAnim.imageAssetsFolder = TextResolver.resolveText("")
        binding.lottieAnim.setAnimation(TextResolver.resolveText(""))
        binding.lottieAnim.playAnimation()
    }


    override fun dismiss() {
        super.dismiss()
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }
}
