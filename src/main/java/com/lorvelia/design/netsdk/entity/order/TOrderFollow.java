/*
 * Holds the state and label of one button. The setters accept any int and string, so matching
 * btn1Text to btn1Status is left to whoever fills the object.
 */
package com.lorvelia.design.netsdk.entity.order;

public class TOrderFollow {

    private int btn1Status;//    Int     按钮状态 0：灰色； 1：彩色；
    private String btn1Text;//    String     按钮文本 status=0，“已跟进”；status=1,“确认跟进”；

    public int getBtn1Status() {
        return btn1Status;
    }

    public void setBtn1Status(int btn1Status) {
        this.btn1Status = btn1Status;
    }

    public String getBtn1Text() {
        return btn1Text;
    }

    public void setBtn1Text(String btn1Text) {
        this.btn1Text = btn1Text;
    }
}
