/*
 * Two helpers: nearest-neighbour scaling of an image through its ARGB pixel array, and an integer
 * percentage.
 */
package Loading;

import javax.microedition.lcdui.Image;

public class CommanFunctions {

    
    public static Image scale(Image src, int dw, int dh) {
        try {

            int sw = src.getWidth();
            int sh = src.getHeight();

            int[] rgb = new int[sw * sh];
            src.getRGB(rgb, 0, sw, 0, 0, sw, sh);
            int[] rgb2 = new int[dw * dh];

            // nearest-neighbour resampling
            for (int y = 0; y < dh; y++) {
                // Index of the source row's start: with sh 100 and dh 50, output row 10 reads
                // source row 20, times sw.
                int sy = y * sh / dh * sw;
                int k = y * dw;
                for (int x = 0; x < dw; x++) {
                    rgb2[k + x] = rgb[sy + x * sw / dw];
                }
            }

            return Image.createRGBImage(rgb2, dw, dh, true);
        } catch (Exception e) {
            // On any exception or error, such as failing to allocate the pixel arrays, the
            // unscaled source is returned.
            return src;
        } catch (Error e) {
            return src;
        }

    }

    public static int getPercentage(int value, int percentage) {
        // Multiplies first, then truncates: 250 at 15 gives 37.
        return value * percentage / 100;
    }
}
