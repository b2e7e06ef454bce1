/*
 * Plain holder for an ad price and its currency type, with setters that store and getters that
 * return the fields unchanged.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

public class PriceBean {
    /**
     * The no-argument constructor assigns nothing, so price reads 0.0 and currency reads null
     * until the setters run.
     */
    private double price;
    private String currency;    //货币类型

    public PriceBean() {
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
        if (Build.BRAND.equals("noah") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCurrency(String currency) {
        this.currency = currency;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getCurrency() {
        String currency = this.currency;
        if(Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return currency;
    }


}
