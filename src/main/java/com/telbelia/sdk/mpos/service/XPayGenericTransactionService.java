/*
 * Keeps one Bluetooth link open to a payment terminal whose address and type are stored in shared
 * preferences, and queues each message the terminal sends. Preference changes, adapter state
 * broadcasts and pairing broadcasts all end in startConnect, which runs on the main thread and
 * hands a bonded device to the single TerminalThread. That thread loops through connect, open
 * streams, block on reading and close, then backs off, publishing each state change on the event
 * bus. Callers bound through LocalBinder send bytes with write and collect replies with
 * pollMessage after the observable fires. stopConnection parks the loop until a device is set
 * again, and destroy ends it for good.
 */
package com.telbelia.sdk.mpos.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.telbelia.sdk.mpos.exception.SendArpTimeoutException;

import bus.AppBus;
import app.codec.ByteCodec;
import app.protocol.MessageReader;
import app.protocol.MessageWriter;
import app.terminal.TerminalStateChanged;
import app.certificates.MessageReceiver;
import app.device.DeviceResponse;
import payment.model.ConnectionState;
import payment.model.TerminalType;
import app.terminal.connect.NotificationHelper;
import app.logging.Logger2;
import util.TimingStats;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static android.bluetooth.BluetoothAdapter.checkBluetoothAddress;
import static java.util.Locale.ENGLISH;
import static app.common.DeviceConstants.closeQuietly;

/**
 * Also listens to its own preference file, so changing the stored address or type reconnects
 * without any explicit call.
 */
