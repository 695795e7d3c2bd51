package app.forwarding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.certificates.AddressConnector;
import app.certificates.HostConnectionThread;
import app.certificates.HostMessageTask;
import app.certificates.MessageReceiver;
import app.certificates.TerminalAsyncTask;
import app.certificates.TransactionResponseHandler;
import app.codec.ByteCodec;
import app.codec.MessageSerializer;
import app.message.CommunicationMessage;
import app.protocol.NakMessage;
import bus.AppBus;
import app.logging.Logger2;
import app.protocol.MessageTypes;
import app.device.DeviceResponse;
import app.terminal.HostUrlTerminalCommunication;
import app.terminal.connect.SlotSelector;

import com.telbelia.sdk.mpos.exception.ArpException;
import com.telbelia.sdk.mpos.exception.SendArpTimeoutException;
import com.telbelia.sdk.mpos.service.XPayGenericTransactionService;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Forwards messages between the host (PMG) and the terminal.
 */
public abstract class BaseForwardedAdapter implements HostUrlTerminalCommunication, MessageReceiver, Observer {

  public static final String TAG = Logger2.tag(BaseForwardedAdapter.class.getSimpleName());

  public static final int CONNECT_MESSAGE = 0x43;
  public static final int DISCONNECT_MESSAGE = 0x44;

  /**
   * Queue lock owners, newest first; while any lock is held, messages are handled by the locking
   * task instead of a background task.
   */
  public final List<Object> lockers = new ArrayList<>();

  public final AnswerWaitState waitState;

  /**
   * Selects the primary or the secondary host address.
   */
  public SlotSelector endpointState = new SlotSelector(2);

  /**
   * Handler that disconnects from PMG with a delay.
   */
  public final WeakAdapterHandler handler;

  /**
   * Connection to PMG; null while no connection is open.
   */
  public HostConnectionThread thread;

  /**
   * Provides the connection to PMG.
   */
  public AddressConnector sender;

  public boolean connected;

  /**
   * Task that processes messages while the message queue is not locked.
   */
  public HostMessageTask backgroundTask;

  /**
   * @param   sender          provides the connection to PMG.
   */
  public BaseForwardedAdapter(final AddressConnector sender) {
    // This registers the adapter as the sender's listener, and it throws if sender is null.
    updateHostUrls(sender);

    this.waitState  = new AnswerWaitState();
    this.handler    = new WeakAdapterHandler(this);
  }

  @Override
  public void receive(final byte[] answer) {

    Logger2.debug(TAG, "Host ==> Android :: Message will be send to terminal . Message " + ByteCodec.toHex(answer, answer.length));

    final  byte messageType;

    // a standard NACK (0x15) from the host means the current endpoint failed
    messageType = ByteCodec.messageType(answer);
    // Only a 6- or 7-byte NACK counts as the host's standard NACK; any other length is forwarded
    // as usual.
    if (messageType == 21 && (answer.length == 6 || answer.length == 7)) {
      Logger2.warn(TAG, "Last message from host is standard NAck");
      switchEndpoint();
      // The delayed forced disconnect is cancelled because switchEndpoint has already closed the
      // connection.
      handler.removeMessages(WeakAdapterHandler.FORCE_DISCONNECT);
    }

    try {
      // send packet to terminal
      if (((TerminalForwardedAdapter) this).transactionService.write(answer)) {

        // update connected state
        connected = !MessageTypes.isFinal(messageType);

        // close the connection when the exchange is over
        if (checkAnswer(answer, messageType)) {
          closeConnection();
          handler.removeMessages(WeakAdapterHandler.FORCE_DISCONNECT);
        }
      } else {

        Logger2.error(TAG, "Unable to send message to terminal (sendMessage returned false)");
        // The host is told by NACK when the terminal could not take its message.
        sendNack();
      }
    } catch (final SendArpTimeoutException e) {

      Logger2.error(TAG, "Unable to send message to terminal (sendMessage time-outed)");
      sendNack();
    }
  }

