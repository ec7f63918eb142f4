package cfca.payment.api.vo;

/**
 * 招商银行订单结算记录
 */
public class CmbOrderSettlement extends MarketOrderSettlement {
	/**
	 * Never null, so a reply's account fields can be set on it directly.
	 */
	private CmbUserAccountInfo userAccountInfo = new CmbUserAccountInfo(); // 用户帐户信息

	/**
	 * The same object is returned every time, so fields set through it stay on this settlement.
	 */
	public CmbUserAccountInfo getUserAccountInfo() {
		return userAccountInfo;
	}

}
