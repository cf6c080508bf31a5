import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
	*	Этот класс предназначен для создания массивов из игроков и для интерфейса с ними
	*	Сами аудиоданные (wav и mid) лежат в ресурсах
	*	
	* Конструктор принимает массив имён, тип данных и длину массива
	*/
public final class PlayerBank {
	
	/**
	 * An entry stays null if its resource failed to load or was not a supported format; play and
	 * stop then do nothing for it.
	 */
	private Player[] players;  // Это и есть массив типа класса (!)
	
	/**
	 * kitLength must not exceed fileNames.length. Every player is realized and prefetched now, so
	 * start() has less work to do when a pad is pressed.
	 */
	public PlayerBank(String[] fileNames, String fileType, int kitLength) { // Создаёт массив из игроков
		players = new Player[kitLength];
		for (int i = 0; i < kitLength; i++) {
  		try {
  			players[i] = Manager.createPlayer(getClass().getResourceAsStream("/" + fileNames[i]), fileType);
  			players[i].realize();  // Захватить ресурсы, необходимые Player'у для исполнения
  			players[i].prefetch();  // Считать медиаконтент заранее
  		} catch (MediaException e) {
  			e.printStackTrace();
  		} catch (IOException e) {
  			e.printStackTrace();
  		}
  	}
  }
	
	public final void play(int index, int count, boolean setLoop) {  // Проигрывательный метод, в котором мы регулируем количество повторений и ошибки
  	if (players[index] == null) return;
  	try {
  		// In MMAPI a count of -1 means loop forever; a count of 0 is not allowed.
  		if (setLoop) players[index].setLoopCount(count);
    	players[index].start();  // Начать воспроизведение
  	} catch (MediaException e) {
  		e.printStackTrace();
  	}
  }
	
	public final void stop(int index) {  // Останавливаем трек и освобождаем его ресурсы
		if (players[index] == null) return;
		try {
    	players[index].stop();  // Остановить воспроизведение
    	// Deallocate releases what prefetch acquired; the next start() has to acquire it again
    	// before playing.
    	players[index].deallocate();  // Дать команду отпустить все занятые ресурсы
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
}
