/*
 * Caches a child row's grid; it is stored as the row view's tag so recycled rows skip
 * findViewById.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.wireless.designroot.view.TMGridView;

class GridHolder {
    TMGridView gridView;
}
