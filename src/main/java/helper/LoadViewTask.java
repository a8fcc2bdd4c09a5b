package helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public class LoadViewTask extends AsyncTask<Context, Integer, Void> {
        private Context context;
        private boolean isDbLoaded = false;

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

            // Opening a writable database here triggers onCreate on first run, so the slow XML
            // import happens off the main thread.
            DatabaseHelper database = new DatabaseHelper(params[0]);
            database.getWritableDatabase();

            // Set on the worker thread and read without synchronization, so another thread may not
            // see the update promptly.
            isDbLoaded = true;

            return null;
        }

    }
