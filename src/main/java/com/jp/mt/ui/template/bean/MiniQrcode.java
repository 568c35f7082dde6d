package com.jp.mt.ui.template.bean;

/**
 * Mini-program code image URL (GetMiniCodeImage, GetMiniCodeImageActivity).
 */
public class MiniQrcode {
    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }
}