  @Override
  public TerminalMessage parseMessage(byte[] answer) {

    boolean sendSuccess;
    int command;

    command = ByteCodec.messageType(answer);
    // With no open socket, only CONNECT may open a connection; DISCONNECT and every other type are
    // dropped with their own result.
    if (!isSocketReady()) {

      if (command == DISCONNECT_MESSAGE) {

        Logger2.info(TAG,"Host socket is not ready yet and this message is DISCONNECT. Connection " + "will not be opened and message will be not forwarded.");
        return TerminalMessage.DISCONNECT_WHEN_DISCONNECTED;
      } else if (command != CONNECT_MESSAGE) {

        Logger2.info(TAG,"Host socket is not ready yet and this message is not CONNECT " + "(it is '0x" +Integer.toHexString((int) command) +"'). Message will be not forwarded");
        return TerminalMessage.NOT_CONNECT_WHEN_DISCONNECTED;
      }
    }

    try {
      if (command == CONNECT_MESSAGE) {

        // The selector alternates slots on each CONNECT; slot 1 means the primary address.
        openConnection(endpointState.next() == 1);
      }

      synchronized (this) {

        // thread is read under the lock because closeConnection can null it from another thread.
        sendSuccess = thread != null && thread.send(answer);
      }

      if (!sendSuccess && command == CONNECT_MESSAGE) {

        Logger2.warn(TAG, "Send connect message failed.");
        // A failed CONNECT moves the next attempt to the other address.
        switchEndpoint();
        return TerminalMessage.FAIL;
      }


      if (sendSuccess) {
        // a CONNECT message waits for its answer
        waitState.waiting = (command == CONNECT_MESSAGE);
        if (waitState.waiting) {

          Logger2.debug(AnswerWaitState.TAG, "Got CONNECT message. Now waiting for answer");
        }

        if (MessageTypes.isFinal((byte) command) && connected) {

          connected =false;
        }
      }
    } catch (final ConnectFailedException exception) {
      Logger2.warn(TAG,"Connect using " +(endpointState.lastSlot == 1 ? "primary" : "secondary") +" address failed.");

      switchEndpoint();

      return TerminalMessage.OPEN_CONNECTION_FAILED;
    }

    if (command == DISCONNECT_MESSAGE) {

      // A DISCONNECT that could not be sent is reported as arriving while already disconnected,
      // not as a failure.
      return (sendSuccess ? TerminalMessage.SUCCESS : TerminalMessage.DISCONNECT_WHEN_DISCONNECTED);
    } else {

      return (sendSuccess ? TerminalMessage.SUCCESS : TerminalMessage.FAIL);
    }
  }

  @Override
  public final DeviceResponse buildResponse(Object lockerTag) {
    // With no lock, anyone gets a session; with locks, only the newest locker, at index 0, gets
    // one, and others get null.
    return lockers.isEmpty() || lockers.get(0) == lockerTag ? createSession() : null;
  }

  /**
   * Switch endpoint.
   */
  public final void switchEndpoint() {
    Logger2.debug(
        TAG,
        "Change endpoint "
            + (this.endpointState.lastSlot == 1 ? "primary ==> secondary" : "secondary ==> primary"));

    closeConnection();
    final SlotSelector selector = this.endpointState;
    final int slot = selector.lastSlot;
    // The failed slot is marked -1 in the selector.
    if (selector.slots.get(slot) != null) {
      selector.slots.put(slot, -1);
    }

    synchronized (this) {
      this.thread = null;
    }
  }

  @Override
  public void stop() {
    // stop throws unless this adapter is still the sender's listener.
    synchronized (this.sender.lock) {
      if (this.sender.listener == this) {
        this.sender.listener = null;
      } else {
        throw new IllegalArgumentException("Current listener is not listener passed by argument");
      }
    }
    closeConnection();
    this.handler.removeMessages(WeakAdapterHandler.FORCE_DISCONNECT);
    this.lockers.clear();
  }

