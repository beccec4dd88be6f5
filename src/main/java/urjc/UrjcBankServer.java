package urjc;

import java.time.Instant;
import java.util.HashMap;
import java.util.Random;

import javax.naming.CommunicationException;

/** Esta clase simula la respuesta de un servidor a una aplicación bancaria, para poder realizar pruebas.
 * 
 *
 */
public final class UrjcBankServer {
	private final HashMap<Long, Client> clients = new HashMap<>();
	private final Random r = new Random();

	/** Función que simula el servicio de un servidor operaciones bancarias. El funcionamiento esperado es el siguiente, si el cliente
	 * y su tarjeta son correctas, se paga el importe especificado si hay saldo suficiente disponible hoy. En otro caso se deniega el pago.
	 *   
	 * @param cardNumber Identificador de tarjeta a cobrar, debe ser de 16 digitos.
	 * @param amount Importe a cobrar, debe ser negativo (entero)
	 * @return Devuelve el éxito o no al realizar el pago
	 * @throws CommunicationException No hay comunicación por problemas temporales con el servidor, debe volver a intentarse después.
	 */
	public boolean doOperation(long cardNumber, int amount) throws CommunicationException {
		//Simulamos errores de comunicación.
		possibleCommunicationError();
		// Checked before the lookup, so an invalid card never creates a client.
		if (!validCardNumber(cardNumber))
			return false;
		Client client = getClient(cardNumber);
		//Se deniega el cobro si no hay saldo disponible suficiente hoy.
		if (amount < 0 && (client.getTodayAvaiable() == 0 || client.getTodayAvaiable() < -amount))
			return false;
		// A charge of -30 lowers the allowance by 30; a positive amount skips the check above and
		// raises it.
		client.substractAmount(-amount);
		return true;
	}
	
	/** Parte del servicio del servidor bancario, que sirve para encontrar el cliente asociado a una tarjeta (o su saldo). Si la tarjeta no existe,
	 * lo crea, si no devuelve el existente.
	 * 
	 * @param cardNumber Tarjeta para encontrar el cliente
	 * @return Objeto cliente
	 */
	private Client getClient(long cardNumber){
		// A card's first use creates a client with a random allowance, which is then kept for this
		// server's lifetime.
		Client client = clients.get(cardNumber);
		if (client == null){
			client = new Client(cardNumber);
			clients.put(cardNumber, client);
		}
		return client;
	}
	static int contError = 0;
	/** Simula errores del servidor en determinados casos
	 * 
	 * @throws CommunicationException Cuando simula un error
	 */
	private void possibleCommunicationError() throws CommunicationException {
		if (!comunicationAvaiable())
			throw new CommunicationException("Unknown communication problem.");
	}
	
	/** Valida un número de tarjeta: debe tener 16 dígitos y su último grupo de 4 dígitos debe ser
	 * la suma de los otros tres grupos módulo 10000.
	 * 
	 * @param cardNumber Número de cuenta/tarjeta, Debe ser número de 16 digitos.
	 * @return Si la tarjeta es válida o no
	 */
	private boolean validCardNumber(long cardNumber) {
		long remaining = cardNumber;
		// Example: 1234567811118023 splits into 1234, 5678, 1111, 8023, and 1234+5678+1111 = 8023,
		// so it is valid.
		long group4 = remaining % 10000;
		remaining = remaining / 10000;
		long group3 = remaining % 10000;
		remaining = remaining / 10000;
		long group2 = remaining % 10000;
		remaining = remaining / 10000;
		long group1 = remaining;
		
		if (group4 != (group1 + group2 + group3) % 10000)
			return false;
		
		// Only 16-digit values pass this; negative numbers, whose groups come out negative, are
		// rejected here too.
		return (cardNumber > 999999999999999L && cardNumber < 10000000000000000L);
	}

	//Variables usadas por el servidor para simular cortes, interrupciones, y demás problemas de comunicación.
	private static long lastError = 0;
	private static long errorDuration = 0;

	/** Simula la comunicación fallando aletoriamente, un 1% de las veces y marcándo un intervalo de duración entre "error" y "error+errorDuration"
	 * para durante ese tiempo no haya comunicación y salten errores.
	 * @return Indica si hay comunicación
	 */
	public boolean comunicationAvaiable(){
		long now = Instant.now().getEpochSecond();
		//Ha habido error y estamos dentro del margen asociado con este.
		if (now > lastError && now < lastError + errorDuration){
			try {
				//Simulamos una espera en el servidor.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return false;
		}

		//Calculamos si hay error
		double azar = r.nextDouble();
		if (azar < 0.01){
			// Static fields, so one outage applies to every server instance.
			lastError = now;
			//Duración del corte en segundos (menos de un minuto)
			errorDuration = r.nextInt(60);
			return false;
		}
		//No pasa nada, hay comunicación.
		return true;
	}
}
