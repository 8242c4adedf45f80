/*
 * Same shape as TDesignerBolg, but with content in place of desc and hits held as a String.
 */
package com.lorvelia.design.netsdk.entity.designerbean;

public class TDesignerBolgDetail {

    public String id;
    public String title;
    public String content;
    public String hits;
    public String createTime;
}
