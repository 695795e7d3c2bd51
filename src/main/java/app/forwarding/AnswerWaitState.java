package app.forwarding;

import app.logging.Logger2;

/**
 * Tells whether a CONNECT message sent to the host is still waiting for its answer.
 */
public class AnswerWaitState {

  public static final String TAG = Logger2.tag(AnswerWaitState.class.getSimpleName());

  /**
   * Set when a CONNECT is forwarded, and cleared by checkAnswer once an answer arrives.
   */
  public boolean waiting;
}
