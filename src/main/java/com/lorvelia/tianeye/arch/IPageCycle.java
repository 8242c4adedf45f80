/*
 * Subtype of ILifeCycle that adds no methods of its own.
 */
package com.lorvelia.tianeye.arch;

public interface IPageCycle extends ILifeCycle {
}
