/*
 * Stores an ask_id and a type through LitePal. Setting the type also writes this object's values
 * to the stored rows whose ask_id matches.
 */
package com.database.dbentity;

import org.litepal.crud.DataSupport;

@Deprecated
public class PraiseDao extends DataSupport {
    private int ask_id;
    private int type;

    public int getAsk_id() {
        return ask_id;
    }

    /**
     * 问题唯一id
     */
    public void setAsk_id(int ask_id) {
        this.ask_id = ask_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // ask_id must be set before setType, because the update condition uses the current field
        // value as a string.
        this.updateAll("ask_id = ?",ask_id+"");
    }
}
