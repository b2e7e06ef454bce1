package unnamed;

import com.sdk.engine.UUIDType;

public interface UuidCallback {
    /**
     * 获取到保存的uid
     *
     * @param uuidtype UUID类型
     * @param uuid     uuid
     */
    void onUuidResult(@UUIDType int uuidtype, String uuid);
}
