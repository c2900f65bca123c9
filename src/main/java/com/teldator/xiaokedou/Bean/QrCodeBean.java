package com.teldator.xiaokedou.Bean;

/**
 * A card's QR code (ip_getqrcode): qrcode is the image's URL.
 */
public class QrCodeBean {

    private int errcode;
    private String qrcode;

    public int getErrcode() {
        return errcode;
    }

    public String getQrcode() {
        return qrcode;
    }
}
