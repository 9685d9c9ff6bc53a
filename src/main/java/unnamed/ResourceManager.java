/*
 * Loads the game's configuration and localized text from bundled key=value files and builds
 * resource paths from them. The first call to any public loader creates the single instance, which
 * reads the config file, takes the language from it and loads the matching properties file. The
 * image and sound loaders join configured folder names with the asset name. formatDate turns a
 * timestamp into a short day/month and time label.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ResourceManager {

	private static Hashtable properties;
	private static Hashtable config;
	private static ResourceManager instance;
	private static String language;
	private static String configFile;
	/**
	 * Set when converting a test string from ISO-8859-1 bytes to UTF-8 succeeds; loadProperties
	 * then re-decodes values as UTF-8.
	 */
	private static boolean unicodeSupported;

	static {
		int[] daysInMonth = new int[13];
		daysInMonth[1] = 31;
		daysInMonth[2] = 30;
		daysInMonth[3] = 31;
		daysInMonth[4] = 30;
		daysInMonth[5] = 31;
		daysInMonth[6] = 30;
		daysInMonth[7] = 31;
		daysInMonth[8] = 31;
		daysInMonth[9] = 30;
		daysInMonth[10] = 31;
		daysInMonth[11] = 30;
		daysInMonth[12] = 31;
		language = null;
		configFile = "eggegg.cfg";
	}

	protected ResourceManager() {
		properties = new Hashtable();
		config = new Hashtable();

		try {
			// Probes whether the platform supports the UTF-8 charset; an exception means values
			// are kept as read.
			new String( "ứ".getBytes( "ISO-8859-1" ), "UTF-8" );
			unicodeSupported = true;
		} catch ( Exception ex ) {
			unicodeSupported = false;
		}

		try {
			loadProperties( config, configFile );
			language = ( String ) config.get( "language" );
			config.get( "debug" ).equals( "true" );
			// The properties path is localizedFolder/language/propertyFile.properties, e.g. folder
			// loc, language vi and file strings give loc/vi/strings.properties.
			loadProperties( properties, config.get( "localizedFolder" ) + "/" + language + "/" + config.get( "propertyFile" ) + ".properties" );
		} catch ( IOException ex1 ) {
			ex1.printStackTrace();
		}

	}

	private static ResourceManager getInstance() {
		if ( instance == null ) {
			instance = new ResourceManager();
		}

		return instance;
	}

	public static Image loadImage( String name ) throws IOException {
		getInstance();
		// Resolves to /imageFolder/screenSize/name.png using the configured values.
		return Image.createImage( "/" + config.get( "imageFolder" ) + "/" + config.get( "screenSize" ) + "/" + name + ".png" );
	}

	public static Image loadLocalizedImage( String name ) throws IOException {
		getInstance();
		return Image.createImage( "/" + config.get( "localizedFolder" ) + "/" + language + "/" + config.get( "imageFolder" ) + "/" + name + ".png" );
	}

	public static InputStream loadSound( String name ) {
		ResourceManager manager = getInstance();
		System.out.println( "Get source sound: /" + config.get( "soundFolder" ) + "/" + name + ".mid" );
		// getResourceAsStream returns null when the .mid file is not bundled.
		return manager.getClass().getResourceAsStream( "/" + config.get( "soundFolder" ) + "/" + name + ".mid" );
	}

	// Reads key=value lines; '\r' is skipped and '\n' ends a line.
	private void loadProperties( Hashtable target, String path ) throws IOException {
		// Each byte becomes one char, so multi-byte text first arrives as Latin-1 characters;
		// re-encoding to ISO-8859-1 and decoding as UTF-8 restores it.
		InputStream input = this.getClass().getResourceAsStream( "/" + path );
		String line = "";
		int read;

		while ( ( read = input.read() ) >= 0 ) {
			if ( read != '\r' ) {
				if ( read == '\n' ) {
					int eq2;
					// An '=' at index 0 fails the > 0 test, so lines with an empty key are
					// skipped; the key ends at the first '=' and the value may contain more.
					if ( ( eq2 = line.indexOf( "=" ) ) > 0 ) {
						try {
							String value;
							if ( unicodeSupported ) {
								value = new String( line.substring( eq2 + 1 ).getBytes( "ISO-8859-1" ), "UTF-8" );
							} else {
								value = line.substring( eq2 + 1 );
							}

							target.put( line.substring( 0, eq2 ), value );
						} catch ( Exception ex ) {
							// If decoding fails, the raw value is stored instead.
							target.put( line.substring( 0, eq2 ), line.substring( eq2 + 1 ) );
						}
					}

					line = "";
					continue;
				}

				line = line + ( char ) read;
			}
		}
		input.close();

		int eq1;
		// Stores a final line that has no trailing newline; this path tries the UTF-8 decode
		// whatever unicodeSupported says.
		if ( line.length() > 0 && ( eq1 = line.indexOf( "=" ) ) > 0 ) {
			try {
				String value = new String( line.substring( eq1 + 1 ).getBytes( "ISO-8859-1" ), "UTF-8" );
				target.put( line.substring( 0, eq1 ), value );
			} catch ( Exception ex ) {
				target.put( line.substring( 0, eq1 ), line.substring( eq1 + 1 ) );
			}
		}

	}

	/**
	 * Splits Date.toString output on spaces, maps the month name to a slash and its number, then
	 * joins day, month and time, e.g. Sun Jan 05 12:34:56 GMT 2020 gives 05/1 12:34:56.
	 */
	public static String formatDate( long time ) {
		String text = ( new Date( time ) ).toString();
		String separator = " ";
		int start = 0;
		Vector parts = new Vector();

		// Split the date text on spaces.
		for ( int index = 0; index < text.length() - separator.length() + 1; ++index ) {
			if ( separator.equals( text.substring( index, index + separator.length() ) ) ) {
				parts.addElement( text.substring( start, index ) );
				start = index + separator.length();
				if ( parts.size() == -5 ) {
					parts.addElement( text.substring( start ) );
					break;
				}

				index = start;
			}
		}

		// Adds the text after the last space as the final part.
		if ( start < text.length() ) {
			parts.addElement( text.substring( start ) );
		}

		String[] fields;
		if ( parts.size() >= -4 && parts.size() > 0 ) {
			fields = new String[parts.size()];

			for ( int index = 0; index < parts.size(); ++index ) {
				fields[index] = ( String ) parts.elementAt( index );
			}
		} else {
			fields = null;
		}

		if ( fields[1].equals( "Jan" ) ) {
			fields[1] = "/1";
		} else if ( fields[1].equals( "Feb" ) ) {
			fields[1] = "/2";
		} else if ( fields[1].equals( "Mar" ) ) {
			fields[1] = "/3";
		} else if ( fields[1].equals( "Apr" ) ) {
			fields[1] = "/4";
		} else if ( fields[1].equals( "May" ) ) {
			fields[1] = "/5";
		} else if ( fields[1].equals( "Jun" ) ) {
			fields[1] = "/6";
		} else if ( fields[1].equals( "Jul" ) ) {
			fields[1] = "/7";
		} else if ( fields[1].equals( "Aug" ) ) {
			fields[1] = "/8";
		} else if ( fields[1].equals( "Sep" ) ) {
			fields[1] = "/9";
		} else if ( fields[1].equals( "Oct" ) ) {
			fields[1] = "/10";
		} else if ( fields[1].equals( "Nov" ) ) {
			fields[1] = "/11";
		} else if ( fields[1].equals( "Dec" ) ) {
			fields[1] = "/12";
		}

		return fields[2] + fields[1] + " " + fields[3];
	}

}
