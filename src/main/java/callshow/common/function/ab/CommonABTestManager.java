package callshow.common.function.ab;

import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.callshow.TextResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 向后端请求某个 AB 实验的分组值，结果回传 (实验 id, 分组值)；请求失败时分组值为 null
 */
public final class CommonABTestManager {

    /** AB 实验结果回调 */
    public interface AbTestListener {
        void onResult(int testId, String value);
    }

    private CommonABTestManager() {
    }

    public static void requestAbTest(int testId, AbTestListener listener) {
        RequestParams.createRequest(RequestParams.prependBaseUrl(TextResolver.resolveText("")))
                .addParam(TextResolver.resolveText(""), testId)
                .send(new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        listener.onResult(testId, data == null ? null : String.valueOf(data));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        listener.onResult(testId, null);
                    }
                });
    }

    public static void requestAbValue(int testId, Function2<Integer, String, Unit> callback) {
        requestAbTest(testId, (id, value) -> callback.invoke(id, value));
    }
}
