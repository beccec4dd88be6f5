/*
 * Checks that sorting Operation objects orders them by date, using three records created out of
 * order.
 */
package urjc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class OperationTest {
	@Test
	void operationsSortByDate() {
		List<Operation> operations = new ArrayList<>(List.of(
				new Operation("2026-12-10", "Cobro", -20),
				new Operation("2026-01-05", "Ingreso", 100),
				new Operation("2026-06-30", "Cobro", -5)));
		// Expected order is January, June, December; sorting by amount or by detail would instead
		// put a Cobro first.
		Collections.sort(operations);
		assertEquals("Ingreso", operations.get(0).getDetail());
		assertEquals("2026-06-30", operations.get(1).getDate());
		assertEquals(-20, operations.get(2).getAmount());
	}
}
