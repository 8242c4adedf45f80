/*
 * Owns a private list of InternalEventHandler objects, named encoders, that starts empty.
 */
package com.lorvelia.tianeye;

import com.lorvelia.tianeye.internal.InternalEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部事件注册管理
 */
class RegistryEventHanler {

    private final List<InternalEventHandler> encoders = new ArrayList<InternalEventHandler>();

}
