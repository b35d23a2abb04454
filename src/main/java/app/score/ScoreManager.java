/*
 * Process-wide singleton that keeps a running score in the shared preferences under the key
 * "score". Each change reads the current value and writes back the sum or the difference. A score
 * never stored reads as 0, so adding 5 first stores 5. The methods are synchronized, so two
 * updates through this instance never interleave their read and write.
 */
package app.score;

import android.content.Context;

import app.prefs.SharedPrefs;

public class ScoreManager {

    private ScoreManager() {
    }

    /*
      持有对象实例
     */
    public static final class Holder {
        /**
         * The JVM initializes Holder once and thread-safely, the first time getInstance reaches
         * it.
         */
        public static final ScoreManager INSTANCE = new ScoreManager();

        public static ScoreManager getInstance() {
            return INSTANCE;
        }
    }

    public static ScoreManager getInstance() {
        return ScoreManager.Holder.getInstance();
    }

    public synchronized void addScore(Context context, int score) {
        int currentScore = SharedPrefs.getInt(context, "score");
        // Plain int arithmetic, so a very large sum wraps around.
        SharedPrefs.putInt(context,"score", currentScore+score);
    }

    public synchronized int getScore(Context context) {
        return SharedPrefs.getInt(context, "score");
    }

    public synchronized void subtractScore(Context context, int score) {
        int currentScore = SharedPrefs.getInt(context, "score");
        SharedPrefs.putInt(context, "score",currentScore-score);

    }


}
