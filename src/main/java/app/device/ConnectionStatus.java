/*
 * Mutable holder for a notification's title, channel name and enabled flag, which starts disabled;
 * toString prints content text and channel id as null.
 */
package app.device;

public class ConnectionStatus {

  public boolean enabled = false;

  public String contentTitle;

  public String channelName;

  public ConnectionStatus() {

  }

  @Override
  public String toString() {
    return "ConnectivityNotification{" +
        "contentTitle='" + contentTitle + '\'' +
        ", contentText='" + null + '\'' +
        ", channelId='" + null + '\'' +
        ", channelName='" + channelName + '\'' +
        ", enabled=" + enabled +
        '}';
  }
}
