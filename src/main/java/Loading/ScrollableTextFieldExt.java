package Loading;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text area of wrapped rows that scroll 25 pixels at a time, with an optional scrollbar on the
 * right.
 */
public class ScrollableTextFieldExt {

	/*
	 * Public attributes. These should not be altered unless you know what you
	 * are doing.
	 */

	// width of the scrollbar
	public int scrollbarWidth = 4;
	// scrollbar height is calculated
	public int scrollbarHeight = 0;
	// scrollbar y position is calculated
	private int scrollbarY = 0;
	// color of the scrollbar (blue)
	public int scrollbarColor = 0xFF;
	// thickness of the border in pixel
	public int borderWidth = 1;
	// variable to define the border color (black)
	public int borderColor = 0x000000;
	// set the background color
	public int bgColor = 0xFFFFFF;
	// the default font
	public Font textFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	// variable to set the color of the text (black)
	public int textColor = 0x000000;
	// variable to set padding in between the text and the border of the
	// ScrollableTextField
	private int padding = 1;
	// variable to set the line spacing
	private int lineSpacing = 2;
	// variable to hold the height of the ScrollableTextField
	private int height = 0;

	/*
	 * Private variables.
	 */

	// x position of the scrollbar
	private int scrollbarX = 0;
	// view height - this is the ShowableTextField height - 2 borders - 2
	// paddings
	private int viewHeight = 0;
	// offset that is scrolled
	private int scrollOffset = 0;
	// height of the content that needs to be scrolled
	private int contentHeight = 0;
	// array that holds the text
	private String[] rows = null;
	private int originX;
	private int originY;

	/**
	 * Set the width and height of this text field.
	 * 
	 * @param width
	 *            The width in pixels.
	 * @param height
	 *            The height in pixels.
	 */
	public void setWidthHeight(int width, int height) {
		// variable to hold the height of the ScrollableTextField
		this.height = height;
		// x position of the scrollbar
		this.scrollbarX = width - 2 * this.borderWidth - 2 * this.padding
				- this.scrollbarWidth;
		// view height so that border and padding are excluded
		this.viewHeight = height - 2 * this.borderWidth - 2 * this.padding;
	}

	public void setXYCordinate(int x, int y) {
		this.originX = x;
		this.originY = y;
	}

	/**
	 * Paints the text field's text on the specified graphics context. Paints
	 * a scrollbar if the text does not fit the specified height.
	 * 
	 * @param g
	 */
	public void paint(Graphics g) {

		g.translate(originX, originY);

		// draw content from top to bottom

		g.setColor(this.textColor);
		g.setFont(textFont);

		g.translate(this.borderWidth + this.padding, this.borderWidth
				+ this.padding);

		if (this.rows != null) {
			for (int i = 0; i < this.rows.length; i++) {
				g.drawString(this.rows[i], 0, i
						* (this.textFont.getHeight() + this.lineSpacing)
						- this.scrollOffset, Graphics.TOP | Graphics.LEFT);
			}
		}

		// draw the scrollbar if necessary
		if (this.scrollbarHeight < this.height - 15) {
			g.setColor(this.scrollbarColor);
			g.fillRect(this.scrollbarX, this.scrollbarY, this.scrollbarWidth,
					this.scrollbarHeight);
		}

		g.translate(-(this.borderWidth + this.padding), -(this.borderWidth + this.padding));

		g.translate(-originX, -originY);
	}

	public void scrollDown() {
		scrollBy(25);
	}

	public void scrollUp() {
		scrollBy(-25);
	}

	private void scrollBy(int delta) {
		scrollOffset += delta;
		if (scrollOffset < 0) {
			scrollOffset = 0;
		} else if (scrollOffset > (contentHeight - viewHeight)) {
			// Clamps to the last full view; when content is shorter than the view the offset stays
			// zero.
			scrollOffset = Math.max(0, contentHeight - viewHeight);
		}
		// scrollbar position is the scrolled share of the content mapped
		// onto the view height
		this.scrollbarY = this.viewHeight * scrollOffset
				/ Math.max(1, this.contentHeight);
	}

	/**
	 * Set a multiline text for the ScrollableTextField
	 * 
	 * @param t
	 *            A String holding the multiline text.
	 */

	public void setText(String t) {
		System.out.println("setText "+t);
		// Rows are wrapped to the scrollbar x, so text never runs under the bar.
		this.rows = getTextRows(t.trim(), this.textFont, this.scrollbarX);
		this.contentHeight = this.rows.length
				* (this.lineSpacing + this.textFont.getHeight());
		// Bar height is the share of content visible, capped at the view height; text with no
		// rows gives the full view height.
		this.scrollbarHeight = (Math.min(this.viewHeight, this.viewHeight
				* this.viewHeight / Math.max(1, this.contentHeight)));
		this.scrollbarY = 0;
		this.scrollOffset = 0;
	}

	/**
	 * This is an extension to the getTextRows method. It uses the following
	 * concept:<br>
	 * <br>
	 * Keep adding words one by one until the maximum width is reached. It
	 * also considers the position of a "#"<br>
	 * <br>
	 * A "#" directly after a space ends the current line, and the next word
	 * starts on a new line.
	 * 
	 * 
	 * @param text
	 *            The string to split into an array.
	 * @param font
	 *            The font used for the calculations.
	 * @param maxWidth
	 *            The maximum width in pixels.
	 * @return An array of strings where each string is small enough to fit into
	 *         the width.
	 */
	public static String[] getTextRows(String text, Font font, int maxWidth) {

		int currentStart = 0;
		String str = "";
		String divStr = "#";
		Vector collector = new Vector();
		StringBuffer buff = new StringBuffer();
		int currentSpace = 0;
		// With no space at all the whole text is handled as one word.
		if ((currentSpace = text.indexOf(' ', currentStart)) == -1)
			currentSpace = text.length();

		int measuredWidth = 0;
		int spaceWidth = font.stringWidth(" ");
		while (currentSpace != -1) {
			String word = text.substring(currentStart, currentSpace);
			// character following the space, checked for the "#" mark; empty when none follows
			str = "";
			if (currentSpace < text.length() - 1)
				str = text.substring(currentSpace + 1, currentSpace + 2).trim();
			int myWidth = (font.stringWidth(word));
			measuredWidth += myWidth;
			if (buff.length() > 0)
				measuredWidth += spaceWidth;

			// or if the "#" mark is found
			if ((buff.length() > 0 && measuredWidth > maxWidth)
					|| divStr.equalsIgnoreCase(str)) {
				// the word before the "#" mark ends the current line
				if (divStr.equalsIgnoreCase(str)) {
					if (buff.length() > 0)
						buff.append(' ');
					buff.append(word);
				}
				collector.addElement(buff.toString());
				buff.setLength(0);
				if (!divStr.equalsIgnoreCase(str))
					buff.append(word);
				// The new line's width starts with the word that opened it, or from zero after a
				// "#" break, which leaves the new line empty.
				measuredWidth = divStr.equalsIgnoreCase(str) ? 0 : myWidth;
			} else {
				if (buff.length() > 0)
					buff.append(' ');

				buff.append(word);

			}
			if (currentSpace == text.length())
				break;

			// skip the "#" mark when continuing
			if (divStr.equalsIgnoreCase(str))
				currentStart = currentSpace + 2;
			else
				currentStart = currentSpace + 1;

			if ((currentSpace = text.indexOf(' ', currentStart)) == -1)
				currentSpace = text.length();
		}

		if (buff.length() > 0)
			collector.addElement(buff.toString());
		String[] result = new String[collector.size()];
		collector.copyInto(result);
		return result;
	}

}
