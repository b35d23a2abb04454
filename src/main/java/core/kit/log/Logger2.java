package core.kit.log;

import android.util.Log;

import androidx.annotation.Nullable;

import core.kit.onekit.OneKitApp;

public class Logger2 {

    /**
     * Minimum level to log. debug checks 0 and warn checks 2, so a level of 1 drops debug and
     * keeps warn.
     */
    public static int level;

    /**
     * At least one argument is required, because an empty array throws
     * ArrayIndexOutOfBoundsException. A trailing Throwable is not joined as text. Its stack trace
     * goes on a new line instead.
     */
    public static LogMessage build(Object... messages) {
        LogMessage message = LogMessage.obtain();
        Object lastObj = messages[messages.length - 1];
        if (lastObj instanceof Throwable) {
            message.throwable = (Throwable) lastObj;
            int len = messages.length - 1;
            for (int i = 0; i < len; i++) {
                message.builder.append(messages[i]).append(" ");
            }
            message.builder.append("\n").append(Log.getStackTraceString(message.throwable));
        } else {
            int len = messages.length;
            for (int i = 0; i < len; i++) {
                message.builder.append(messages[i]).append(" ");
            }
        }
        return message;
    }

    public static void debug(String tag, Object... objects) {
        if (!isLoggable(0)) {
            return;
        }
        LogMessage message = build(objects);
        String logMessage = message.builder.toString();
        if (hasLogger()) {
            Log.d(tag, logMessage);
        }else{
            Log.d(tag, logMessage);
        }
        // The text has already been copied out, so the message can go back to the pool and must
        // not be used after this.
        message.recycle();
    }

    public static void warn(String tag, Object... objects) {
        if (!isLoggable(2)) {
            return;
        }
        LogMessage message = build(objects);
        String logMessage = message.builder.toString();
        if (hasLogger()) {
            Log.w(tag, logMessage);
        }else{
            Log.w(tag, logMessage);
        }
        message.recycle();
    }


    public static boolean isLoggable(int targetLevel) {
        return targetLevel >= level;
    }


    public static Log logger;

    /**
     * Caches the first non-null lookup and retries on each call while it is null. Before the app
     * is initialized there is no logger; OneKitApp.getInstance would throw then, so the instance
     * field is checked.
     */
    public static boolean hasLogger() {
        if (logger == null) {
            if (OneKitApp.instance != null) {
                logger = OneKitApp.getInstance().get(Log.class);
            }
        }
        return logger != null;
    }

    public static class LogMessage {

        public final StringBuilder builder = new StringBuilder(32);
        public Throwable throwable;

        /**
         * Pops the pool head and clears its link so it holds no chain. A new message is built when
         * the pool is empty.
         */
        public static LogMessage obtain() {
            LogMessage result = null;
            synchronized (poolLock) {
                if (pool != null) {
                    result = pool;
                    pool = pool.next;
                    result.next = null;
                }
            }
            if (result == null) {
                result = new LogMessage();
            }
            return result;
        }

        /**
         * The default value of {@link #maxRecycleCount}.
         */
        private static final int DEFAULT_MAX_RECYCLE_COUNT = 16;

        /**
         * The maximum number of times a message is returned to the pool.
         */
        public static int maxRecycleCount = DEFAULT_MAX_RECYCLE_COUNT;

        /**
         * Lock used to synchronize access to the message object pool.
         */
        public static final Object poolLock = new Object();

        /**
         * Head of a linked list of recycled {@link LogMessage} objects, or null if the pool is empty.
         *
         * <p>Access to the pool is synchronized on {@link #poolLock}.
         */
        @Nullable
        public static LogMessage pool;


        /**
         * Next element in the linked list of pooled recycled {@link LogMessage} objects.
         *
         * <p>Access to this field is synchronized on {@link #poolLock}.
         */
        @Nullable
        public LogMessage next;

        /**
         * Number of times this message has been returned to the pool.
         *
         * <p>Access to this field is synchronized on {@link #poolLock}.
         */
        public int recycleCount;

        /**
         * Contents are cleared before pooling so the next obtain starts empty. The counter belongs
         * to this object, so each message is pooled at most maxRecycleCount times and is then left
         * to the garbage collector.
         */
        public void recycle() {
            builder.delete(0, builder.length());
            throwable = null;
            synchronized (poolLock) {
                if (recycleCount < maxRecycleCount) {
                    next = pool;
                    pool = this;
                    recycleCount++;
                }
            }
        }
    }
}
