package cfca.payment.api.vo;

/**
 * 批量对账明细的基类
 */
public class SuperMatchBatchItem {

}
