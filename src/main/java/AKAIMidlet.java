import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet entry point; it only creates the pad screen and shows it.
 */
public final class AKAIMidlet extends MIDlet {

	/**
	 * Set in the constructor, so it is reachable only after the system has created the MIDlet.
	 */
	public static AKAIMidlet instance;  // Это нужно, чтобы из Canvas'а можно было получать доступ к методам MIDlet	
	private Display display;  // Дисплей это класс непосредственного отображения различных элементов
	private PadCanvas canvas;  // Это холст, на нём графика (сам GUI), обработка нажатий и управление PlayerBank'ами

	public AKAIMidlet() {  // В конструкторе (метод с именем класса) мы задаём экземпляр класса MIDlet как instance, и получаем текущий экран как display
		instance = this;
    display = Display.getDisplay(this);
  }

  /**
   * The canvas is built on the first call only, so resuming after a pause keeps its players.
   */
  public final void startApp() {
		if (canvas == null) canvas = new PadCanvas();  // Создаём нашу канву
		display.setCurrent(canvas);  // И делаем её текущей
  }

  public final void pauseApp() {	}

  public final void destroyApp(boolean unconditional) {
		// Tells the system the MIDlet has finished; it is called from the canvas, not only by the
		// system.
		notifyDestroyed();  // Сообщаем системе, что мидлет завершён
		System.gc();  // Просим сборщик мусора освободить память
  }
}
