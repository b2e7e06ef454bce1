package com.xm.ark.adcore.base.views.reward_dialog;

/**
 * @description: 奖励弹窗（宿主）
 */

public interface RewardDialogHost {
}
