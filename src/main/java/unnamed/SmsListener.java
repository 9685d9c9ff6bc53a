/*
 * Connects the SMS connection to worker threads. listen stores the connection and registers the
 * singleton as its listener. Each incoming-message notification starts a new MessageReceiver
 * thread, which reads one message and passes it to the shared SmsRewardReceiver, so the callback
 * itself never blocks in receive. sendSms starts a new SmsSendTask thread per call.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public final class SmsListener implements MessageListener {
    private static SmsListener instance;
    /**
     * Only the latest sender and receiver are referenced; earlier threads keep running on their
     * own.
     */
    private static SmsSendTask sender;
    private static MessageReceiver receiver;
    private SmsRewardReceiver smsHandler;
    private static MessageConnection connection;

    protected SmsListener() {
        this.smsHandler = SmsRewardReceiver.getInstance();
    }

    private static SmsListener getInstance() {
        if (instance == null) {
            instance = new SmsListener();
        }

        return instance;
    }

    public static void listen(MessageConnection messageConnection) {
        SmsListener listener = getInstance();
        connection = messageConnection;

        try {
            // If registering the listener fails, the error is printed and no notifications arrive
            // on this connection.
            connection.setMessageListener(listener);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public final void notifyIncomingMessage(MessageConnection messageConnection) {
        System.out.println("There r a message comming.....................................!");
        receiver = new MessageReceiver(this.smsHandler, messageConnection);
        Thread thread = new Thread(receiver);
        thread.start();
    }

    public static void sendSms(String payload, String address) {
        // Called only to make sure the listener and its SmsRewardReceiver exist.
        getInstance();
        sender = new SmsSendTask(payload, address);
        Thread thread = new Thread(sender);
        thread.start();
    }
}
