/*
 * Question about a picture, used as the element of getAskList replies and of
 * TPicDetailData.askList. It holds an id, a title, the nick and an avatar, and every field has a
 * setter.
 */
package com.lorvelia.design.netsdk.entity.picbean;

/**
 * 图片的提问
 */
public class TPicDetailAskList {
    private int id;
    private String title;
    private String nick;
    private String facePic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFacePic() {
        return facePic;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }
}
