/*
 * Wraps JsonParseTask and catches any Exception it throws. A failed parse or cast is only printed,
 * so callback is not invoked for that input.
 */
package com.test.rommatch.util;

import unnamed.ResultConsumer;

public final class SafeJsonParseTask implements Runnable {
    public final ResultConsumer callback;
    public final String json;
    public final Class modelClass;

    @Override
    public final void run() {
        JsonParseTask jsonParseOperation = new JsonParseTask(this.callback, this.json, this.modelClass);
        try {
            jsonParseOperation.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SafeJsonParseTask(ResultConsumer resultConsumer, String str, Class cls) {
        this.callback = resultConsumer;
        this.json = str;
        this.modelClass = cls;
    }
}
