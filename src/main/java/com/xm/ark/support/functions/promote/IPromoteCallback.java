/*
 * Receives whether fetching the promotion link succeeded, together with the link.
 */
package com.xm.ark.support.functions.promote;

/**
 * 推广链接的获取结果
 */
public interface IPromoteCallback {

    void getLinkResult(boolean success, String link);
}
