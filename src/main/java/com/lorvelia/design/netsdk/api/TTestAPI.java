/*
 * Declares an empty subclass of TBaseAPI with no members of its own.
 */
package com.lorvelia.design.netsdk.api;

import com.lorvelia.design.netsdk.basenet.TBaseAPI;

public class TTestAPI extends TBaseAPI {
}
