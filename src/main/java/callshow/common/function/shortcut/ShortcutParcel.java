package callshow.common.function.shortcut;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快捷入口带进首页的信息：入口类型、取值、跳转链接、附加信息
 */
public class ShortcutParcel implements Parcelable {

    private final ShortcutType type;
    private final String value;
    private final String linkUrl;
    private final String extra;

    public ShortcutParcel(ShortcutType type, String value, String linkUrl, String extra) {
        this.type = type;
        this.value = value;
        this.linkUrl = linkUrl;
        this.extra = extra;
    }

    protected ShortcutParcel(Parcel in) {
        int ordinal = in.readInt();
        type = ordinal < 0 ? null : ShortcutType.values()[ordinal];
        value = in.readString();
        linkUrl = in.readString();
        extra = in.readString();
    }

    public ShortcutType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(value);
        dest.writeString(linkUrl);
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShortcutParcel> CREATOR = new Creator<ShortcutParcel>() {
        @Override
        public ShortcutParcel createFromParcel(Parcel in) {
            return new ShortcutParcel(in);
        }

        @Override
        public ShortcutParcel[] newArray(int size) {
            return new ShortcutParcel[size];
        }
    };
}
