/*
 * Combines summary counts with two lists: commentList of TDesignerComment and tradeList of the
 * inner TradeList type. toString prints both lists through their elements' own toString. The inner
 * CommentList mirrors TDesignerComment's fields but holds uid as a String.
 */
package com.lorvelia.design.netsdk.entity.designerbean;

import java.util.List;

public class TDesignerTradeComment {

    public int qiandanNum;
    public int appraiseNum;
    public int goodAppraise;
    public String haopinglv;
    public int tradeNum;

    public List<TDesignerComment> commentList;
    public List<TradeList> tradeList;

    @Override
    public String toString() {
        return "TDesignerTradeComment{" +
                "qiandanNum='" + qiandanNum + '\'' +
                ", appraiseNum='" + appraiseNum + '\'' +
                ", goodAppraise='" + goodAppraise + '\'' +
                ", haopinglv='" + haopinglv + '\'' +
                ", tradeNum='" + tradeNum + '\'' +
                ", commentList=" + commentList +
                ", tradeList=" + tradeList +
                '}';
    }

    public class CommentList {
        public String uid;
        public String nick;
        public String headphoto;
        public String createTime;
        public String comment;
        public int credits;
    }

    /**
     * Same fields as TDesignerTradeList; as a non-static inner class, each instance needs an
     * enclosing TDesignerTradeComment.
     */
    public class TradeList {
        public String name;
        public String createTime;
        public String finshTime;
        public int status;
        public String statusCN;

        @Override
        public String toString() {
            return "TradeList{" +
                    "name='" + name + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", finshTime='" + finshTime + '\'' +
                    ", status='" + status + '\'' +
                    ", statusCN='" + statusCN + '\'' +
                    '}';
        }
    }
}
