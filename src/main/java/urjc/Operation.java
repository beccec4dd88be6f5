package urjc;

/** Clase para simplificar datos de un movimiento
 * 
 *
 */
public final class Operation implements Comparable<Operation> {
	private final String date;
	private final String detail;
	private final int amount;
	
	/** Constructor de movimiento
	 * 
	 * @param date Fecha
	 * @param detail Descripción
	 * @param amount Importe
	 */
	Operation(String date, String detail, int amount){
		this.date = date;
		this.detail = detail;
		this.amount = amount;
	}
	
	/** Obtención de la fecha
	 * 
	 * @return Fecha del movimiento en formato String
	 */
	public String getDate(){
		return date;
	}

	/** Obtención del detalle
	 * 
	 * @return Descripción del movimiento
	 */
	public String getDetail(){
		return detail;
	}

	/** Obtención del importe
	 * 
	 * @return Importe en Euros
	 */
	public int getAmount(){
		return amount;
	}

	@Override
	public int compareTo(Operation o) {
		// Orders by plain string comparison, so the order is chronological only when the dates use
		// a format that sorts as text, such as year-month-day.
		return date.compareTo(o.date);
	}
}
