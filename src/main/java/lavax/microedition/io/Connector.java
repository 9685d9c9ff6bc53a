package lavax.microedition.io;

import java.io.IOException;

import javax.microedition.io.Connection;

// Opens connections through the host's javax.microedition.io.Connector.
public final class Connector {

    private Connector() {
    }

    public static Connection open(String name) throws IOException {
        return javax.microedition.io.Connector.open(name);
    }
}
