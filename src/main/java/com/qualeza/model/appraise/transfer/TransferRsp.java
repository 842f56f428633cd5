/*
 * Response holding two appraiser lists that share the TransferBean shape.
 */
package com.qualeza.model.appraise.transfer;

import java.util.List;

public class TransferRsp {
    public List<TransferBean>appraisers;
    public List<TransferBean>fashion_appraisers;
}
