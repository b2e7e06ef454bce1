package unnamed;

public final class ConsumerRunnable implements Runnable {
    public final ResultConsumer consumer;

    public ConsumerRunnable(ResultConsumer resultConsumer) {
        this.consumer = resultConsumer;
    }

    @Override
    public final void run() {
        this.consumer.accept(AppInfoProvider.load());
    }
}
