/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.lorvelia.design.netsdk.entity.order;

public class TOrderRefuse {
}
