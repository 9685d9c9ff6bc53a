/*
 * Builds and drives the main menu. The constructor loads a background chosen by screen width and
 * five normal and five highlighted item images. It seeds default scores when none exist and either
 * asks about sound or starts music, then sets GameCanvas2.menuReady, which MessageReceiver waits
 * for. The screen starts in state 0, a blinking prompt; the first key or tap switches to state 1
 * and installs the soft-key actions. In state 1, keys and taps move selectedIndex,
 * activateSelected maps the index to an action, and paint recomputes the touch regions each frame.
 */
package unnamed;

import com.zendator.eggegg.main.EggEggMIDlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

public final class MainMenuScreen extends GameScreen {
    /**
     * Top of the first item; reset each paint to half the screen height minus 40, but after the
     * regions are placed, so the regions use the previous paint's value (0 on the first paint).
     */
    private int menuY;
    /**
     * Vertical pixels between item tops; item i is drawn at menuY + i * 25.
     */
    private int itemSpacing = 25;
    /**
     * 0 is the press-any-key prompt, 1 is the item list with soft keys installed; no other value
     * is assigned.
     */
    private int menuState = 0;
    private Image[] normalImages;
    private Image[] selectedImages;
    private MenuItemRegion[] itemRegions;
    /**
     * Horizontal shift of the highlighted item, set to 10 on each selection change and damped by
     * paint with alternating sign: 10, -8, 6, -4, 2, 0.
     */
    private int bounceOffset = 10;
    /**
     * Index 0 to 4 into the image and region arrays, wrapped modulo 5 by key navigation.
     */
    private int selectedIndex = 0;

