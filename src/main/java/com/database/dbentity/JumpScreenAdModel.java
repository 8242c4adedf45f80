/*
 * Persists the last time a launch-screen ad was shown, using LitePal's DataSupport, and answers
 * whether that time falls on today's date.
 */
package com.database.dbentity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.crud.DataSupport;

public class JumpScreenAdModel extends DataSupport {
    private long jumtime=0;

    public long getJumtime() {
        return jumtime;
    }

    public void setJumtime(long jumtime) {
        this.jumtime = jumtime;
    }

    /**
     * 今天是否已经显示过启动页广告 true 表示今天已经显示过true false 表示没有
     */
    public boolean hasJumpedScreenOnToday() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Compares only the yyyy-MM-dd strings in the device's time zone. The default jumtime of 0
        // formats to a 1970 date, so it reads as not shown today.
        return sdf.format(jumtime)
                .toString()
                .equals(sdf.format(new Date()).toString());
    }

    /**
     * 修改当前启动页广告显示时间
     */
    public void saveOrUpdateJumpedScreenCurrentTime() {
        jumtime = System.currentTimeMillis();
        // An already saved row is updated by its id so that only one record is kept; otherwise a
        // new row is inserted.
        if (isSaved()){
            update(getBaseObjId());
        } else {
            save();
        }
    }
}
