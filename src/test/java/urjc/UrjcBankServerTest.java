/*
 * Tests UrjcBankServer.doOperation on three things: charges within the day's available balance,
 * refusal of invalid card numbers, and the occasional simulated CommunicationException. Two tests
 * go through operate, which retries until a call gets through.
 */
package urjc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.naming.CommunicationException;

import org.junit.jupiter.api.Test;

class UrjcBankServerTest {
	private static final long VALID_CARD = 1234567890125924L;

	private final UrjcBankServer server = new UrjcBankServer();

	/** Realiza la operación reintentando mientras dure un corte simulado. */
	private boolean operate(long card, int amount) throws InterruptedException {
		while (true) {
			try {
				return server.doOperation(card, amount);
			} catch (CommunicationException e) {
				Thread.sleep(500);
			}
		}
	}

	@Test
	void chargePaysWhileTodayAvaiableCoversIt() throws InterruptedException {
		//El cliente empieza con 0 a 499 disponibles hoy.
		assertTrue(operate(VALID_CARD, 1000));
		assertTrue(operate(VALID_CARD, -1000));
		// After depositing and spending 1000, only the initial 0 to 499 remains, which cannot
		// cover 500.
		assertFalse(operate(VALID_CARD, -500));
	}

	@Test
	void invalidCardsAreRefused() throws InterruptedException {
		assertFalse(operate(1234567890125925L, 1000));
		//Los grupos suman bien, pero no tiene 16 dígitos.
		assertFalse(operate(1000000000001L, 1000));
	}

	@Test
	void communicationFailsSometimes() {
		boolean failed = false;
		// The 10000-call cap ends the loop; the test fails only if no call throws.
		for (int i = 0; i < 10000 && !failed; i++) {
			try {
				server.doOperation(VALID_CARD, 1);
			} catch (CommunicationException e) {
				failed = true;
			}
		}
		assertTrue(failed);
	}
}