    public MainMenuScreen() {
        try {
            // Screens wider than 180 pixels get the larger background.
            if (GameCanvas2.screenWidth() > 180) {
                this.setBackground(ResourceManager.loadImage("mainmenubg"));
            } else {
                this.setBackground(ResourceManager.loadImage("mainmenubg2"));
            }

            this.normalImages = new Image[5];
            this.selectedImages = new Image[5];
            this.itemRegions = new MenuItemRegion[5];

            for(int i = 0; i < this.itemRegions.length; ++i) {
                this.itemRegions[i] = new MenuItemRegion();
            }

            // The index order matters: activateSelected maps 0 to ResetGameAction, 1 to
            // StartNetworkAction, 2 to the info dialog, 3 to the platform request and 4 to the
            // download dialog.
            this.normalImages[0] = ResourceManager.loadLocalizedImage("training1");
            this.selectedImages[0] = ResourceManager.loadLocalizedImage("training2");
            this.normalImages[1] = ResourceManager.loadLocalizedImage("getitem1");
            this.selectedImages[1] = ResourceManager.loadLocalizedImage("getitem2");
            this.normalImages[2] = ResourceManager.loadLocalizedImage("about1");
            this.selectedImages[2] = ResourceManager.loadLocalizedImage("about2");
            this.normalImages[3] = ResourceManager.loadLocalizedImage("moregames1");
            this.selectedImages[3] = ResourceManager.loadLocalizedImage("moregames2");
            this.normalImages[4] = ResourceManager.loadLocalizedImage("chatola1");
            this.selectedImages[4] = ResourceManager.loadLocalizedImage("chatola2");
        } catch (IOException e) {
            // A load failure leaves the remaining image slots null; the error is only printed.
            e.printStackTrace();
        }

        // Five default entries are stored only when no score list exists; an existing list is left
        // as it is.
        if (ScoreBoard.getScores() == null) {
            ScoreEntry[] scores = new ScoreEntry[5];
            scores[0] = new ScoreEntry("Bino", 300);
            scores[1] = new ScoreEntry("Tomo", 200);
            scores[2] = new ScoreEntry("Pipo", 150);
            scores[3] = new ScoreEntry("Lulu", 100);
            scores[4] = new ScoreEntry("Ola", 100);
            ScoreBoard.setScores(scores);
        }

        // askSound is cleared below, so a later menu built in this run skips the question unless
        // the flag is set again.
        if (GameCanvas2.askSound) {
            GameCanvas2.showDialog("\u00c2m thanh", "B\u1ea1n mu\u1ed1n b\u1eadt hay t\u1eaft \u00e2m thanh?", "B\u1eadt", "T\u1eaft", new StartMusicAction(this), new StopMusicAction(this));
        } else if (GameCanvas2.musicOn) {
            try {
                MusicPlayer.play("hentown", 100);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }

        GameCanvas2.askSound = false;
        // MessageReceiver threads poll this flag, so incoming messages are handled only after a
        // menu has been built.
        GameCanvas2.menuReady = true;
    }

    public final void handleKey(int key) {
        // Input is ignored while loading, the state in which paint shows only the wait message.
        if (!this.loading) {
            // The superclass sees every key before the menu logic, in both states.
            super.handleKey(key);
            // The first key of any kind only reveals the menu and installs the soft keys; it does
            // not move the selection.
            if (this.menuState == 0) {
                this.menuState = 1;
                this.setLeftAction("Ch\u1ecdn", new SelectMenuItemAction(this));
                this.setRightAction("Tho\u00e1t", new CleanupAndQuitAction(this));
            } else if (this.menuState == 1) {
                if (key == -1) {
                    // Adding 5 before the modulo keeps the index non-negative: from 0, (0 - 1 + 5)
                    // % 5 = 4, so key -1 wraps to the last item.
                    this.selectedIndex = (this.selectedIndex - 1 + 5) % 5;
                    this.bounceOffset = 10;
                } else if (key == -2) {
                    this.selectedIndex = (this.selectedIndex + 1) % 5;
                    this.bounceOffset = 10;
                } else if (key == -5) {
                    // Key -5 activates the highlighted entry directly; other keys in state 1 reach
                    // only the superclass handler.
                    System.out.println("No lam o day neeeeeeeeeeeeeeeeeeeeeeeeeee troi oi");
                    this.activateSelected();
                }
            }

        }
    }

    public final void pointerPressed(int x, int y) {
        if (!this.loading) {
            if (this.menuState == 0) {
                this.menuState = 1;
                // Taps install ActivateMenuAction and QuitAction as soft keys, while keys install
                // SelectMenuItemAction and CleanupAndQuitAction.
                this.setLeftAction("Ch\u1ecdn", new ActivateMenuAction(this));
                this.setRightAction("Tho\u00e1t", new QuitAction(this));
            } else if (this.menuState == 1) {
                boolean hit = false;

                // A press only selects; activation waits for a release on the same item. A press
                // outside every item goes to the superclass.
                for(int i = 0; i < this.itemRegions.length; ++i) {
                    if (this.itemRegions[i].contains(x, y)) {
                        hit = true;
                        this.selectedIndex = i;
                        this.bounceOffset = 10;
                        break;
                    }
                }

                if (!hit) {
                    super.pointerPressed(x, y);
                }
            }

        }
    }

    public final void pointerReleased(int x, int y) {
        if (!this.loading) {
            if (this.menuState == 1) {
                for(int i = 0; i < this.itemRegions.length; ++i) {
                    // Activates only if the release lands inside the item the press selected, so a
                    // release on another item does nothing; the superclass still gets every
                    // release in state 1.
                    if (this.itemRegions[i].contains(x, y) && this.selectedIndex == i) {
                        this.activateSelected();
                    }
                }

                super.pointerReleased(x, y);
            }

        }
    }

    private void activateSelected() {
        // Dispatches on selectedIndex: 0 and 1 run actions through runAction, 2 and 4 open dialogs
        // and 3 leaves through the platform; any other index does nothing.
        if (this.selectedIndex == 0) {
            this.runAction(new ResetGameAction(this));
        } else if (this.selectedIndex == 1) {
            this.runAction(new StartNetworkAction(this));
        } else if (this.selectedIndex == 2) {
            GameCanvas2.showDialog("Th\u00f4ng tin", "Tr\u00f2 ch\u01a1i H\u1ee9ng tr\u1ee9ng \u0111\u01b0\u1ee3c cung c\u1ea5p b\u1edfi cty Nova Studio. Trong game, b\u1ea1n h\u00e3y h\u1ee9ng th\u1eadt nhi\u1ec1u tr\u1ee9ng \u0111\u1ec3 c\u00f3 c\u01a1 h\u1ed9i \u0111\u1ea1t \u0111\u01b0\u1ee3c nh\u1eefng ph\u1ea7n th\u01b0\u1edfng gi\u00e1 tr\u1ecb. V\u00e0o www.gamehub.example/game \u0111\u1ec3 bi\u1ebft th\u00eam th\u00f4ng tin", "OK", null, new CloseDialogAction(this), null);
        } else if (this.selectedIndex == 4) {
            GameCanvas2.showDialog("Chat Ola", "Chat tr\u00ean \u0111i\u1ec7n tho\u1ea1i v\u00e0 m\u00e1y t\u00ednh v\u1edbi chi ph\u00ed c\u1ef1c th\u1ea5p. V\u1edbi 7000 k\u00fd t\u1ef1 g\u1edfi v\u00e0 nh\u1eadn, b\u1ea1n ch\u1ec9 m\u1ea5t ch\u01b0a t\u1edbi 100\u0111. Ngo\u00e0i ra c\u00f2n c\u00f3 th\u1ec3 ch\u1ee5p \u1ea3nh v\u00e0 g\u1edfi \u1ea3nh tho\u1ea3i m\u00e1i cho b\u1ea1n b\u00e8 tr\u00ean Yahoo, Ola. B\u1ea5m \"T\u1ea3i v\u1ec1\" \u0111\u1ec3 c\u00e0i \u0111\u1eb7t Ola mi\u1ec5n ph\u00ed cho \u0111i\u1ec7n tho\u1ea1i c\u1ee7a b\u1ea1n.", "T\u1ea3i v\u1ec1", "\u0110\u00f3ng", new DownloadAndExitAction(this), new CloseDialogAction(this));
        } else if (this.selectedIndex == 3) {
            // Asks the platform to open a page, waits one second, then ends the MIDlet; an
            // exception from any step is printed and the app keeps running.
            try {
                EggEggMIDlet.instance.platformRequest("http://game.ola.vn");
                Thread.sleep(1000L);
                EggEggMIDlet.instance.notifyDestroyed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void paint(Graphics g) {
        // While loading, only the transition and the centred wait text are drawn.
        if (this.loading) {
            GameCanvas2.drawTransition(g);
            TextDrawer.drawText(g, "Vui l\u00f2ng ch\u1edd...", this.width / 2, this.height / 2, 2);
        } else {
            super.paint(g);
            if (this.menuState != 0) {
                for(int i = 0; i < this.normalImages.length; ++i) {
                    // Each region is centred horizontally and sized to its normal image, so the
                    // highlighted item's bounce shift is not part of its touch area.
                    this.itemRegions[i].setLeft((GameCanvas2.screenWidth() - this.normalImages[i].getWidth()) / 2);
                    this.itemRegions[i].setWidth(this.normalImages[i].getWidth());
                    this.itemRegions[i].setTop(this.menuY + i * this.itemSpacing);
                    this.itemRegions[i].setHeight(this.normalImages[i].getHeight());
                }

                // Each paint flips the sign and cuts the magnitude by 2, so a shift of 10 settles
                // at 0 after five paints; the first drawn value is -8.
                if (this.bounceOffset != 0) {
                    if (this.bounceOffset > 0) {
                        this.bounceOffset = -this.bounceOffset + 2;
                    } else {
                        this.bounceOffset = -this.bounceOffset - 2;
                    }
                }

                // Set after the regions above, so those regions lag one paint behind this value.
                this.menuY = GameCanvas2.screenHeight() / 2 - 40;

                for(int i = 0; i < this.normalImages.length; ++i) {
                    if (i != this.selectedIndex) {
                        g.drawImage(this.normalImages[i], GameCanvas2.screenWidth() / 2, this.menuY + i * this.itemSpacing, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.drawImage(this.selectedImages[i], GameCanvas2.screenWidth() / 2 + this.bounceOffset, this.menuY + i * this.itemSpacing, Graphics.HCENTER | Graphics.TOP);
                    }
                }
            } else if (this.frameCount / 5 % 2 == 0) {
                // frameCount / 5 % 2 toggles every 5 frames, so the prompt shows for frames 0 to
                // 4, hides for 5 to 9, and so on.
                GameCanvas2.drawTextWithShadow(g, "Nh\u1ea5n ph\u00edm b\u1ea5t k\u00ec", GameCanvas2.screenWidth() / 2, 3 * GameCanvas2.screenHeight() / 4, 2);
            }

        }
    }

    public final void dispose() {
        System.out.println("All resource of main menu were del");
        super.dispose();

        // Clears the image references and requests garbage collection; paint in state 1 must not
        // run after this, because the image arrays are null.
        for(int i = 0; i < this.normalImages.length; ++i) {
            this.normalImages[i] = null;
            this.selectedImages[i] = null;
        }

        this.normalImages = null;
        this.selectedImages = null;
        System.gc();
    }

    // Lets the menu actions trigger the selected entry.
    static void activate(MainMenuScreen menu) {
        // activateSelected is private, so the menu actions reach it through this static bridge.
        menu.activateSelected();
    }
}
