/*
 * Binds the activity_daily_special_song layout, a LinearLayout root with sixteen children. These
 * are five TextViews, five ImageViews, a LoadFailView, a plain View, a LoadingView, a
 * LottieAnimationView, a HorizontalProgressView and a RecyclerView. inflate builds the tree and
 * passes its root to bind. bind resolves all sixteen ids in order and builds the holder only if
 * every one is found, so callers never see a null field.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.HorizontalProgressView;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.TextResolver;

public final class ActivityDailySpecialSongBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnMore;

    @NonNull
    public final TextView btnPlayAll;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDisc;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPlayState;

    @NonNull
    public final ImageView ivPrevious;

    @NonNull
    public final LoadFailView loadFailView;

    /**
     * Typed as plain View, so only View methods are available here, and the layout may use any
     * view class under loading_mask.
     */
    @NonNull
    public final View loadingMask;

    @NonNull
    public final LoadingView loadingView;

    /**
     * bind only finds this view and starts no animation on it.
     */
    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final HorizontalProgressView playProgressView;

    @NonNull
    public final RecyclerView rvRingtone;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvSongName;

    /**
     * Private, so instances only come from bind, which passes the sixteen views in field order.
     */
    private ActivityDailySpecialSongBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMore, @NonNull TextView btnPlayAll, @NonNull ImageView ivBack, @NonNull ImageView ivDisc, @NonNull ImageView ivNext, @NonNull ImageView ivPlayState, @NonNull ImageView ivPrevious, @NonNull LoadFailView loadFailView, @NonNull View loadingMask, @NonNull LoadingView loadingView, @NonNull LottieAnimationView lottieLoading, @NonNull HorizontalProgressView playProgressView, @NonNull RecyclerView rvRingtone, @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull TextView tvSongName) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.btnPlayAll = btnPlayAll;
        this.ivBack = ivBack;
        this.ivDisc = ivDisc;
        this.ivNext = ivNext;
        this.ivPlayState = ivPlayState;
        this.ivPrevious = ivPrevious;
        this.loadFailView = loadFailView;
        this.loadingMask = loadingMask;
        this.loadingView = loadingView;
        this.lottieLoading = lottieLoading;
        this.playProgressView = playProgressView;
        this.rvRingtone = rvRingtone;
        this.tvDate = tvDate;
        this.tvDay = tvDay;
        this.tvSongName = tvSongName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDailySpecialSongBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not converted into LayoutParams.
        // The three-argument form keeps them when a container is given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDailySpecialSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and then added, so bind receives the layout root.
        // When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_daily_special_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDailySpecialSongBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id first, so a break leaves id on the missing view. The block stops at
        // the first miss; for example, a missing iv_disc is reported even if lottie_loading is
        // also missing.
        missingId: {
            id = R.id.btn_more;
            TextView btnMore = rootView.findViewById(id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.btn_play_all;
            TextView btnPlayAll = rootView.findViewById(id);
            if (btnPlayAll == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_disc;
            ImageView ivDisc = rootView.findViewById(id);
            if (ivDisc == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = rootView.findViewById(id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_play_state;
            ImageView ivPlayState = rootView.findViewById(id);
            if (ivPlayState == null) {
                break missingId;
            }

            id = R.id.iv_previous;
            ImageView ivPrevious = rootView.findViewById(id);
            if (ivPrevious == null) {
                break missingId;
            }

            id = R.id.load_fail_view;
            LoadFailView loadFailView = rootView.findViewById(id);
            if (loadFailView == null) {
                break missingId;
            }

            id = R.id.loading_mask;
            // Any view class matches this lookup because the expected type is View. The other
            // lookups assign into narrower types, so a view of the wrong class under those ids
            // throws ClassCastException instead of reaching the missing-id path.
            View loadingMask = rootView.findViewById(id);
            if (loadingMask == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.lottie_loading;
            LottieAnimationView lottieLoading = rootView.findViewById(id);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.play_progress_view;
            HorizontalProgressView playProgressView = rootView.findViewById(id);
            if (playProgressView == null) {
                break missingId;
            }

            id = R.id.rv_ringtone;
            RecyclerView rvRingtone = rootView.findViewById(id);
            if (rvRingtone == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = rootView.findViewById(id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_song_name;
            TextView tvSongName = rootView.findViewById(id);
            if (tvSongName == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups have succeeded. The root must be a
            // LinearLayout or this cast throws.
            return new ActivityDailySpecialSongBinding((LinearLayout) rootView, btnMore, btnPlayAll, ivBack, ivDisc, ivNext, ivPlayState, ivPrevious, loadFailView, loadingMask, loadingView, lottieLoading, playProgressView, rvRingtone, tvDate, tvDay, tvSongName);
        }
        // The message ends with the resource name of the missing id, such as one ending in
        // id/tv_song_name. That names the layout entry that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
