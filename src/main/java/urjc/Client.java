package urjc;

import java.util.Random;

/** Clase de cliente para gestionar los importes del día y tarjeta.
 */
class Client {
	private int avaiable;
	private final long cardNumber;

	/** Constructor de Cliente.
	 * 
	 */
	public Client(long cardNumber) {
		Random r = new Random();
		this.cardNumber = cardNumber;
		double azar = r.nextDouble();
		// Tiered daily allowance, always below the bound: 70% get 0-499, 20% 0-199, 5% 0-99, the
		// last 5% 0-49.
		if (azar < 0.7)
			avaiable = r.nextInt(500);
		else if (azar < 0.9)
			avaiable = r.nextInt(200);
		else if (azar < 0.95)
			avaiable = r.nextInt(100);
		else
			avaiable = r.nextInt(50);
	}

	/** Obtenemos importe restante hoy del cliente
	 * 
	 * @return Importe restante
	 */
	public int getTodayAvaiable() {
		return avaiable;
	}

	/** Realizamos movimiento.
	 * 
	 * @param amount Importe del movimiento en euros
	 */
	public void substractAmount(int amount) {
		// No check here; callers pass the negated charge, so a negative argument raises the
		// allowance.
		avaiable -= amount;
	}
}
