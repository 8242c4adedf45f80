/*
 * Holds one search result with the author's uid, nick and facePic, text fields, a pics list of
 * strings and int counters.
 */
package com.lorvelia.design.netsdk.entity.designerbean;

import java.util.List;

public class TSearchAsk {

    public int uid;
    public String nick;
    public String facePic;
    public String createTime;
    public String title;
    public String desc;
    public List<String> pics;
    public int hits;
    public int id;
    public int comments;
    public String imgUrl;
}
