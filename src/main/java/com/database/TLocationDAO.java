/*
 * Binds the generic DAO to TLocation, so its entity class resolves to TLocation.
 */
package com.database;

import android.content.Context;

import com.lorvelia.design.netsdk.entity.TLocation;

public class TLocationDAO extends TDaoSupport<TLocation> {
    public TLocationDAO(Context context) {
        super(context);
    }
}
