package Loading;

import java.util.TimerTask;

/**
 * Timer task that repaints the loading canvas each time it runs.
 */
final class RepaintTask extends TimerTask {

	/**
	 * Canvas repainted on each timer run.
	 */
	private LoadingCanvas canvas;

	public RepaintTask(LoadingCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		canvas.repaint();
	}

}
