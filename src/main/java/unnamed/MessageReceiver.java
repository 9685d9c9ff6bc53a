/*
 * Reads one SMS on its own thread and forwards the payload text to a SmsRewardReceiver. It first
 * polls GameCanvas2.menuReady every 100 ms, then blocks in receive. A binary payload is turned
 * into a String, a text payload is taken as it is, and handleMessage is called when a handler is
 * set. SmsListener creates one receiver per incoming-message notification.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class MessageReceiver implements Runnable {
    private Message message;
    private MessageConnection connection;
    private String address;
    private String text = "";
    private SmsRewardReceiver handler;

    public MessageReceiver(SmsRewardReceiver handler, MessageConnection connection) {
        this.connection = connection;
        this.handler = handler;
    }

    public final void run() {
        // Waits with 100 ms sleeps until the menu is built; an exception during the sleep is
        // ignored and the loop continues.
        while(!GameCanvas2.menuReady) {
            try {
                Thread.sleep(100L);
            } catch (Exception e) {
            }
        }

        try {
            this.message = this.connection.receive();
            if (this.message == null) {
                return;
            }

            this.address = this.message.getAddress();
            if (!(this.message instanceof TextMessage)) {
                byte[] payload = ((BinaryMessage)this.message).getPayloadData();
                // new String(byte[]) decodes with the platform's default character encoding.
                this.text = new String(payload);
                if (this.handler != null) {
                    this.handler.handleMessage(this.text);
                }

                return;
            }

            this.text = ((TextMessage)this.message).getPayloadText();
            System.out.println("recieve form " + this.address + ":");
            System.out.println(this.text);
            if (this.handler != null) {
                this.handler.handleMessage(this.text);
            }
        } catch (IOException e) {
            // An IOException from receive ends the thread without calling the handler.
            return;
        }

    }
}
