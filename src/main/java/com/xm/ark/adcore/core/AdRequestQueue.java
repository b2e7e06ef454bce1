/*
 * Shares one ad load among workers with the same position id. The first worker enqueued for an id
 * becomes primary: it gets a listener and loads by itself, while later workers only join that id's
 * list. When the primary loads, its loader is handed to each waiting worker and the id is dropped.
 * When it fails, or failAndClear runs, each waiting worker gets onAdFailed and the id is dropped.
 * Separately, shouldRequest says whether a worker's own finished loader can be reused instead of
 * loading again.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LogBuilder;

/**
 * 广告请求队列。
 *
 * 维护 VAD 位置 ID 到「同位置等待结果的 Worker」集合的映射：
 * 队列中最早入队的 Worker 被标记为 primary，负责自己发起请求，
 * 后续同位置的 Worker 只被挂到队列上等待。一旦 primary Worker 的请求
 * 成功（onAdLoaded 回调），会从 map 中取出所有 Worker 逐个消费该 loader；
 * 一旦 primary Worker 失败，会把排队里所有 Worker 都回调 onAdFailed。
 */
class AdRequestQueue {

    /** VAdPosId -> 挂在该 VAD ID 下等待的 Worker 列表 */
    private final Map<String, CopyOnWriteArrayList<WorkerEntry>> workersByPosId = new ConcurrentHashMap<>();

