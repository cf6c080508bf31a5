import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the started MIDlet's canvas as the emulator does. In MicroEmulator a pad sounds on its
 * first press only, so each pad's sound is awaited once.
 */
public class PadCanvasTest {

	static PadCanvas canvas;
	static int width, height;

	@BeforeClass
	public static void start() throws Exception {
		canvas = AKAIMidletTest.start();
		width = canvas.getWidth();
		height = canvas.getHeight();
	}

	/** The cells of the top three rows, 0-8, that show the red mark. */
	static String marked() {
		Image image = Image.createImage(width, height);
		canvas.paint(image.getGraphics());
		int[] rgb = new int[width * height];
		image.getRGB(rgb, 0, width, 0, 0, width, height);
		String cells = "";
		for (int cell = 0; cell < 9; cell++) {
			// Three columns and four rows. With width 240, cell 5 starts at x 160, one quarter of
			// the way down.
			int x0 = cell % 3 * width / 3, y0 = cell / 3 * height / 4;
			boolean red = false;
			// Each cell's first pixel row and column are skipped.
			for (int y = y0 + 1; y < y0 + height / 4; y++)
				for (int x = x0 + 1; x < x0 + width / 3; x++)
					red |= (rgb[x + y * width] & 0xFFFFFF) == 0xFF0000;
			if (red) cells += cell;
		}
		return cells;
	}

	@Test
	public void padsPlayTheirSampleAndShowTheMarkWhileHeld() throws Exception {
		Player[] pads = AKAIMidletTest.players(canvas, "wavBank");
		final boolean[] sounded = new boolean[9];
		for (int i = 0; i < 9; i++) {
			final int pad = i;
			pads[i].addPlayerListener(new PlayerListener() {
				public void playerUpdate(Player player, String event, Object data) {
					// Any player event marks the pad and wakes waiters under the same lock.
					synchronized (sounded) { sounded[pad] = true; sounded.notifyAll(); }
				}
			});
		}
		// The rightmost pixel of the top row is pad 2, as the grid is drawn.
		canvas.pointerPressed(width - 1, 0);
		assertEquals("2", marked());
		awaitSound(sounded, 2);
		canvas.pointerReleased(width - 1, 0);
		assertEquals("", marked());
		for (int pad = 0; pad < 9; pad++) {
			// Keys '1' to '9' map to pads 0 to 8.
			canvas.keyPressed('1' + pad);
			assertEquals("" + pad, marked());
			awaitSound(sounded, pad);
			canvas.keyReleased('1' + pad);
			assertEquals("", marked());
		}
	}

	/** A pad's player reports endOfMedia once its started sample has stopped. */
	static void awaitSound(boolean[] sounded, int pad) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		synchronized (sounded) {
			while (!sounded[pad] && System.currentTimeMillis() < end) sounded.wait(100);
		}
		assertTrue("pad " + pad + " sounded", sounded[pad]);
	}

	@Test
	public void hashStarAndBottomCornersSwitchLoopingTracksWithWrapAround() throws Exception {
		Player[] tracks = AKAIMidletTest.players(canvas, "midiBank");
		canvas.keyPressed('#');
		assertPlaying(tracks, 1);
		Thread.sleep(2000);  // longer than track 2, so it has looped
		assertPlaying(tracks, 1);
		// Bottom-left steps back, here from track 1 to track 0.
		canvas.pointerPressed(0, height - 1);
		assertPlaying(tracks, 0);
		long stopped = tracks[1].getMediaTime(), playing = tracks[0].getMediaTime();
		Thread.sleep(300);
		// The stopped track keeps its position while the new one advances.
		assertEquals(stopped, tracks[1].getMediaTime());
		assertTrue(tracks[0].getMediaTime() > playing);
		// '*' from track 0 wraps back to track 4, and bottom-right from track 4 wraps to track 0.
		canvas.keyPressed('*');
		assertPlaying(tracks, 4);
		canvas.pointerPressed(width - 1, height - 1);
		assertPlaying(tracks, 0);
	}

	static void assertPlaying(Player[] tracks, int track) {
		for (int i = 0; i < tracks.length; i++)
			assertEquals("track " + i, i == track, tracks[i].getState() == Player.STARTED);
	}
}
