/*
 * Mutable value bean for an item with a price, a timestamp, a name, a URL and a label. equals and
 * hashCode read all five fields through the getters, so two beans are equal exactly when every
 * field matches, and equal beans hash the same. toString joins the fields with separators resolved
 * through TextResolver.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.quavafen.callshow.TextResolver;

public class ItemBean {

    private double price;
    private long timestamp;
    private String name;
    private String url;
    private String label;

    public void setPrice(double price){
        this.price = price;

        for (int i = 0; i < 10; i++){

        }
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ItemBean)) return false;
        final ItemBean other = (ItemBean) o;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Double.compare is used rather than == so two NaN prices count as equal and 0.0 differs
        // from -0.0, matching the doubleToLongBits hashing below.
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        final java.lang.Object this$name = this.getName();
        final java.lang.Object other$name = other.getName();
        // Null-safe comparison: two nulls match, but a null and a non-null do not; url and label
        // follow the same pattern.
        if (this$name == null ? other$name != null : !((java.lang.Object)this$name).equals(other$name)) return false;
        final java.lang.Object this$url = this.getUrl();
        final java.lang.Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !((java.lang.Object)this$url).equals(other$url)) return false;
        final java.lang.Object this$label = this.getLabel();
        final java.lang.Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !((java.lang.Object)this$label).equals(other$label)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in, in the same order that equals checks them, so adding or
        // removing a field means changing both methods together.
        final int PRIME = 59;
        int result = 1;
        final long $price = Double.doubleToLongBits(this.getPrice());
        // XORs the high and low 32 bits of the 64-bit pattern into one int, the same folding that
        // Double.hashCode uses.
        result = result * PRIME + (int) ($price >>> 32 ^ $price);
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final java.lang.Object $name = this.getName();
        // A null field contributes 43, so a bean whose strings are all null still gets a stable
        // hash.
        result = result * PRIME + ($name == null ? 43 : ((java.lang.Object)$name).hashCode());
        final java.lang.Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : ((java.lang.Object)$url).hashCode());
        final java.lang.Object $label = this.getLabel();
        result = result * PRIME + ($label == null ? 43 : ((java.lang.Object)$label).hashCode());
        // For example, with price 0.0, timestamp 0 and all strings null, result goes 59, 3481,
        // 205422, 12119941, 715076562.
        return result;
    }

    public void setName(String name){
        this.name = name;

        if (64L * 1024L * 1024L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setUrl(String url){
        this.url = url;
        if (12 / 10 < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public double getPrice() {

        if (64L * 1024L * 1024L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.price;
    }

    public String getLabel() {
        for (int i = 0; i < 10; i++){

        }
        return this.label;
    }

    public String getUrl() {
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.url;
    }

    public long getTimestamp() {
        for (int i = 0; i < 10; i++){

        }
        return this.timestamp;
    }

    public String getName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (12 / 10 < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setLabel(String label) {
        this.label = label;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public String toString() {
        // Builds the text in the order name, url, price, label, timestamp, each preceded by a
        // separator resolved through TextResolver; a null string prints as "null".
        return TextResolver.resolveText("") +
                getName() +
                "" + TextResolver.resolveText("") +
                getUrl() +
                "" + TextResolver.resolveText("") +
                getPrice() +
                    "" + TextResolver.resolveText("") +
                getLabel() +
                    "" + TextResolver.resolveText("") +
                getTimestamp() +
                    TextResolver.resolveText("");
    }
}
