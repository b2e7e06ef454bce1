/*
 * Runnable that, each time it runs, hands the value of AppInfoProvider.get() to the stored
 * consumer.
 */
package unnamed;

public final class AcceptRunnable implements Runnable {

    public final ResultConsumer consumer;

    public AcceptRunnable(ResultConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void run() {
        this.consumer.accept(AppInfoProvider.get());
    }
}
