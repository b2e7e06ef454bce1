/*
 * An immutable event assembled by a chained Builder. The setters fill builder fields, send copies
 * them into a new UroiEvent, and toJson turns that into a JSONObject with snake_case keys and enum
 * names, which send then logs at info level.
 */
package unnamed;

import android.util.Log;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad event for the UROI ad statistics (slot, operation, network, scene, price...). The UROI SDK is an outside
 * host with no stand-in receiver here, so send() writes the event to the Android log.
 */
public final class UroiEvent {
    private final String slotId;
    private final UROIAdEnum.Operate operate;
    private final UROIAdEnum.ADN adn;
    private final boolean adShow;
    private final String adScene;
    private final String sdkVersion;
    private final String md5Id;
    private final UROIAdEnum.UnionType unionType;
    private final String price;

    private UroiEvent(Builder builder) {
        // Fields are copied at construction, so changing the builder afterwards doesn't alter an
        // event already built.
        slotId = builder.slotId;
        operate = builder.operate;
        adn = builder.adn;
        adShow = builder.adShow;
        adScene = builder.adScene;
        sdkVersion = builder.sdkVersion;
        md5Id = builder.md5Id;
        unionType = builder.unionType;
        price = builder.price;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so unset fields are left out. With
            // only slotId "s1" set, the result is {"slot_id":"s1","ad_show":false}, because
            // ad_show is a primitive.
            json.put("slot_id", slotId);
            // Enums are written by name(), and a null enum becomes a null value, which also drops
            // the key.
            json.put("operate", operate == null ? null : operate.name());
            json.put("adn", adn == null ? null : adn.name());
            json.put("ad_show", adShow);
            json.put("ad_scene", adScene);
            json.put("sdk_version", sdkVersion);
            json.put("md5_id", md5Id);
            json.put("union_type", unionType == null ? null : unionType.name());
            json.put("price", price);
        } catch (JSONException e) {
            // A failed put keeps the keys written so far, and the object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    public static final class Builder {
        private String slotId;
        private UROIAdEnum.Operate operate;
        private UROIAdEnum.ADN adn;
        /**
         * Defaults to false when setAdShow is never called.
         */
        private boolean adShow;
        private String adScene;
        private String sdkVersion;
        private String md5Id;
        private UROIAdEnum.UnionType unionType;
        private String price;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setAdShow(boolean adShow) {
            this.adShow = adShow;
            return this;
        }

        public Builder setAdScene(String adScene) {
            this.adScene = adScene;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setMd5Id(String md5Id) {
            this.md5Id = md5Id;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public void send() {
            // Each send builds a new event from the builder's current state, so one builder can
            // send several events; the log tag is the class's simple name.
            Log.i(UroiEvent.class.getSimpleName(), new UroiEvent(this).toJson().toString());
        }
    }
}
