/*
 * String constants naming app categories, grouped by blank lines, each obtained from
 * TextResolver.resolveText. As interface fields, they are implicitly public static final and are
 * shared by every implementor.
 */
package com.xm.ark.privacyAgreement.bean;

import com.quavafen.callshow.TextResolver;

public interface PrivacyCategory {
    /**
     * These values are computed when the interface is initialized rather than at compile time.
     * They are not inlined into callers and cannot serve as switch case labels, so compare them
     * with equals.
     */
    String STEP = TextResolver.resolveText("");
    String IDIOM = TextResolver.resolveText("");
    String ANSWER = TextResolver.resolveText("");
    String SPELLING = TextResolver.resolveText("");
    String CHARACTER = TextResolver.resolveText("");
    String WORD = TextResolver.resolveText("");
    String EC = TextResolver.resolveText("");
    String SYNTHETIC = TextResolver.resolveText("");
    String LINK = TextResolver.resolveText("");
    String MONOPOLY = TextResolver.resolveText("");
    String CLEAN_GAME = TextResolver.resolveText("");
    String BUSINESS = TextResolver.resolveText("");
    String TOWER_DEFENSE = TextResolver.resolveText("");
    String SONG = TextResolver.resolveText("");
    String XIUXIAN = TextResolver.resolveText("");
    String XILIANG_GAME = TextResolver.resolveText("");
    String LUCKY_MONEY = TextResolver.resolveText("");
    String ROLE_PLAY = TextResolver.resolveText("");

    /**
     * If any resolveText call here throws during initialization, the whole interface fails to
     * load. The first access raises ExceptionInInitializerError, and later accesses raise
     * NoClassDefFoundError.
     */
    String GAME_BOX = TextResolver.resolveText("");
    String CLEAN = TextResolver.resolveText("");

    String CLEAN_OVERSEAS = TextResolver.resolveText("");
    String CALLSHOW = TextResolver.resolveText("");
    String LAIDIANSHAN = TextResolver.resolveText("");
    String WIFI = TextResolver.resolveText("");
    String CHARGE = TextResolver.resolveText("");
    String BATTERY = TextResolver.resolveText("");
    String BROWSER = TextResolver.resolveText("");
    String INPUT = TextResolver.resolveText("");
    String WEATHER = TextResolver.resolveText("");
    String CALENDAR = TextResolver.resolveText("");
    String TRAFFIC = TextResolver.resolveText("");
    String BILL = TextResolver.resolveText("");
    String RING = TextResolver.resolveText("");
    String WALLPAPER = TextResolver.resolveText("");
    String ORCHARD = TextResolver.resolveText("");
    String INTEGRAL_WALL = TextResolver.resolveText("");
    String KOI = TextResolver.resolveText("");
    String CAMERA = TextResolver.resolveText("");
    String VIDEO_EDITOR = TextResolver.resolveText("");
    String CAR = TextResolver.resolveText("");
    String SHORT_VIDEO = TextResolver.resolveText("");
    String MAP = TextResolver.resolveText("");
    String SLOT_OVERSEAS = TextResolver.resolveText("");
    String OTHER = TextResolver.resolveText("");

    /**
     * Constants in one group are not checked against the others. Two constants may resolve to
     * equal strings, and nothing here prevents that.
     */
    String GAME_2048 = TextResolver.resolveText("");
    String SIMULATION = TextResolver.resolveText("");
    String PLINKO = TextResolver.resolveText("");
    String TEST = TextResolver.resolveText("");
    String PLACE = TextResolver.resolveText("");
    String CULTIVATE = TextResolver.resolveText("");
    String FIND = TextResolver.resolveText("");
    String SLOT = TextResolver.resolveText("");
    String BIG_WORD = TextResolver.resolveText("");
    String MAGNIFIER = TextResolver.resolveText("");
    String LIGHT_HEALTH = TextResolver.resolveText("");
    String ROGUELIKE = TextResolver.resolveText("");
    String EMULATOR = TextResolver.resolveText("");
}
