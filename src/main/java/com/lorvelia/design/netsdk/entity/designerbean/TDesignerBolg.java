/*
 * Carries an entry's id, title, desc, int hit count and createTime as public fields.
 */
package com.lorvelia.design.netsdk.entity.designerbean;

public class TDesignerBolg {

    public String id;
    public String title;
    public String desc;
    public int hits;
    public String createTime;
}
