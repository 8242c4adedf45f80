/*
 * Holds one question-and-answer record: a TAskItem for the question and a list of TAskDetail
 * entries for its comments. Both are read and replaced through plain getters and setters.
 */
package com.lorvelia.design.netsdk.entity.ask;

import java.util.List;

/**
 * Description: 问答
 */
public class TAsk {
    private TAskItem askInfo;
    private List<TAskDetail> commentList;


    public List<TAskDetail> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<TAskDetail> commentList) {
        this.commentList = commentList;
    }

    public TAskItem getAskInfo() {
        return askInfo;
    }

    public void setAskInfo(TAskItem askInfo) {
        this.askInfo = askInfo;
    }
}
