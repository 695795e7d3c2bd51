package events

import app.barcode.BarcodeBytes

/**
 * Posted on the event bus when the external scanner delivers a scan; BaseActivity.onData forwards
 * the decoded text to the registered listeners.
 */
class BarcodeEvent(val barcode: BarcodeBytes?)
