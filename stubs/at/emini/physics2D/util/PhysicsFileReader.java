package at.emini.physics2D.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Stand-in for the physics library's world-file reader (replacement written for this game). It
 * reads a world file from the MIDlet's resources in this replacement's own plain text format, one
 * item a line, words separated by spaces; blank lines and lines starting with # are skipped:
 *
 * <pre>
 * circle SHAPE_ID X Y RADIUS [dynamic]
 * box SHAPE_ID X Y WIDTH HEIGHT [dynamic]
 * spring BODY BODY
 * </pre>
 *
 * X and Y are the centre in pixels of the 240-wide field, y growing downwards; bodies are static
 * unless marked dynamic, and a spring joins two bodies named by their place in the file, from 0.
 */
public class PhysicsFileReader {

	private final Vector lines = new Vector();

	public PhysicsFileReader(String resourcePath) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					PhysicsFileReader.class.getResourceAsStream(resourcePath), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0 && !line.startsWith("#")) {
					lines.addElement(line.split("\\s+"));
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException("cannot read " + resourcePath, e);
		}
	}

	/**
	 * The words of the next item, or null after the last.
	 */
	public String[] next() {
		if (lines.isEmpty()) {
			return null;
		}
		String[] item = (String[]) lines.firstElement();
		lines.removeElementAt(0);
		return item;
	}
}
