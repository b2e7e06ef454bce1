/*
 * Groups the request path strings for withdrawal features under a nested interface; each is
 * resolved once through TextResolver when INetPath is first initialized, so callers read them as
 * plain constants.
 */
package com.xm.ark.support.functions.withdraw.data;

import com.quavafen.callshow.TextResolver;

public interface IWithdrawConstants {

    interface INetPath{

        String WITHDRAW = TextResolver.resolveText("");

        String WITHDRAW_OUTSIDE_TASKS = TextResolver.resolveText("");

        String WITHDRAW_OUTSIDE = TextResolver.resolveText("");

        String WITHDRAW_CUSTOMIZE_WITH_DRAW_APPLY = TextResolver.resolveText("");

        String POINTS_WITHDRAW_PAGE = TextResolver.resolveText("");

        String POINTS_WITHDRAW_PAGE2 = TextResolver.resolveText("");

        String POINTS_WITHDRAW_WITH_DRAW_APPLY = TextResolver.resolveText("");

    }
}
