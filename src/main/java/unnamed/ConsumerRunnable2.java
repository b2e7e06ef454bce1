/*
 * Runnable that passes the result of AppInfoProvider.getInfo() to the consumer given at
 * construction, on every run.
 */
package unnamed;

public final class ConsumerRunnable2 implements Runnable {
    public final ResultConsumer consumer;

    @Override // java.lang.Runnable
    public final void run() {
        this.consumer.accept(AppInfoProvider.getInfo());
    }

    public ConsumerRunnable2(ResultConsumer resultConsumer) {
        this.consumer = resultConsumer;
    }
}