    /**
     * The instance is created when QueueHolder is first initialized, which the JVM does once.
     */
    public static AdRequestQueue getInstance() {
        AdRequestQueue instance = QueueHolder.INSTANCE;
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    /**
     * 入队。
     *
     * @return true 表示已挂到同位置正在进行的请求上等待；false 表示未入队，
     *     或作为首个 Worker 已自行发起请求。
     */
    public boolean enqueue(String vAdPosId, AdWorker adWorker) {
        // Null or empty ids are never queued, so such workers share nothing.
        if (TextUtils.isEmpty(vAdPosId)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        CopyOnWriteArrayList<WorkerEntry> workers;

        if (workersByPosId.containsKey(vAdPosId)) {
            workers = workersByPosId.get(vAdPosId);
            if (workers == null) {
                workers = new CopyOnWriteArrayList<>();
            }
        } else {
            workers = new CopyOnWriteArrayList<>();
            workersByPosId.put(vAdPosId, workers);
        }

        // Entries compare by worker only, so this probe matches an entry for an equal worker
        // whatever its primary flag.
        WorkerEntry entry = new WorkerEntry();
        entry.worker = adWorker;

        // A non-empty list means a primary is already loading for this id.
        if (!workers.isEmpty()) {
            // 防止同一个 Worker 重复入队
            if (workers.contains(entry)) {
                WorkerEntry existed = workers.get(workers.indexOf(entry));
                // The same worker object is already listed, so it is not added twice.
                if (existed.worker == adWorker) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return false;
                }
                // 相等的条目已是 primary，不再重复入队
                if (existed.primary) {
                    if (67108864L > LogBuilder.timestamp("", "")) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return false;
                }
            }

            // An equal but distinct worker whose match is not primary is still added, so a list
            // can hold equal entries.
            workers.add(entry);
            for (int i = 0; i < 10; i++) {}
            return true;
        } else {
            // An empty list, new or left over, makes this worker primary; enqueue then returns
            // false so the caller loads it.
            entry.primary = true;
            // 首个入队的 Worker 监听自己的回调并派发给队列里其他 Worker
            adWorker.addAdListener(new WorkerAdListener(adWorker) {
                @Override
                public void onAdFailed(String errMsg) {
                    // takeWorkers drops the primary's own entry, so only waiting workers are told;
                    // null means the id is already gone, e.g. after failAndClear.
                    List<WorkerEntry> waiting = takeWorkers(adWorker);
                    if (waiting == null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    for (WorkerEntry waitingWorker : waiting) {
                        waitingWorker.worker.getADListener().onAdFailed(errMsg);
                    }
                    // Removing the id lets the next enqueue for it start a fresh primary.
                    workersByPosId.remove(adWorker.getVAdPosId());
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdLoaded() {
                    List<WorkerEntry> waiting = takeWorkers(adWorker);
                    if (waiting == null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }

                    // With two waiters, setVADPosIdRequest marks the loader once and
                    // addCacheQuoteCount runs twice, once for each worker given that same loader.
                    AdLoader primaryLoader = adWorker.getSucceedLoader();
                    if (primaryLoader != null) {
                        primaryLoader.setVADPosIdRequest();
                        for (WorkerEntry w : waiting) {
                            primaryLoader.addCacheQuoteCount();
                            w.worker.loadVAdPosIdRequest(primaryLoader);
                        }
                        // The id is removed only after every waiter in the list has been given the
                        // loader.
                        workersByPosId.remove(adWorker.getVAdPosId());
                    } else {
                        // succeedLoader 为空时兜底走失败路径
                        onAdFailed(TextResolver.resolveText(""));
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });

            // The primary is listed only after its listener is attached, so the callbacks can find
            // and remove its entry.
            adWorker.setLoadVAdPosIdHostRequest();
            workers.add(entry);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
    }

    /**
     * 判断当前 Worker 是否应当立即发起请求（即还没有别的缓存可以借用）。
     */
    public boolean shouldRequest(AdWorker adWorker) {
        TextResolver.resolveText("");
        String queueDesc = this + TextResolver.resolveText("");

        // A worker without an id never shares a load, so it always requests.
        String positionId = adWorker.getVAdPosId();
        if (positionId == null) {
            // 没有 VAdPosId 时直接请求
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }

        // A loaded loader whose show was not transferred is reused when it is a cache or was
        // marked by setVADPosIdRequest in onAdLoaded; either case returns false.
        AdLoader succeedLoader = adWorker.getSucceedLoader();
        if (succeedLoader != null && !succeedLoader.isHasTransferShow()) {
            if (succeedLoader.isCache()) {
                TextResolver.resolveText("");
                String loaderDesc = succeedLoader + TextResolver.resolveText("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
            if (succeedLoader.isVADPosIdRequest()) {
                TextResolver.resolveText("");
                String loaderDesc = succeedLoader + TextResolver.resolveText("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
        }
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    /**
     * 失败并清理：取出该 VAD ID 下所有挂起的 Worker 并全部回调失败。
     */
    public void failAndClear(AdWorker adWorker) {
        // Without an id there is no list to clear.
        String vAdPosId = adWorker.getVAdPosId();
        if (vAdPosId == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Every listed worker except the given one gets onAdFailed; the id is removed even when no
        // list was found.
        List<WorkerEntry> workers = takeWorkers(adWorker);
        if (workers != null) {
            for (WorkerEntry w : workers) {
                w.worker.getADListener().onAdFailed(TextResolver.resolveText(""));
            }
        }
        workersByPosId.remove(vAdPosId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the live list for the worker's id after removing the worker's own entry, or null
     * when the id is null, not mapped or mapped to an empty list. Loops over the
     * CopyOnWriteArrayList see a snapshot.
     */
    private List<WorkerEntry> takeWorkers(AdWorker adWorker) {
        String vAdPosId = adWorker.getVAdPosId();
        if (vAdPosId == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        if (workersByPosId.containsKey(vAdPosId)) {
            CopyOnWriteArrayList<WorkerEntry> list = workersByPosId.get(vAdPosId);
            if (list == null || list.isEmpty()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            } else {
                WorkerEntry entry = new WorkerEntry();
                entry.worker = adWorker;
                list.remove(entry);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return list;
            }
        } else {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
    }

    /**
     * Pairs a worker with its primary flag; equals and hashCode use only the worker, which must be
     * non-null.
     */
    private static class WorkerEntry {
        private AdWorker worker;

        private boolean primary;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof WorkerEntry) {
                WorkerEntry entry = (WorkerEntry) o;
                return worker.equals(entry.worker);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return worker.hashCode();
        }
    }

    /**
     * Keeps the worker it listens to; the anonymous subclass in enqueue supplies onAdLoaded and
     * onAdFailed.
     */
    private static class WorkerAdListener extends AdActionListener {
        final AdWorker worker;

        public WorkerAdListener(AdWorker worker) {
            this.worker = worker;
        }
    }

    private static class QueueHolder {
        private static final AdRequestQueue INSTANCE = new AdRequestQueue();
    }
}
