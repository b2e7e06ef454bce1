package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ServiceInitializer extends IProvider {

    /**
     * 准备数据
     *
     * @param context context
     */
    void prepare(Context context);
}
