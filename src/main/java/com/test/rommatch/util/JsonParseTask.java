/*
 * Parses json into modelClass with Gson, casts the result to BaseModel, converts it through
 * AppInfoProvider.fromModel and passes the result to callback; parse or cast exceptions propagate
 * to whoever calls run.
 */
package com.test.rommatch.util;

import com.google.gson.Gson;
import com.test.rommatch.bean.BaseModel;

import unnamed.AppInfoProvider;
import unnamed.ResultConsumer;

public final class JsonParseTask implements Runnable {
    public final ResultConsumer callback;
    public final String json;
    public final Class modelClass;

    @Override
    public final void run() {
        callback.accept(AppInfoProvider.fromModel((BaseModel) new Gson().fromJson(this.json, this.modelClass)));
    }

    public JsonParseTask(ResultConsumer resultConsumer, String str, Class cls) {
        this.callback = resultConsumer;
        this.json = str;
        this.modelClass = cls;
    }
}
