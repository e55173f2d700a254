/*
 * An immutable record of one product: seven strings set once by the constructor and read through
 * getters.
 */
package com.di.ebattlemania.models;

public class ProductData {
    private final String pId;
    private final String pName;
    private final String pImage;
    private final String pShortDesc;
    private final String pDesc;
    /**
     * Prices stay as strings, so any arithmetic needs the caller to parse them first.
     */
    private final String paPrice;
    private final String psPrice;

    /**
     * No argument is checked; null values are stored and returned as given.
     */
    public ProductData(String pId, String pName, String pImage, String pShortDesc, String pDesc, String paPrice, String psPrice) {
        this.pId = pId;
        this.pName = pName;
        this.pImage = pImage;
        this.pShortDesc = pShortDesc;
        this.pDesc = pDesc;
        this.paPrice = paPrice;
        this.psPrice = psPrice;
    }

    public String getpId() {
        return pId;
    }

    public String getpName() {
        return pName;
    }

    public String getpImage() {
        return pImage;
    }

    public String getpShortDesc() {
        return pShortDesc;
    }

    public String getpDesc() {
        return pDesc;
    }

    public String getPaPrice() {
        return paPrice;
    }

    public String getPsPrice() {
        return psPrice;
    }
}
