package app.listeners;

import app.results.Result;

/**
 * Receives the outcome of one operation as a Result.
 */
public abstract class ResultListener {
    public abstract void onResult(Result result);
}
