/*
 * Serves as the application entry point. The constructor registers an inbound SMS push connection
 * on port 17025 if the suite has no registered connections. It then shows the splash screen,
 * starts the game canvas and publishes itself through the static instance so other classes can
 * reach platformRequest and notifyDestroyed. startApp restarts the music after a pause and hands
 * an open SMS connection to SmsListener once. The splash screen later calls showMainScreen to make
 * the game canvas current.
 */
package com.zendator.eggegg.main;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Display;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;

import unnamed.GameCanvas2;
import unnamed.MusicPlayer;
import unnamed.SmsListener;
import unnamed.SplashScreen;

public class EggEggMIDlet extends MIDlet {
	/**
	 * Set only at the end of the constructor, so it stays null while the splash screen and canvas
	 * are being created.
	 */
	public static EggEggMIDlet instance;
	private boolean paused;
	/**
	 * Static, so later startApp calls skip reopening once a connection has been handed to
	 * SmsListener; it stays false when opening fails, so the next startApp tries again.
	 */
	private static boolean smsConnected;

	public EggEggMIDlet() {
		paused = false;
		
		//kick off push registry : add midlet to the list of receivers of this connection	
		String[] connections = PushRegistry.listConnections(false);
		// listConnections(false) lists every connection registered for this suite, so registration
		// happens only when none exists; a failure is swallowed and the game runs without push
		// delivery.
		if (connections  == null || connections.length == 0) {
			try {
				PushRegistry.registerConnection("sms://:17025", this.getClass().getName(), "*");
			}
			catch(Exception e){}
		}
		
		Display.getDisplay(this).setCurrent(new SplashScreen(this));
	
		GameCanvas2 canvas = GameCanvas2.getInstance();
		canvas.startGame();
		
		instance = this;
	}

	protected void destroyApp(boolean unconditional) {
	}

	protected void pauseApp() {
		paused = true;
		
		try {
			MusicPlayer.stop();
		}catch(MediaException e){
			e.printStackTrace();
		}
	}

	protected void startApp() {
		// Music restarts only when resuming after pauseApp with the music setting on; a first
		// start leaves music to the main menu.
		if(paused){
			if(GameCanvas2.musicOn) {
				try {
					MusicPlayer.play("hentown", 100);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (MediaException e){
					e.printStackTrace();
				}
			}
			
		}

		// Both branches open the same server connection; listConnections(true) only tells whether
		// input is already waiting.
		if(!smsConnected){
			String[] connections = PushRegistry.listConnections(true);
			if(connections != null && connections.length > 0){
				try {
					MessageConnection smsConnection = (MessageConnection)Connector.open("sms://:17025");
					SmsListener.listen(smsConnection);
					smsConnected = true;
				} catch(IOException ioe) {
				}
			}
			else {
				try {
					MessageConnection smsConnection = (MessageConnection)Connector.open("sms://:17025");
					SmsListener.listen(smsConnection);
					smsConnected = true;
				}catch(IOException e){
					//ignore error
				}
			}
		}

	}

	public final void showMainScreen() {
		Display.getDisplay(this).setCurrent(GameCanvas2.getInstance());
	}
}
