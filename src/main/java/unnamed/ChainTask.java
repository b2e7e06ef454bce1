/*
 * Abstract chain link that holds only the next link; nextTask and getChainTask both return it, and
 * it is null at the end of the chain.
 */
package unnamed;

/**
 * 责任链中的一步：执行完自己后按需调用下一步。
 */
public abstract class ChainTask {

    private ChainTask next;

    public abstract void execute();

    public void setNext(ChainTask next) {
        this.next = next;
    }

    public ChainTask nextTask() {
        return next;
    }

    public ChainTask getChainTask() {
        return next;
    }
}
