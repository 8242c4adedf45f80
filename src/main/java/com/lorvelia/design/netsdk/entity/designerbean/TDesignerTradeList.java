/*
 * Standalone copy of TDesignerTradeComment.TradeList's fields, without its toString.
 */
package com.lorvelia.design.netsdk.entity.designerbean;

public class TDesignerTradeList {

    public String name;
    public String createTime;
    public String finshTime;
    public int status;
    public String statusCN;
}
