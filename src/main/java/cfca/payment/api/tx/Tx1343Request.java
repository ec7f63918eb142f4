/*
 * Fixes the transaction code to 1343, the unfreeze request, on Tx134xRequest.
 */
package cfca.payment.api.tx;

/**
 * 解冻请求实体
 */
public class Tx1343Request extends Tx134xRequest {

	public Tx1343Request() {
		super();
		this.txCode = "1343";
	}

}
