/*
 * Runnable that delegates to another stored Runnable and does nothing when that one is null.
 */
package app.shop.convert;

public class RunnableWrapper implements Runnable {
    public final Runnable runnable;

    public RunnableWrapper(ShoppingManager host, Runnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Runnable runnable = this.runnable;
        if (runnable != null) {
            runnable.run();
        }
    }
}