public class XPayGenericTransactionService extends Service implements
		OnSharedPreferenceChangeListener {
	public static final String logTag = Logger2.tagFor("XPayGenericTransactionService");

	/**
	 * The hash stored under this key is only read back as the id carried in state events, with -1
	 * when absent.
	 */
	public static final String hashPrefKey = XPayGenericTransactionService.class.getPackage().getName()
													+ ".preference_mp10_device_hash";
	public static final String addressPrefKey = XPayGenericTransactionService.class.getPackage().getName()
													 + ".preference_mp10_device_address";
	public static final String typePrefKey = XPayGenericTransactionService.class.getPackage().getName()
												  + ".preference_mp10_device_type";

    public static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	// Connection states
	private static final int STATE_NONE = 0;
	private static final int STATE_DISCONNECTED = 1;
	private static final int STATE_CONNECTING = 2;
	private static final int STATE_CONNECTED = 3;

    // Member fields
	public final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

	/**
	 * Assigned in onCreate; every loader and setState reads it, so none of them may run before
	 * onCreate.
	 */
	public SharedPreferences preferences;

	public TerminalType deviceType;

	public String deviceAddress;

	/**
	 * Holds one of the STATE_ constants. Writes go through setState under the service lock, but
	 * several paths read it without the lock.
	 */
	public volatile int state;

	public final TerminalThread terminalThread =new TerminalThread();

	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Fired once per queued message from the reading thread, so observers run on that thread and
	 * should then drain the queue with pollMessage.
	 */
	public final Observable stateObservable = new TransactionObservable();

	/**
	 * Guarded by its own monitor, both by the reader when adding and by pollMessage when removing;
	 * messages are kept in arrival order.
	 */
	public final List<DeviceResponse> messageQueue = new ArrayList<DeviceResponse>();

	/**
	 * False until onCreate finds an adapter and false again from the start of onDestroy. Every
	 * entry point that could start a connection checks it first.
	 */
	public volatile boolean bluetoothAvailable;

	public final IBinder binder = new LocalBinder();
	public final BluetoothReceiver stateReceiver = new BluetoothReceiver();

	/**
	 * Uppercases before validating because checkBluetoothAddress accepts only uppercase hex
	 * digits, so a stored "aa:bb:..." is still accepted. A malformed value is logged and treated
	 * like no address.
	 */
	public final String loadDeviceAddress() {
		String string = preferences.getString(addressPrefKey, null);
		if (string == null) {
			return null;
		}
		String address = string.toUpperCase(ENGLISH);
		if (!checkBluetoothAddress(address)) {
			Logger2.warn(logTag, "Invalid BT address '" + address
					+ "'. This address is ignored!");
			return null;
		}
		return address;
	}

	/**
	 * Falls back to a fixed default type both when nothing is stored and when the stored name
	 * matches no enum constant, so callers never receive null.
	 */
	public final TerminalType loadDeviceType() {
		String string = preferences.getString(typePrefKey, null);
		if (string != null) {
			try {
				return TerminalType.valueOf(string);
			} catch (IllegalArgumentException e) {
				Logger2.alert(logTag, "No type with name '" + string
						+ "' found. Returning Castles");
			}
		} else {
			Logger2.alert(logTag, "No type saved. Returning Castles");
		}
		return TerminalType.MP200;
	}

	/**
	 * Removes all preferences used by this service (hash, address and deviceType)
	 */
	public void clearDevicePrefs() {
		Logger2.debug(logTag, "Delete device deviceType to '" + deviceType
				+ "' and address to '" + deviceAddress + "'");
		SharedPreferences.Editor edit = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext()).edit();
		edit.remove(hashPrefKey);
		edit.remove(addressPrefKey);
		edit.remove(typePrefKey);
		edit.apply();
	}

	/**
	 * Holds the service lock, the same monitor as connect and setState, so a stop cannot run in
	 * the middle of a connect. Setting STATE_NONE keeps the thread's retry loop from moving the
	 * state back to CONNECTING.
	 */
	public static void stopConnection(XPayGenericTransactionService service) {
		synchronized (service) {
			Logger2.debug(logTag, "Stop called. Stopping running thread "+service.terminalThread);
			service.setState(STATE_NONE, true);
			service.terminalThread.stopThread();
		}
    }

	/**
	 * Unlike stopConnection, marks the thread closed, so its loop exits after the current
	 * iteration instead of waiting to be woken again.
	 */
	public void destroy() {
        Logger2.debug(logTag, "Destroy called. Destroying running thread "+terminalThread);
		this.setState(STATE_NONE, 1==1);
        terminalThread.destroyThread();
	}

	/**
	 * get the next message from queue (if any)
	 * 
	 * @return message or null if queue empty
	 */
	public DeviceResponse pollMessage() {
		synchronized (messageQueue) {
			if (messageQueue.isEmpty()) {
				return null;
			}
			return messageQueue.remove(0);
		}
	}

	/**
	 * Returns whether device is connected
	 * 
	 * @return true if the state is connected
	 */
	public synchronized boolean isConnected() {
		return state == STATE_CONNECTED;
	}

	/**
	 * Set the current state of the connection
	 * 
	 * @param newState
	 *            An integer defining the current connection state
	 * @param flag
	 *            skip the update when the state is unchanged
	 */
	public final synchronized void setState(int newState, boolean flag) {
        if (flag && state == newState) {
            return;
        }
		Logger2.debug(logTag, "setState() " + state + " -> " + newState);
		state = newState;

		ConnectionState connectionState = ConnectionState.DISCONNECTED;
		if (newState == STATE_CONNECTED)
			connectionState = ConnectionState.CONNECTED;
		else if (newState == STATE_CONNECTING)
			connectionState = ConnectionState.CONNECTING;

		// Uses the same notification id as startForeground in onCreate, so this updates the
		// existing foreground notification rather than adding a second one.
		if (bluetoothAvailable && NotificationHelper.isConnected()) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(100001, NotificationHelper.createNotification(this, connectionState));
		}

		// Publish the new state on the event bus
		TerminalStateChanged event = new TerminalStateChanged(preferences.getInt(hashPrefKey, -1),
																	 deviceType, connectionState);
		AppBus.instance.post(event);
	}

	/**
	 * Start connecting to device
	 * 
	 * set automatically when {@link #deviceAddress} is changed.
	 */
	public final void startConnect() {
		if (!bluetoothAvailable) {
			Logger2.debug(logTag, "Start called when service is stopped. "
					+ "Do nothing");
		} else {
			mainHandler.removeCallbacks(startRunnable);
			mainHandler.post(startRunnable);
		}
	}

	/**
	 * Runs on the main looper. It publishes DISCONNECTED first, then connects only when an address
	 * is set, the adapter is on and the address is valid. Otherwise it waits for a later broadcast
	 * or preference change to call startConnect again.
	 */
	public final Runnable startRunnable = new Runnable() {
		@Override
		public void run() {
			Logger2.debug(logTag, "start called when state=" + state);

			setState(STATE_DISCONNECTED, 1 == 1);

			if (deviceAddress == null || !bluetoothAdapter.isEnabled()
					|| !checkBluetoothAddress(deviceAddress)) {
				String tag = Logger2.tagFor(logTag);
				String message = String.format("Bluetooth is turned off (BT state=%d) or no current device address ('%s') set. Connect will be started after bluetooth will turn on or after calling connect().",
						bluetoothAdapter.getState(), deviceAddress);
				// Tries the installed log sink first and prints directly only when no sink is set
				// or the sink returns false.
				Logger2.Sink sink = Logger2.sink;
				if (sink == null || !sink.log(3, tag, message, null)) {
					Logger2.print("\u2705\ufe0f", "DEBUG__", tag, message);
				}
			} else {
				BluetoothDevice bluetoothDevice = bluetoothAdapter
						.getRemoteDevice(deviceAddress);
				connect(bluetoothDevice, deviceType);
			}
		}
	};

	/**
	 * Hands the device over to the terminal thread to initiate a connection.
	 * 
	 * @param device
	 *            The BluetoothDevice to connect
	 * @param deviceType
	 *            The type of device (used for logging)
	 */
	private void connect(BluetoothDevice device, final 	TerminalType deviceType) {
		synchronized (this) {
			if (bluetoothAvailable) {
				Logger2.debug(logTag, "Connecting to '" + deviceType + "' "
						+ "with MAC '" + device + "' when state is '" + state
						+ "' and terminalThread='" + terminalThread + "'");
				// Already connected to the same device: nothing is reconnected, and the state is
				// re-published with flag false so listeners still get an event.
				if (state == STATE_CONNECTED && device.equals(terminalThread.device.get())) {
					setState(STATE_CONNECTED, 1==0); // call state change event anyway
				} else {
					if (bluetoothAdapter.isEnabled()) {
						boolean bondedDevice = true;
						Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
						if (bondedDevices != null) {
							bondedDevice = bondedDevices.contains(device);
						}
						if (bondedDevice) {
							terminalThread.setDevice(device);
						}
					}
				}
			} else {
				Logger2.debug(logTag, "Connect to '" + device + "' "
						+ "called when service is stopped. "
						+ "Do nothing");
			}
		}
	}

	/**
	 * Write to the connected OutStream.
	 * 
	 * @param message
	 *            The buffer to write
	 * @return true if the message was written, false otherwise.
	 * @throws SendArpTimeoutException
	 *             if the message could not be written in time
	 */
	public boolean write(byte[] message) throws SendArpTimeoutException {
		if (!isConnected()) {
			Logger2.alert(logTag,
					"Write called when state is not CONNECTED (state="
							+ state + ")");
			return false;
		}
		boolean written = false;
		TerminalMessenger messenger = terminalThread.messenger.get();
		if (messenger == null) {
			Logger2.alert(logTag, "Unable to send message because messenger is null.");
			return false;
		}
		try {
			written = messenger.messageWriter.write(message);
		} catch (TimeoutException te) {
			Logger2.warn(logTag, "Second exception was thrown during writing "
					+ "message to the terminal - unable to send the message in 8s. " + te.getMessage());
			closeQuietly(messenger);
			throw new SendArpTimeoutException(te);
		} catch (Exception e) {
			Logger2.warn(logTag,
					"Second exception was thrown during writing "
							+ "message to the terminal. " + e.getMessage());
		}
		return written;
	}

	/**
	 * Every field is atomic because the service, the main thread and the loop itself all touch
	 * them. sleepFlag also serves as the monitor that pairs waits with setDevice's notifyAll and
	 * guards replacing the connector and messenger.
	 */
	public class TerminalThread extends Thread {

		public final AtomicReference<BluetoothDevice> device = new AtomicReference<BluetoothDevice>();

		public final AtomicReference<TerminalConnector> connector = new AtomicReference<TerminalConnector>();

		public final AtomicReference<TerminalMessenger> messenger = new AtomicReference<TerminalMessenger>();

		/**
		 * True after stopThread: the loop then blocks in waitForSleepFlag until setDevice clears
		 * the flag.
		 */
		public final AtomicBoolean sleepFlag = new AtomicBoolean(false);

		public final AtomicBoolean closed = new AtomicBoolean(false);

		public final TimingStats timings = new TimingStats();

		public TerminalThread() {
			Logger2.debug(logTag, "creating TerminalThread");
		}

		/**
		 * Swaps both references out under the lock, so a concurrent connectToDevice or
		 * connectMessages cannot install a new one halfway through. The closing then happens
		 * outside the lock, because closing a socket can block.
		 */
		public void closeConnection() {
			TerminalMessenger messenger;
			TerminalConnector connector;

			synchronized (sleepFlag) {
				messenger = this.messenger.getAndSet(null);
				connector = this.connector.getAndSet(null);
			}
			closeQuietly(messenger);
			closeQuietly(connector);
		}

		private void sampleCycleEnd(TimingStats timings) {
			timings.logRound();
			timings.setEnabled(1==0);
		}

		/**
		 * Runs at most once, because of getAndSet on closed. When called on the main thread the
		 * release work is moved to the AsyncTask pool so the main thread does not wait on socket
		 * I/O.
		 */
		void destroyThread() {
			if (closed.getAndSet(1==1)) {
				return;
			}
			ConnectionReleaser runnable = new ConnectionReleaser(this);
			if (Looper.getMainLooper() == Looper.myLooper()) {
				Logger2.debug(logTag, deviceType + " ==> "
						+ "terminalThread destroy() called from main thread");
				AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
			} else {
				Logger2.debug(logTag, deviceType + " ==> "
						+ "terminalThread destroy()");
				runnable.run();
			}
		}

		/**
		 * Sets device.
		 * 
		 * @param btDevice
		 *            the device that you are going to connect. If different
		 *            than the previous one, there is an attempt to stop the
		 *            last connection. The thread is woken up in any case.
		 */
		public void setDevice(BluetoothDevice btDevice) {
			synchronized (sleepFlag) {
				BluetoothDevice connected = device.get();
				device.set(btDevice);
				if (connected != null && !connected.equals(btDevice)) {
					Logger2.debug(logTag, "Changing device from '"
							+ connected + "' to '" + btDevice + "'");
					stopThread();
				} else {
					Logger2.debug(logTag, "Setting device to '"
							+ btDevice + "'");
				}
				sleepFlag.set(false);
				sleepFlag.notifyAll();
			}
		}

		/**
		 * Cancels current connection with device.
		 */
		public void stopThread() {
			// fast check if thread is already asleeping (just cutting
			// connection)
			if (sleepFlag.getAndSet(1==1)) {
				return;
			}
			Logger2.debug(logTag, deviceType + " ==> "
					+ "terminalThread stopThread()");
			Runnable runnable = new Runnable() {
				public void run() {
					closeConnection();
				}
			};
			if (Looper.getMainLooper() == Looper.myLooper()) {
				AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
			} else {
				runnable.run();
			}
		}

		@Override
		public void run() {
			int exceptionsCount = 0;

			Logger2.debug("TerminalThreadLogger", "TerminalThread just starts. " + timings.summary());

			// Each continue below still passes through both finally blocks, so even a pass without
			// a device closes the connection, updates the state and sleeps before the next try.
			while (!closed.get()) {
				timings.attemptConnectStart = 0L;
				timings.connectStart = 0L;
				timings.connectEnd = 0L;
				timings.readStart = 0L;
				timings.iterationEnd = 0L;
				timings.iterationStart = 0L;
				timings.iterationStart = System.currentTimeMillis();

				try {
					try {
						waitForSleepFlag();
						if (closed.get()) {
							Logger2.info(logTag, "TerminalThread was closed during connection to terminal.");
							throw new CancelledIOException(new IOException("TerminalThread was closed during connection to terminal."));
						}
						BluetoothSppConnector btConnector = connectToDevice();
						if (btConnector == null) {
							// no device set yet, waited for one
							continue;
						}
						TerminalMessenger messenger = connectMessages(btConnector);
						// stopThread may have fired while the socket was connecting. Reading is
						// skipped and the finally block closes the new link.
						boolean asleepWhenConnecting = sleepFlag.get();
						if (asleepWhenConnecting) {
							// thread was put to sleep while connecting, skip
							// reading without resetting consecutive exceptions
							continue;
						}
						exceptionsCount = 0;
						setState(STATE_CONNECTED, 1 == 1);
						messenger.readMessages(); // method never finish normally
					} catch (CancelledIOException e) {
						exceptionsCount++;
						if (closed.get()) {
							Logger2.alert(logTag, "An exception thrown "
									+ "during connecting to '" + device
									+ "' but this thread is closed. "
									+ e.getMessage());
						} else {
							Logger2.warn(logTag, "An exception thrown (#"
									+ exceptionsCount + ") "
									+ "during connecting to '" + device + "' "
									+ "because " + e.getMessage());
						}
					} catch (ConnectionIOException e) {
						if (closed.get()) {
							Logger2.alert(logTag, "An exception thrown "
									+ "during communication with'" + device
									+ "' but this thread is already closed");
						} else {
							Logger2.error(logTag,
							              "An exception thrown during communication with'"
									              + device + "'", e);
						}
					} finally {
						timings.finishIteration();
						timings.setEnabled(1 == 1);
						// After a real connection the state drops to DISCONNECTED, otherwise it
						// stays CONNECTING while retrying. STATE_NONE set by stopConnection or
						// destroy is left alone so the loop does not override a stop.
						if (state != STATE_NONE) {
							// drop back after a connection, otherwise keep connecting
							setState((state == STATE_CONNECTED) ? STATE_DISCONNECTED
							                                          : STATE_CONNECTING, 1 == 1);
						}
						exceptionsCount = connectionErrorSleep(exceptionsCount); // FINALIZE: current connection
					}
				} finally {
					sampleCycleEnd(timings); // This is closing session, so time is registered.
				}
			}

			Logger2.debug("TerminalThreadLogger", "TerminalThread just finishes. " + timings.summary());
		}

		/**
		 * Closes the link, then sleeps ten slices of 400 ms, about 4 s. When the counter reaches a
		 * multiple of ten the slices become 1200 ms, about 12 s, and the counter restarts at 0:
		 * failure 10 returns 0 after a 12 s wait. Checking closed between slices lets destroy end
		 * the wait within one slice.
		 */
		private int connectionErrorSleep(int consecutiveExceptionsCounter) {
			closeConnection();

			int mutliple = 1;
			if (consecutiveExceptionsCounter > 0 && consecutiveExceptionsCounter % 10 == 0) {
				consecutiveExceptionsCounter = 0;
				mutliple = 3;
			}

			int totalSleepLength = 400 * mutliple;
			if (closed.get()) {
				return consecutiveExceptionsCounter;
			}
			for (int i = 0; i < 10 && !closed.get(); i++) {
				SystemClock.sleep(totalSleepLength);
			}
			return consecutiveExceptionsCounter;
		}

		/**
		 * Returns null when no device was set yet. It throws CancelledIOException when the thread
		 * was closed or the device changed while the socket was connecting, so a stale link is
		 * never used.
		 */
		private BluetoothSppConnector connectToDevice()
				throws ConnectionIOException, CancelledIOException {
			BluetoothDevice btDevice;
			BluetoothSppConnector btConnector;

			synchronized (sleepFlag) {
				btDevice = waitForDevice();
				if (btDevice == null) {
					return null;
				} else {
					timings.attemptConnectStart = System.currentTimeMillis();
					// Created and published under sleepFlag so closeConnection, which takes the
					// same lock, can close it while connectSocket is still blocking.
					btConnector = new BluetoothSppConnector(btDevice, sppUuid);
					connector.set(btConnector);
				}
			}
			// Outside the lock: setState() takes the service's lock, which connect() holds while it
			// waits for this one in setDevice().
			setState(STATE_CONNECTING, 1 == 1);

			timings.connectStart = System.currentTimeMillis();
			btConnector.connectSocket();
			timings.connectEnd = System.currentTimeMillis();

			if (closed.get()) {
				Logger2.info(logTag, "TerminalThread was closed during connection to terminal.");
				throw new CancelledIOException(new IOException("TerminalThread was closed during connection to terminal."));
			} else {
				synchronized (sleepFlag) {
					if (!btDevice.equals(device.get())) {
						throw new CancelledIOException(
								new IOException(
										"Device has been changed during connection "
												+ "from '" + btDevice + "' "
												+ "to '" + device.get() + "'"));
					}
				}
			}

			Logger2.debug(logTag, "Connector just finished connecting to '"
					+ btDevice + "'");
			return btConnector;
		}

		/**
		 * Even after being woken it returns the value read before waiting, which is null, so run
		 * restarts its loop and reads the newly set device on the next pass.
		 */
		private BluetoothDevice waitForDevice() {
			BluetoothDevice btDevice;

			synchronized (sleepFlag) {
				btDevice = device.get();
				if (btDevice == null) {
					try {
						Logger2.debug(logTag, "No device specified. "
						+ "Blocking this thread until device will "
						+ "be set");
						sleepFlag.wait();
					} catch (InterruptedException e) {
						Logger2.alert(logTag,
								"InterruptedException thrown when waiting "
										+ "for device");
					}
				}
			}
			return btDevice;
		}

		/**
		 * The unlocked check skips locking in the common case. The second check under the lock
		 * catches a setDevice that cleared the flag in between, since setDevice changes the flag
		 * and notifies while holding the same lock.
		 */
		private void waitForSleepFlag() {
			if (sleepFlag.get()) {
				synchronized (sleepFlag) {
					if (sleepFlag.get()) {
						try {
							Logger2.debug(logTag, "Sleep flag set to true. Wait for waking up");
							sleepFlag.wait();
						} catch (InterruptedException e) {
							Logger2.alert(logTag, "InterruptedException thrown when sleeping");
						}
					}
				}
			}
		}

		/**
		 * Stores the messenger under sleepFlag so write and closeConnection see either no
		 * messenger or a complete one.
		 */
		private TerminalMessenger connectMessages(BluetoothSppConnector connectThread)
				throws ConnectionIOException {
			TerminalMessenger messenger;
			synchronized (sleepFlag) {
				BluetoothSocket socket = connectThread.socket;
				if (socket == null) {
					throw new IllegalStateException("mmSocket is null");
				}
				messenger = new TerminalMessenger(socket);
				this.messenger.set(messenger);
			}
			return messenger;
		}

		@Override
		public String toString() {
			String s = sleepFlag.get() ? "Sleeping " : "";
			if (closed.get()) {
				s = s.concat("Closed ");
			}
			return new StringBuilder(s)
					.append(TerminalThread.class.getSimpleName()).append(" with ")
					.append("device '").append(device.get()).append('\'')
					.append(", ")
					.append("connector '").append(connector.get()).append('\'')
					.append(", ")
					.append("messenger '").append(messenger.get()).append('\'')
					.toString();
		}
	}

	/**
	 * Owns the socket and its two streams for one connection. The open flag is shared with the
	 * writer and the reader, and close flips it once.
	 */
	public class TerminalMessenger implements Closeable {

		public final AtomicBoolean open = new AtomicBoolean(1 == 1);

		public final BluetoothSocket socket;
		public final InputStream inputStream;
		public final MessageWriter messageWriter;

		public TerminalMessenger(BluetoothSocket socket) throws ConnectionIOException {
			this.socket = socket;
			OutputStream tmpOut;
			try {
				inputStream = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			} catch (IOException e) {
				Logger2.error(logTag,
									 "Cannot obtain streams from socket " + socket + " (device '" + socket.getRemoteDevice() + "'", e);
				throw new ConnectionIOException(e);
			}
			messageWriter = new MessageWriter("XPay SDK",
											  deviceType.name(),
											  tmpOut, open);
		}

		/**
		 * Reads messages and puts them into the message queue. This method
		 * blocks the thread.
		 * 
		 * @throws ConnectionIOException
		 *             always, once reading has finished.
		 */
		public void readMessages() throws ConnectionIOException {
			MessageReceiver mReceiver = new MessageReceiver() {
				@Override
				public void receive(byte[] message) {
					Logger2.debug(logTag, deviceType + " ==> Android :: "
							+ "Message (" + message.length + " bytes) "
							+ "received from terminal. Message "
							+ ByteCodec.toHex(message, message.length));
					DeviceResponse resp = new DeviceResponse(message);
					synchronized (messageQueue) {
						messageQueue.add(resp);
					}
					stateObservable.notifyObservers();
				}
			};
			String deviceName = loadDeviceType().name();
			new MessageReader(deviceName, "XPay SDK",
					inputStream, open, mReceiver).read();
			// Reaching this line means read returned, so the loop always sees a
			// ConnectionIOException and goes through the reconnect path.
			throw new ConnectionIOException(new IOException("==> "
					+ "Receiving from terminal '" + socket.getRemoteDevice()
					+ "' finished with exception"));
		}

		@Override
		public void close() {
			boolean wasOpen = open.getAndSet(1==0);
			if (!wasOpen) {
				return;
			}
			Logger2.debug(logTag, "TerminalMessenger(@"
					+ Integer.toHexString(System.identityHashCode(this)) + ") "
					+ "close(). Device '" + socket.getRemoteDevice() + "'");
			closeQuietly(messageWriter);
			closeQuietly(inputStream);
			closeQuietly(socket);
		}
	}

	/**
	 * Thrown when streams or reading fail. The run loop logs it but does not count it toward the
	 * longer back-off.
	 */
	public static class ConnectionIOException extends IOException {
		public ConnectionIOException(IOException cause) {
			super(cause);
		}
	}

	/**
	 * Thrown when the thread is closed or the device changes during a connect. The run loop counts
	 * these toward the longer back-off.
	 */
	public static class CancelledIOException extends IOException {
		public CancelledIOException(IOException cause) {
			super(cause);
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		preferences.registerOnSharedPreferenceChangeListener(this);
		if (bluetoothAdapter == null) {
			bluetoothAvailable = 1==0;
			Logger2.alert(logTag,
							   "No bluetooth adapter found. "
									   + "This service is useless without BT");
		} else {
			bluetoothAvailable = 1==1;
		}

		state = STATE_NONE;
		deviceAddress = loadDeviceAddress();
		deviceType = loadDeviceType();

		IntentFilter filter = new IntentFilter(
				BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		registerReceiver(stateReceiver, filter);

		Logger2.debug(logTag, "starting terminalThread");
		terminalThread.start();

		startConnect();
		if (NotificationHelper.isConnected()) {
			Logger2.debug(logTag, "Starting foreground service");
			Notification notification = NotificationHelper.createNotification(this, state == STATE_CONNECTED ? ConnectionState.CONNECTED : state == STATE_CONNECTING ? ConnectionState.CONNECTING : ConnectionState.DISCONNECTED);
			startForeground(100001, notification);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		Logger2.info(logTag, "Called method onDestroy. "
				+ "Preparing for shutting service down.");
		bluetoothAvailable = 1==0;
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		unregisterReceiver(stateReceiver);
		destroy();
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (!bluetoothAvailable) {
			return;
		}
		boolean isAddress = addressPrefKey.equals(key);
		boolean isDevice = typePrefKey.equals(key);
		// A null previous address always counts as a change, even when the new one is also null.
		// startConnect is then skipped only when the new address is null.
		if (isAddress || isDevice) {
			TerminalType prevType = deviceType;
			String prevAddress = deviceAddress;
			deviceAddress = loadDeviceAddress();
			deviceType = loadDeviceType();
			if (deviceType == prevType && prevAddress != null && prevAddress.equals(deviceAddress)) {
				Logger2.info(logTag, "onSharedPreferenceChanged triggered with key "
						+ "'" + key + "' but values has not been changed.");
			} else {
				Logger2.debug(logTag, "Changed selected device from [" + prevType
						+ " {" + prevAddress + "}] to [" + deviceType
						+ " {" + deviceAddress + "}] when state is '" + state
						+ "' and terminalThread='" + terminalThread + "'");
				if (deviceAddress != null) {
					startConnect();
				}
			}
		}
	}

	public class BluetoothReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				final int state = intent.getIntExtra(
						BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
				Logger2.debug(logTag,
						"BluetoothReceiver got message "
								+ "android.bluetooth.adapter.action.STATE_CHANGED"
								+ " with state " + state);

				switch (state) {
				case BluetoothAdapter.STATE_ON:
					if (!bluetoothAvailable) {
						Logger2.debug(logTag, "The service is destroyed. "
								+ "Do nothing");
					} else {
						startConnect();
					}
					break;
				case BluetoothAdapter.STATE_TURNING_OFF:
				case BluetoothAdapter.STATE_OFF:
				case BluetoothAdapter.STATE_TURNING_ON:
					stopConnection(XPayGenericTransactionService.this);
					break;
				}
			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
				final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device != null) { // ignore intents without a device
					String deviceAddress = device.getAddress();
					final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,
																	Integer.MIN_VALUE);
					Logger2.debug(logTag,
							"BluetoothReceiver got message "
									+ "android.bluetooth.device.action.BOND_STATE_CHANGED"
									+ " with device " + deviceAddress
									+ " and bond state " + bondState);
					if ((bondState != BluetoothDevice.BOND_BONDED)
							&& deviceAddress
									.equals(XPayGenericTransactionService.this.deviceAddress)) {
						Logger2.debug(logTag, "Current device "
								+ XPayGenericTransactionService.this.deviceAddress
								+ " was unpaired. This service may not run "
								+ "anymore \u2192 stopping");
						stopConnection(XPayGenericTransactionService.this);
					} else if ((bondState == BluetoothDevice.BOND_BONDED)
							&& deviceAddress
									.equals(XPayGenericTransactionService.this.deviceAddress)) {
						if (!bluetoothAvailable) {
							Logger2.debug(logTag, "The service is destroyed. "
									+ "Do nothing");
						} else {
							Logger2.debug(logTag, "Current device "
									+ XPayGenericTransactionService.this.deviceAddress
									+ " was paired. This service will be started");
							startConnect();
						}
					}
				}
			}
		}
	}

	public class LocalBinder extends Binder {
		public XPayGenericTransactionService getService() {
			return XPayGenericTransactionService.this;
		}
	}

	@Override
	public String toString() {
		// Lists device details only when an address is set. It includes the thread's own toString,
		// so it shows sleeping and closed flags and the current device, connector and messenger.
		return "CastlesService{"
				+ (deviceAddress != null ? "device " + deviceType + " [" + deviceAddress + "], " : "")
				+ "state is '" + state
				+ "' and terminalThread='" + terminalThread + "'}";
	}

	/**
	 * Marks itself changed on every notifyObservers(), so observers hear of every queued message
	 * without a prior setChanged() call (Observable reads its own flag, not hasChanged()).
	 */
	public static class TransactionObservable extends Observable {
		@Override
		public boolean hasChanged() {
			return 1==1;
		}

		@Override
		public void notifyObservers(Object arg) {
			setChanged();
			super.notifyObservers(arg);
		}
	}

}
