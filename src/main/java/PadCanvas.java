import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A 3x4 grid: the top three rows are samples 0-8; the bottom row holds previous MIDI, exit and
 * next MIDI.
 */
public final class PadCanvas extends Canvas {

	private int width, height;  // нужно для заливки фона
	private int columns = 3;  // количество столбцов в сетке
	private int rows = 4;  // количество строк
	/**
	 * A cell index is column + row * columns, so cells run 0-11.
	 */
	private int selected;  // индекс нажатой ячейки сетки, -1 если ничего не нажато
	private int keyCode;  // последний код нажатой клавиши
	private PlayerBank wavBank, midiBank;  // бэнк это как массив и как игрок
	/**
	 * Must stay within the length of midiNames; the wrap-around in selectCell uses 0 and 4.
	 */
	private int midiTrack = 0;  // номер текущего MIDI-трека, 0-4
	private int lastPad = 0;  // номер последнего пэда для корректной отработки прерывания одной записи другой
	private int glyphDivX = 8, glyphDivY = 8;  // на сколько частей делится ячейка по X и по Y при рисовании глифа
	/**
	 * Each glyph is groups of four digits x0 y0 x1 y1 in eighths of a cell, ending with 'Z'.
	 * "11777117Z" draws (1,1)-(7,7) and (7,1)-(1,7), which is a cross.
	 */
	private String[] glyphs = {
			"11777117Z",  // крест (выход)														 0
			"24616724Z",  // назад ◄																 1
			"64212764Z",  // вперёд ►															 2
			"162716252536273641366441Z"  // отметка нажатой ячейки										 3
	};
	private String[] midiNames = {  // имена MIDI-файлов в ресурсах
			"1.mid",
			"2.mid",
			"3.mid",
			"4.mid",
			"5.mid"
	};
	private String[] wavNames = {
			"4.wav",
			"5.wav",
			"6.wav",
			"7.wav",
			"8.wav",
			"9.wav",
			"10.wav",
			"11.wav",
			"12.wav",
	};
	
	/**
		* Это конструктор. Он включает полноэкранный режим, запоминает размеры экрана и создаёт банки игроков.
		*/
		public PadCanvas() {
    	setFullScreenMode(true);
    	width = getWidth(); height = getHeight();
    	wavBank = new PlayerBank(wavNames, "audio/x-wav", wavNames.length);  // Создаём экземпляры игроков, задаём типы аудиоданных и количество элементов в массиве
    	midiBank = new PlayerBank(midiNames, "audio/midi", midiNames.length);
    	selected = -1;  // По умолчанию, никакой ячейки не выделено, поэтому мы записываем в selected отрицательный результат, который затем используем как условие
			repaint();
    }
	
