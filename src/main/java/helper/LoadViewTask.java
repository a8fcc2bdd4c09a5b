/*
 * Opens the database once on a background thread, so DatabaseHelper's first-run creation happens
 * off the main thread, then marks the load as done.
 */
package helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public class LoadViewTask extends AsyncTask<Context, Integer, Void> {
        private Context context;
        private volatile boolean isDbLoaded = false;

        public boolean isDbLoaded() {
            return isDbLoaded;
        }

        public void setDbLoaded(boolean dbLoaded) {
            isDbLoaded = dbLoaded;
        }

        @Override
        protected Void doInBackground(Context... params) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {

                }
            });

            // params[0] must be a Context. getWritableDatabase triggers onCreate or onUpgrade when
            // needed, and the helper is closed right afterwards.
            DatabaseHelper database = new DatabaseHelper(params[0]);
            database.getWritableDatabase();
            database.close();

            // Set on the worker thread; volatile, so the main thread sees the update.
            isDbLoaded = true;

            return null;
        }

    }
