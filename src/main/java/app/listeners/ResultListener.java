package app.listeners;

import api.service.Outcome;

/**
 * Receives the outcome of one operation (the Outcome handed to backend callbacks).
 */
public abstract class ResultListener {
    public abstract void onResult(Outcome result);
}
