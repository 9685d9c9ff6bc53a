package unnamed;

// What a soft key, a dialog's button or a screen's runAction does.
public abstract class Action {
    public abstract void execute();
}
