/*
 * Fixes the transaction code to 1341 on the shared Tx134xRequest builder.
 */
package cfca.payment.api.tx;

public class Tx1341Request extends Tx134xRequest {

	public Tx1341Request() {
		super();
		this.txCode = "1341";
	}

}