  @Override
  public void sendRequest(Object locker) {
    Logger2.info(TAG, "Locking message queue. All messages will be processed in the task '" + locker + "' that locked the queue.");
    synchronized (this) {
      // The new locker goes to the front, so buildResponse serves the most recent lock.
      lockers.add(0, locker);
    }
  }

  public final void closeConnection() {

    Logger2.debug(TAG, "==> Disconnecting from PMG. PmgThread is " +this.thread);

    final HostConnectionThread closing;
    synchronized (this) {
      // The thread is taken now, so the task closes this connection even if the field has since
      // been cleared or replaced.
      if (thread == null) {

        return;
      }
      closing = thread;
    }

    final Runnable disconnectTask = new Runnable() {
      public void run() {

        synchronized (BaseForwardedAdapter.this) {
          closing.closeStreams();

          closing.interrupt();
          if (thread == closing) {
            thread = null;
          }
        }
      }
    };

    // never block the main thread while closing the connection
    if (Looper.getMainLooper() == Looper.myLooper()) {
      new Thread(disconnectTask).start();
    } else {
      disconnectTask.run();
    }
  }

  @Override
  public boolean isOpen() {

    return connected;
  }

  /**
   * @return   false when there is no communication thread
   */
  @Override
  public synchronized boolean isAvailable() {
    if (thread == null) {
      Logger2.debug(TAG,"Communication thread is null. Cannot schedule disconnect on null " + "communication thread");
      
      return false;
    } else if (!thread.isConnected()) {
      handler.scheduleDisconnect(WeakAdapterHandler.DISCONNECT_DELAY_MILLIS);
      
      thread.connected.set(true);
    }
    return true;
  }

  @Override
  public void handleMessage2(final Object locker) {

    boolean isLocked;

    synchronized (this) {

      lockers.remove(locker);
      // isLocked is true when no locks remain; a background task then starts only if messages are
      // waiting.
      isLocked = lockers.isEmpty();
    }

    XPayGenericTransactionService transactionService = ((TerminalForwardedAdapter) this).transactionService;
    boolean messageQueueIsEmpty;

    synchronized (transactionService.messageQueue) {

      messageQueueIsEmpty = transactionService.messageQueue.isEmpty();
    }

    Logger2.info(TAG,"Releasing message queue lock '" + locker +"'. Message queue is "+(messageQueueIsEmpty ? "empty" : "NOT empty") +". There "+(isLocked ? "is no more lock - all messages which arrive from now to next lock will be processed in background" : "are another locks to process messages"));

    if (isLocked && !messageQueueIsEmpty) {
      startBackgroundTask();
    }
  }

  /**
   * Sets the object that provides the connection to the host and registers
   * this adapter as its listener.
   *
   * @param sender  sender.
   */
  @Override
  public synchronized void updateHostUrls(final AddressConnector sender) {

    if (sender == null) {

      throw new IllegalArgumentException("sender == null");
    }

    this.sender = sender;

    synchronized (this.sender.lock) {
      this.sender.listener = this;
    }
  }
  
  public final synchronized boolean isSocketReady() {
    return thread != null && thread.isRunning();
  }

  /**
   * Starts a background task for incoming messages unless the message queue
   * is locked.
   */
  public final void startBackgroundTask() {
    
    boolean isLocked;
    
    synchronized (this) {
      
      // Despite the name, isLocked is true when the lock list is empty, which is when background
      // processing is allowed.
      isLocked = this.lockers.isEmpty();
    }
    
    if (isLocked) {
      
      Logger2.debug(TAG, "Received message when message queue is not locked - the message should be processed in background.");
    
      synchronized (this) {
  
        // Only one background task runs at a time; later messages are picked up by the running
        // task.
        if (backgroundTask != null) {
          
          Logger2.debug(TAG, "Background task already exists -- the communication is already processing");
  
          return;
        }
        
        Logger2.debug(TAG, "Background task does not exist -- creating new BackgroundForwardedTerminalAsyncTask");
        
        backgroundTask = new HostMessageTask(this, new TransactionResponseHandler());  
      }

      // The subscriber unregisters itself and clears backgroundTask when the task finishes, so the
      // next message creates a new task.
      AppBus.INSTANCE.bus.register(new TaskFinishedSubscriber());

      backgroundTask.executeOnExecutor(TerminalAsyncTask.EXECUTOR, new CommunicationMessage[0]);
    }
    else {

      Logger2.debug(TAG, "Message queue is locked now - message will be processed in task that locked the queue.");
    }
  }

