/*
 * Holds one comment: the author's uid, nick and headphoto, createTime, the comment text and an int
 * credits value. toString prints all six fields, with strings quoted and ints bare.
 */
package com.lorvelia.design.netsdk.entity.designerbean;

public class TDesignerComment {

    public int uid;
    public String nick;
    public String headphoto;
    public String createTime;
    public String comment;
    public int credits;

    @Override
    public String toString() {
        return "TDesignerComment{" +
                "uid=" + uid +
                ", nick='" + nick + '\'' +
                ", headphoto='" + headphoto + '\'' +
                ", createTime='" + createTime + '\'' +
                ", comment='" + comment + '\'' +
                ", credits=" + credits +
                '}';
    }
}
