package xpay.message;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import util.DeviceConstants;
import payment.model.Currency2;
import payment.model.TransactionType;
import payment.model.UpdateSource;

/**
 * Terminal information response describing the properties of the connected terminal.
 * @see #terminalIdValid
 */
public class TerminalInfoResponse implements ResponseSink {
    public boolean terminalIdValid;
    public String terminalOsVersion;
    public String paymentAppVersion;
    public String owner;

    /**
     * Whether an update is pending for the PED.
     */
    @Deprecated public boolean pendingUpdateNotification;

    public UpdateSource pendingUpdateCategory = UpdateSource.UNKNOWN;
    public Date pendingUpdateDeadline;
    public Currency2 currency = Currency2.UNKNOWN;
    public String[] receiptHeader;
    public String serialNumber;
    public boolean wifiUpdateEnabled;

    public Boolean printerAvailable;
    public Integer batteryCapacity;
    public Boolean chargingIndicator;
    public String terminalModel;
    public String alias;
    public Integer confDeferredMaxAmount;
    public Integer confDeferredMaxCount;
    public Integer actualDeferredAmount;
    public Integer actualDeferredCount;
    public List<String> availableWifiNetworks;

    public String wifiMacAddress;
    public String terminalId;

    // Further settings the terminal reports in its information fields 'x' and 'y'.
    public List<String> languages;
    public String headerData;
    public boolean enableEftPrinting;
    public String signatureType;
    public Integer numberOfCopies;
    public String paymentAppChannel;
    public String paymentAppName;
    public boolean overrideAllowed;
    public String radioTerminalId;
    public String logicalNumber;
    public Integer autoShutdownTime;
    public Integer maxPowerSave;
    public Integer powerDownTime;
    public Integer powerSaveExtension;
    public boolean purchaseFailAsReversal;
    public String[] tokenRequestorIds;

    /**
     * Terminal info carries no transaction data, so this and the other transaction setters discard
     * their values.
     */
    @Override
    public void setStan(String stan) {
        /* NOP */
    }

    /**
     * Validity is recomputed on each call, so setting a blank id marks the terminal invalid again.
     */
    @Override
    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
        this.terminalIdValid = DeviceConstants.hasText(terminalId);
    }

    @Override
    public void setResponseCode(int responseCode) {
        /* NOP */
    }

    @Override
    public void setTransactionDate(Date transactionDate) {
        /* NOP */
    }

    @Override
    public void setAmount(int amount) {
        /* NOP */
    }

    @Override
    public void setTransactionType(TransactionType transactionType) {
        /* NOP */
    }

    @Override
    public void setAuthorizationCode(String authorizationCode) {
        /* NOP */
    }

    /**
     * Several fields are masked when the terminal is invalid: terminal id and OS version print as
     * null, app version as "0", WiFi update as false.
     */
    @Override
    public String toString() {
        return "XPayTransactionTerminalInfoResponse{" +
                "success=" + isTerminalValid() +
                ", terminalId='" + getTerminalId() + '\'' +
                ", terminalOsVersion='" + (isTerminalValid() ? terminalOsVersion : null) + '\'' +
                ", paymentAppVersion='" + getPaymentAppVersion() + '\'' +
                ", owner='" + owner + '\'' +
                ", pendingUpdateNotification=" + hasPendingUpdate() +
                ", pendingUpdateCategory='" + (hasPendingUpdate() ? pendingUpdateCategory : UpdateSource.UNKNOWN) + '\'' +
                ", pendingUpdateDeadline=" + getPendingUpdateDeadline() + '\'' +
                ", currency='" + currency + '\'' +
                ", receiptHeader=" + Arrays.toString(receiptHeader) +
                ", serialNumber='" + serialNumber + '\'' +
                ", isWifiUpdateEnabled=" + (isTerminalValid() && wifiUpdateEnabled) +
                ", printerAvailable=" + printerAvailable +
                ", batteryCapacity=" + batteryCapacity +
                ", chargingIndicator=" + chargingIndicator +
                ", terminalModel=" + terminalModel +
                ", alias=" + alias +
                ", confDeferredMaxAmount=" + confDeferredMaxAmount +
                ", confDeferredMaxCount=" + confDeferredMaxCount +
                ", actualDeferredAmount=" + actualDeferredAmount +
                ", actualDeferredCount=" + actualDeferredCount +
                ", hasWifiInfo=" + (wifiMacAddress != null && availableWifiNetworks != null) +
                ((wifiMacAddress != null && availableWifiNetworks != null) ?
                        ", wifiMacAddress='" + wifiMacAddress + '\'' +
                                ", availableWifiNetworks=" + availableWifiNetworks
                        : "") +
                '}';
    }

    /**
     * True only when the terminal is valid, the flag is set, a deadline exists and the category is
     * known; any missing piece hides the update.
     */
    @Deprecated
    public boolean hasPendingUpdate() {
        return (isTerminalValid()
                && pendingUpdateNotification
                && pendingUpdateDeadline != null
                && pendingUpdateCategory != null
                && pendingUpdateCategory != UpdateSource.UNKNOWN);
    }

    /**
     * Returns null whenever hasPendingUpdate is false, even if a deadline is stored.
     */
    @Deprecated
    public Date getPendingUpdateDeadline() {
        return hasPendingUpdate() ? pendingUpdateDeadline : null;
    }

    /**
     * Falls back to "0" for an invalid terminal or a missing version.
     */
    public String getPaymentAppVersion() {
        return isTerminalValid() && paymentAppVersion != null ? paymentAppVersion : "0";
    }

    /**
     * Returns null for an invalid terminal even if an id is stored.
     */
    public String getTerminalId() {
        return isTerminalValid() ? terminalId : null;
    }

    /**
     * Checks the text again because terminalId is public and may change without going through
     * setTerminalId.
     */
    public boolean isTerminalValid() {
        return terminalIdValid && DeviceConstants.hasText(terminalId);
    }
}
