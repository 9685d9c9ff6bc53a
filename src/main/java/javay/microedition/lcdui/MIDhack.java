package javay.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

// The MIDlet that the host runs: Display.getDisplay, platformRequest and notifyDestroyed work on it as on any MIDlet.
public abstract class MIDhack extends MIDlet {
}