    /**
    	* Это наша разметка клеток сетки в виде таблицы. Сначала мы заливаем чёрным весь экран
    	* В цикле мы рисуем через каждые 1/х и 1/y, где x - количество столбцов, y - количество строк
    	*/
    public final void paint(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, width, height);
			g.setColor(0x00FF00);  // линии сетки рисуем зелёным
      for (int i = 1; i < rows; ++i)
      	g.drawLine(0, i * getHeight() / rows, getWidth(), i * getHeight() / rows);
      for (int i = 1; i < columns; ++i)
      	g.drawLine(i * getWidth() / columns, 0, i * getWidth() / columns, getHeight());
      g.setColor(0xFF0000);  // глифы рисуем красным
      // Only the top three rows can show the mark; the bottom row always shows its fixed glyphs.
      for (int i = 0; i < rows - 1; ++i)
      	for (int j = 0; j < columns; ++j)
      		if (selected == j + i * columns && selected >= 0)  // отмечаем нажатую клетку, иначе курсор не будет видно
		      	drawGlyph(g, 3, j * getWidth() / columns, i * getHeight() / rows, getWidth() / columns, getHeight() / rows);  // Вызываем метод отрисовки глифа, далее в коде
      // Glyph order matches the meaning of cells 9, 10 and 11 in selectCell.
      drawGlyph(g, 1, 0 * getWidth() / columns, 3 * getHeight() / rows, getWidth() / columns, getHeight() / rows); // так мы добавляем свои глифы, последние числа - размер клетки
      drawGlyph(g, 0, 1 * getWidth() / columns, 3 * getHeight() / rows, getWidth() / columns, getHeight() / rows);
      drawGlyph(g, 2, 2 * getWidth() / columns, 3 * getHeight() / rows, getWidth() / columns, getHeight() / rows);
    }

    public final void keyPressed(int k){
      keyCode = k;  // если нам понадобится зачем-то снаружи
      // Keys 1-9 map to cells 0-8, while *, 0 and # map to 9, 10 and 11, so the keypad matches the
      // grid layout.
      switch (keyCode) {
      	case -7:  // Right Soft Key
      	case -6:  // Left Soft Key
      	case -5:  // Fire (OK)
      		AKAIMidlet.instance.destroyApp(true);
      		break;
      	case KEY_POUND:
      		selectCell(11);
      		break;
      	case KEY_STAR:
      		selectCell(9);
      		break;
      	case KEY_NUM0:
      		selectCell(10);
      		break;
      	case KEY_NUM1:
      		selectCell(0);
      		break;
      	case KEY_NUM2:
      		selectCell(1);
      		break;
      	case KEY_NUM3:
      		selectCell(2);
      		break;
      	case KEY_NUM4:
      		selectCell(3);
      		break;
      	case KEY_NUM5:
      		selectCell(4);
      		break;
      	case KEY_NUM6:
      		selectCell(5);
      		break;
      	case KEY_NUM7:
      		selectCell(6);
      		break;
      	case KEY_NUM8:
      		selectCell(7);
      		break;
      	case KEY_NUM9:
      		selectCell(8);
      		break;
      	default:
      		break;
			}
    }
    

    public final void pointerPressed(int x, int y) {
    	// On a 240x320 screen a cell is 80x80, so a tap at (170, 250) gives 2 + 3 * 3 = 11, which
    	// is next MIDI.
    	selectCell(x * columns / getWidth() + (y * rows / getHeight()) * columns);  // Номер ячейки по её столбцу и строке: столбец + строка*3
		}
    
    /**
     * The mark is shown only while a key or the pointer is held down.
     */
    public final void keyReleased(int k) {  // Алгоритм такой: как только перестаём нажимать, снимаем выделение и перерисовываем
    	selected = -1;
    	repaint();
		}
    
    public final void pointerReleased(int x, int y) {
    	selected = -1;
    	repaint();
		}
    
    private void drawGlyph(Graphics g, int i, int x0, int y0, int gx, int gy) {  // номер глифа, левый верхний угол и размер клетки
      // The string length must be a multiple of four plus the final 'Z', or charAt runs past the
      // end.
      for (int j = 0; glyphs[i].charAt(j) != 'Z'; j += 4)  // Из объекта String берём i-ую надпись, из неё j-ый символ (Tuple: (x0,y0),(x1,y1)), пока не встретим Z
   			g.drawLine(x0 + (glyphs[i].charAt(j    ) - '0') * gx / glyphDivX,
   								 y0 + (glyphs[i].charAt(j + 1) - '0') * gy / glyphDivY,
   								 x0 + (glyphs[i].charAt(j + 2) - '0') * gx / glyphDivX,
   								 y0 + (glyphs[i].charAt(j + 3) - '0') * gy / glyphDivY); // вычитание '0' переводит символ цифры в её значение
    }
    
    
    private void selectCell(int j) {  // метод который отрабатывает пришедшие из *Pressed значения из сетки или кнопок
    	// Stopping the previous sample first means a new pad cuts off the one still sounding.
    	if (j >= 0 && j < 9) {
    		selected = j;
      	wavBank.stop(lastPad);
      	wavBank.stop(j);
      	// The count is ignored here because setLoop is false.
      	wavBank.play(j, -1, false);
		    lastPad = j;
		    repaint();
    	}
      switch (j) {
      	case 9:  // *
        	midiBank.stop(midiTrack);
        	--midiTrack;
        	// Wraps from 0 to 4 so * cycles backwards through the five tracks.
        	if (midiTrack < 0) midiTrack = 4;
        	// Each MIDI track is set to play 10 times.
        	midiBank.play(midiTrack, 10, true);
      		break;
      	case 10: // 0
      		AKAIMidlet.instance.destroyApp(true);
      		break;
      	case 11: // #
        	midiBank.stop(midiTrack);
        	++midiTrack;
        	if (midiTrack > 4) midiTrack = 0;
        	midiBank.play(midiTrack, 10, true);
      		break;
      	default:
      		break;
      }
    }
}
