/*
 * Lazily created singleton that owns one fixed pool of ten worker threads. execute hands a task to
 * that pool and quietly drops a null task.
 */
package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    public final ExecutorService executor;

    private ThreadPoolManager() {
        // Tasks arriving while all ten threads are busy wait in the pool's queue. This class never
        // shuts the pool down.
        executor = Executors.newFixedThreadPool(10);
    }

    /*
      持有对象实例
     */
    public static class Holder {
        public static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

        public static ThreadPoolManager getInstance() {
            return INSTANCE;
        }
    }

    public static ThreadPoolManager getInstance() {
        return Holder.getInstance();
    }

    public void execute(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }
}
