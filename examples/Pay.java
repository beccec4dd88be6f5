import javax.naming.CommunicationException;

import urjc.UrjcBankServer;

/** Ejemplo: realiza en orden los cobros/ingresos dados como pares TARJETA IMPORTE en un mismo servidor
 * e imprime lo que devuelve cada operación. Ante un corte de comunicación espera y reintenta.
 */
public class Pay {
	public static void main(String[] args) throws InterruptedException {
		UrjcBankServer server = new UrjcBankServer();
		// An odd trailing argument is ignored.
		for (int i = 0; i + 1 < args.length; i += 2) {
			long card = Long.parseLong(args[i]);
			int amount = Integer.parseInt(args[i + 1]);
			// Only communication failures are retried, with the same pair; a malformed number ends
			// the program.
			while (true) {
				try {
					System.out.println(card + " " + amount + " -> " + server.doOperation(card, amount));
					break;
				} catch (CommunicationException e) {
					System.out.println(e.getMessage());
					Thread.sleep(1000);
				}
			}
		}
	}
}
