package com.xm.ark.support.functions.WinningDialog;

/**
 * 中奖弹窗的第二种入口（type 2），沿用 GeneralWinningDialog 的界面与逻辑
 */
public class GeneralWinningDialog2 extends GeneralWinningDialog {
}