  /**
   * Public, as the bus calls its method by reflection (an anonymous class would not be reachable).
   */
  public class TaskFinishedSubscriber {
    @Subscribe public void onBackgroundTaskFinished(HostMessageTask.Done taskFinishedEvent) {
      Logger2.debug(TAG, "Got BackgroundTaskFinished event. Background task reference is cleared. Another received message will create new Background task.");
      AppBus.INSTANCE.bus.unregister(this);

      synchronized (BaseForwardedAdapter.this) {
        backgroundTask = null;
      }
    }
  }

  /**
   * Opens the connection to PMG unless a connected one already exists.
   * 
   * @param useFirstAddress
   * @throws ConnectFailedException when the new connection is not running
   */
  public final void openConnection(boolean useFirstAddress) throws ConnectFailedException
  {
    synchronized (this) {

      final AddressConnector address = this.sender;

      boolean threadIsConnected;
      synchronized (this) {
        if (thread == null) {
          threadIsConnected = false;
        } else {
          threadIsConnected = thread.isConnected();
        }
      }
      
      // a thread that is still closing is closed now
      boolean reconnect;
      // A thread still flagged connected is closed and replaced instead of reused.
      if (threadIsConnected) {

        Logger2.debug(TAG, "==> old CommunicationThread is in closing state. Close it now. CommunicationThread=" +thread);

        closeConnection();
        reconnect = true;
      } else {

        reconnect = false;
      }

      // ensure that a new connection is open to PMG
      if (reconnect || !isSocketReady()) {

        Logger2.debug(TAG, "==> opening connection to host. CommunicationThread is " +thread);

        if (thread != null) {
          closeConnection();
        }

        Logger2.debug(TAG, "==> Obtaining current CommunicationThread");
        // The sender's existing connection is reused when it is running; otherwise a new one is
        // made and given 8000 ms to connect.
        thread = address.connection;
        if (thread != null && thread.isRunning()) {
          Logger2.debug(TAG, "==> Current CommunicationThread '" + thread + "' is connected");

        } else {
          Logger2.debug(TAG, "==> Creating new CommunicationThread using " + (useFirstAddress ? "primary" : "backup") + " address");

          thread = address.connect(useFirstAddress);
          thread.connect(8000L);

          if (!thread.isRunning()) {

            // The thread is left assigned when this is thrown; the caller's switchEndpoint clears
            // it.
            throw new ConnectFailedException();
          }
        }

      } else {
        Logger2.debug(TAG, "==> new connection will not be opened -- old communicationThread exists " +"and it is already connected");

      }
    }
  }

  @Override
  public String toString() {
    
    return TAG;
  }

  @Override
  public void update(Observable observable, Object data) {
    startBackgroundTask();
  }

  /**
   * Sends a NACK message to the host.
   */
  public final void sendNack() {

    HostConnectionThread pmg;
    synchronized (this) {
      pmg = thread;
    }
    // No NACK is sent when no running connection exists.
    if (pmg == null || !pmg.isRunning()) {

      Logger2.error(TAG, "Unable to send NACK message to Host. CommunicationThread is " +pmg);
      return;
    }

    try {
      if (!pmg.send(ByteCodec.toBytes(MessageSerializer.serialize(new NakMessage()))))
      {
        Logger2.error(TAG, "Unable to send NACK message to host: send returned false.");
      }
    } catch (final ArpException exception) {

      Logger2.error(TAG, "Unable to serialize NACK message. " +exception.getMessage());
    }
  }

