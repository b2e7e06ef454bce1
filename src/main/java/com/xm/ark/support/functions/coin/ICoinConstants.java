/*
 * Holds the coin request paths as constants, each resolved through TextResolver once, when the
 * nested interface is initialised.
 */
package com.xm.ark.support.functions.coin;

import com.quavafen.callshow.TextResolver;

interface ICoinConstants {

    /**
     * Fields in an interface are implicitly public static final, so the modifiers here change
     * nothing.
     */
    public interface NetPath {
        public static final String GET_COIN_CONFIG_LIST = TextResolver.resolveText("");
        public static final String GET_COIN_CONFIG = TextResolver.resolveText("");
        public static final String USER_COIN_ADD_COIN = TextResolver.resolveText("");
        public static final String USER_COIN_SUBTRACT_COIN = TextResolver.resolveText("");
        public static final String USER_COIN_GENERATE_COIN = TextResolver.resolveText("");
        public static final String USER_COIN_GET_USER_COIN_INFO = TextResolver.resolveText("");
        public static final String USER_COIN_GET_USER_COIN_DETAIL_INFO = TextResolver.resolveText("");
    }
}
