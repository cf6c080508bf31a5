import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts AKAIMidlet inside MicroEmulator, as the emulator starts it from the JAR.
 */
public class AKAIMidletTest {

	/** Starts a new MIDlet and waits until the emulator shows its screen. */
	static PadCanvas start() throws Exception {
		Headless.main(new String[] {"--usesystemclassloader", "AKAIMidlet"});
		Displayable current;
		// Polls every 20 ms and gives up after 250 tries, about 5 seconds.
		for (int wait = 0; (current = Display.getDisplay(AKAIMidlet.instance).getCurrent()) == null; wait++) {
			assertTrue("the MIDlet shows a screen", wait < 250);
			Thread.sleep(20);
		}
		return (PadCanvas) current;
	}

	/** The players of the canvas's bank wavBank or midiBank. */
	static Player[] players(PadCanvas canvas, String bank) throws Exception {
		// Both fields are private, so they are read by reflection.
		Field field = PadCanvas.class.getDeclaredField(bank);
		field.setAccessible(true);
		Object playerBank = field.get(canvas);
		field = PlayerBank.class.getDeclaredField("players");
		field.setAccessible(true);
		return (Player[]) field.get(playerBank);
	}

	@Test
	public void startShowsThePadsWithEveryPlayerLoaded() throws Exception {
		PadCanvas canvas = start();
		for (String bank : new String[] {"wavBank", "midiBank"}) {
			Player[] players = players(canvas, bank);
			// The WAV bank holds one player per pad, 9 in all, and the MIDI bank holds 5 tracks.
			assertEquals(bank.equals("wavBank") ? 9 : 5, players.length);
			for (int i = 0; i < players.length; i++) assertNotNull(bank + " " + i, players[i]);
		}
	}

	@Test
	public void zeroBottomMiddleCellSoftKeysAndFireExit() throws Exception {
		for (int input : new int[] {'0', -5, -6, -7, 0}) {  // 0, no key code, stands for a tap
			// Each input exits the MIDlet, so every case starts a fresh one.
			PadCanvas canvas = start();
			AKAIMidlet midlet = AKAIMidlet.instance;
			if (input == 0) canvas.pointerPressed(canvas.getWidth() / 2, canvas.getHeight() - 1);
			else canvas.keyPressed(input);
			// After an exit, the bridge no longer reports the MIDlet started for this case.
			assertNotSame("input " + input, midlet, MIDletBridge.getCurrentMIDlet());
		}
	}
}