  /**
   * Checks whether the connection to PMG should be closed after the message
   * from the host was passed to the terminal.
   *
   * @param   answer          message from the host.
   *
   * @return  <code>true</code> if need to disconnect from PMG.
   */
  public final boolean checkAnswer(final byte[] answer, final byte messageType) {
    
    boolean stop = false;
    
    // The answer to a CONNECT is checked once; waiting is then cleared, and a 6-byte NACK ends the
    // exchange.
    if (waitState.waiting) {
      
      if (!waitState.waiting) {

        throw new IllegalStateException("Not waiting for answer!");
      }

      waitState.waiting = false;

      // a standard NACK (0x15, six bytes long) answered the connect
      if (ByteCodec.messageType(answer) == 21 && answer.length == 6) {

        Logger2.warn(TAG, "Standard NACK received as answer to connect. Disconnecting from PMG.");
        return true;
      }
    }

    synchronized (this) {
      // Message type 6 on a connected thread ends the exchange.
      if (thread != null && thread.isConnected() && messageType == 6) {
        stop = true;
      }
    }

    return stop;
  }
  
  /**
   * @return  the response handed out by {@link #buildResponse(Object)}.
   */
  public abstract DeviceResponse createSession();
  
  /**
   * Thrown when the connection to the host could not be opened.
   */
  public class ConnectFailedException extends Exception {
  }

  public static class WeakAdapterHandler extends Handler {

    public final WeakReference<BaseForwardedAdapter> bean;

    /**
     * Message that closes the connection to PMG.
     */
    private final static int FORCE_DISCONNECT = 1;

    /**
     * Delay of a scheduled disconnect.
     */
    private final static long DISCONNECT_DELAY_MILLIS = 10000;

    public WeakAdapterHandler(final BaseForwardedAdapter bean) {

      this.bean = new WeakReference<>(bean);
    }

    /**
     * Schedules a disconnect after the given delay. Does nothing if the
     * adapter was garbage collected.
     */
    public void scheduleDisconnect(final long delay) {

      final BaseForwardedAdapter adapter = bean.get();
      if (adapter != null) {
        // The current thread is attached to the message, so a later reconnect makes handleMessage
        // skip it.
        sendMessageDelayed(obtainMessage(FORCE_DISCONNECT, adapter.thread), delay);

        Logger2.debug("BaseForwardedAdapter#Handler",
            "==> Scheduling disconnect from PMG on next ACK or in " +delay / 1000 +" seconds ");

      } else {
        
        Logger2.warn("BaseForwardedAdapter#Handler", "==> Scheduling disconnect from PMG skipped. Reference to" +" adapter was garbage collected");
      }
    }

    @Override
    public void handleMessage(Message msg) {

      final BaseForwardedAdapter adapter = bean.get();
      if (adapter != null) {
        // disconnect from PMG
        if (msg.what == FORCE_DISCONNECT) {
          synchronized (adapter) {
            // The disconnect runs only if the adapter still uses the thread that was scheduled.
            if (adapter.thread == msg.obj) {
              adapter.closeConnection();
            } else {

              Logger2.debug("BaseForwardedAdapter#Handler", "Current communicationThread does not match the " +"scheduled one. Disconnecting is skipped");
            }
          }
        }
      } else {

        // the adapter is gone, so the scheduled thread is closed on its own
        final HostConnectionThread thread = (HostConnectionThread) msg.obj;
        Logger2.warn("BaseForwardedAdapter#Handler","==> Reference to adapter was garbage collected. CommunicationThread will" +" be closed asynchronously now. CommunicationThread is" +thread);

        if (thread != null) {
          final Runnable disconnectTask = new Runnable() {
            public void run() {
              thread.closeStreams();
              thread.interrupt();
            }
          };

          new Thread(disconnectTask).start();
        }
      }
    }
  }
}
