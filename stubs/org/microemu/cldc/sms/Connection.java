/*
 * Stand-in for the phone's SMS network and the game's SMS server, which can't be had here.
 * MicroEmulator looks the sms: protocol up as this class. "sms://:<port>" is a port of the MIDlet's own
 * (receive, setMessageListener); "sms://<number>" sends; any other address is refused. Each message sent is
 * printed with its address.
 * The game's server at 8331 answers "EGGCHDT REWARD ..." a second later with a text message to port 17025:
 * the system property eggegg.sms.reply, which the start (pom.xml) sets; unset or empty, it answers nothing.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public final class Connection implements ClosedConnection, MessageConnection {
    private static final String SERVER = "sms://8331";
    private static final String GAME_PORT = "17025";
    private static final Hashtable listeningPorts = new Hashtable();
    private String url;
    private final Vector inbox = new Vector();
    private MessageListener listener;

    public final javax.microedition.io.Connection open(String name) throws IOException {
        if (!name.matches("sms://\\+?[0-9]*(:[0-9]+)?")) {
            throw new IllegalArgumentException("Not an SMS address: " + name);
        }
        this.url = name;
        if (name.startsWith("sms://:")) {
            listeningPorts.put(name.substring("sms://:".length()), this);
        }
        return this;
    }

    public final Message newMessage(String type) {
        return new SmsTextMessage(this.url, null);
    }

    public final void send(Message message) throws IOException {
        final String text = ((TextMessage) message).getPayloadText();
        System.out.println("SMS to " + message.getAddress() + ": " + text);
        final String reply = System.getProperty("eggegg.sms.reply", "");
        if (SERVER.equals(message.getAddress()) && text.startsWith("EGGCHDT REWARD ") && reply.length() > 0) {
            new Thread() {
                public void run() {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        return;
                    }
                    deliver(GAME_PORT, new SmsTextMessage(SERVER, reply));
                }
            }.start();
        }
    }

    // Puts the message in the inbox of whoever listens on the port, and tells its listener.
    private static void deliver(String port, Message message) {
        Connection target = (Connection) listeningPorts.get(port);
        if (target == null) {
            System.out.println("SMS to port " + port + " lost: nobody listens");
            return;
        }
        synchronized (target.inbox) {
            target.inbox.addElement(message);
            target.inbox.notifyAll();
        }
        if (target.listener != null) {
            target.listener.notifyIncomingMessage(target);
        }
    }

    public final Message receive() throws IOException {
        synchronized (this.inbox) {
            while (this.inbox.isEmpty()) {
                try {
                    this.inbox.wait();
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
            Message message = (Message) this.inbox.elementAt(0);
            this.inbox.removeElementAt(0);
            return message;
        }
    }

    public final void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    // The game closes only the connections that it sends on, which hold nothing.
    public final void close() {
    }

    private static final class SmsTextMessage implements TextMessage {
        private String address;
        private String text;

        SmsTextMessage(String address, String text) {
            this.address = address;
            this.text = text;
        }

        public final String getAddress() {
            return this.address;
        }

        public final void setAddress(String address) {
            this.address = address;
        }

        public final String getPayloadText() {
            return this.text;
        }

        public final void setPayloadText(String text) {
            this.text = text;
        }
    }
}
